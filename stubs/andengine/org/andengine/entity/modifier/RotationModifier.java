// Stand-in for AndEngine's RotationModifier: plain, no rendering; written from its callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationModifier extends SpanEntityModifier {
	public RotationModifier(final float pDuration, final float pFromRotation, final float pToRotation) {
		super(pDuration, pFromRotation, pToRotation, 0, 0, null, null);
	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pValueA, final float pValueB) {
		pEntity.setRotation(pValueA);
	}
}
