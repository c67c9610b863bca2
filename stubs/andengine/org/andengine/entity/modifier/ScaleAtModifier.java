// Stand-in for AndEngine's ScaleAtModifier: plain, no rendering; written from its callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ScaleAtModifier extends SpanEntityModifier {
	private final float mCenterX, mCenterY;

	public ScaleAtModifier(final float pDuration, final float pFromScale, final float pToScale, final float pScaleCenterX, final float pScaleCenterY) {
		this(pDuration, pFromScale, pToScale, pFromScale, pToScale, pScaleCenterX, pScaleCenterY);
	}

	public ScaleAtModifier(final float pDuration, final float pFromScaleX, final float pToScaleX, final float pFromScaleY, final float pToScaleY, final float pScaleCenterX, final float pScaleCenterY) {
		super(pDuration, pFromScaleX, pToScaleX, pFromScaleY, pToScaleY, null, null);
		this.mCenterX = pScaleCenterX;
		this.mCenterY = pScaleCenterY;
	}

	@Override
	protected void onStarted(final IEntity pEntity) {
		pEntity.setScaleCenter(this.mCenterX, this.mCenterY);
		super.onStarted(pEntity);
	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pValueA, final float pValueB) {
		pEntity.setScale(pValueA, pValueB);
	}
}
