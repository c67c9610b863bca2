// Stand-in for AndEngine's DelayModifier: plain, no rendering; written from its callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends SpanEntityModifier {
	public DelayModifier(final float pDuration) {
		super(pDuration, 0, 0, 0, 0, null, null);
	}

	@Override
	protected void onSetValues(final IEntity pEntity, final float pValueA, final float pValueB) {
		// nothing to change
	}
}
