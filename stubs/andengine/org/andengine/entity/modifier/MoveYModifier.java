// Stand-in for AndEngine's MoveYModifier: plain, no rendering; written from its callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveYModifier extends SpanEntityModifier {
	public MoveYModifier(final float pDuration, final float pFromY, final float pToY) {
		super(pDuration, pFromY, pToY, 0, 0, null, null);
	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pValueA, final float pValueB) {
		pEntity.setY(pValueA);
	}
}
