// Stand-in for AndEngine's ParallaxBackground: plain, no rendering; written from its callers.
package org.andengine.entity.scene.background;

import org.andengine.entity.IEntity;

/** Nothing is drawn, so the layers are not kept. */
public class ParallaxBackground implements IBackground {
	public ParallaxBackground(final float pRed, final float pGreen, final float pBlue) {
	}

	public void attachParallaxEntity(final ParallaxEntity pParallaxEntity) {
	}

	public static class ParallaxEntity {
		public ParallaxEntity(final float pParallaxFactor, final IEntity pEntity) {
		}
	}
}
