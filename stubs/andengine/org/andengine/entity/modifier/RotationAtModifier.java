// Stand-in for AndEngine's RotationAtModifier: plain, no rendering; written from its callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationAtModifier extends SpanEntityModifier {
	private final float mCenterX, mCenterY;

	public RotationAtModifier(final float pDuration, final float pFromRotation, final float pToRotation, final float pRotationCenterX, final float pRotationCenterY) {
		this(pDuration, pFromRotation, pToRotation, pRotationCenterX, pRotationCenterY, null);
	}

	public RotationAtModifier(final float pDuration, final float pFromRotation, final float pToRotation, final float pRotationCenterX, final float pRotationCenterY, final IEntityModifierListener pEntityModifierListener) {
		super(pDuration, pFromRotation, pToRotation, 0, 0, pEntityModifierListener, null);
		this.mCenterX = pRotationCenterX;
		this.mCenterY = pRotationCenterY;
	}

	@Override
	protected void onStarted(final IEntity pEntity) {
		pEntity.setRotationCenter(this.mCenterX, this.mCenterY);
		super.onStarted(pEntity);
	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pValueA, final float pValueB) {
		pEntity.setRotation(pValueA);
	}
}
