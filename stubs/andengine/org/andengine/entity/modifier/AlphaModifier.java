// Stand-in for AndEngine's AlphaModifier: plain, no rendering; written from its callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends SpanEntityModifier {
	public AlphaModifier(final float pDuration, final float pFromAlpha, final float pToAlpha) {
		super(pDuration, pFromAlpha, pToAlpha, 0, 0, null, null);
	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pValueA, final float pValueB) {
		pEntity.setAlpha(pValueA);
	}
}
