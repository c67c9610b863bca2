// Stand-in for AndEngine's timed modifiers: plain, no rendering; written from its callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Moves up to two values from their start to their end over a duration. The last step sets the end
 * values exactly.
 */
public abstract class SpanEntityModifier extends EntityModifier {
	private final float mDuration;
	private float mSecondsElapsed;
	private final float mFromA, mToA, mFromB, mToB;
	private final IEaseFunction mEaseFunction;

	public SpanEntityModifier(final float pDuration, final float pFromA, final float pToA, final float pFromB, final float pToB, final IEntityModifierListener pEntityModifierListener, final IEaseFunction pEaseFunction) {
		super(pEntityModifierListener);
		this.mDuration = pDuration;
		this.mFromA = pFromA;
		this.mToA = pToA;
		this.mFromB = pFromB;
		this.mToB = pToB;
		this.mEaseFunction = (pEaseFunction == null) ? EaseLinear.getInstance() : pEaseFunction;
	}

	@Override
	public void reset() {
		super.reset();
		this.mSecondsElapsed = 0;
	}

	@Override
	protected void onStarted(final IEntity pEntity) {
		this.onSetValues(pEntity, this.mFromA, this.mFromB);
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		final float remaining = this.mDuration - this.mSecondsElapsed;
		if (pSecondsElapsed >= remaining) {
			this.mSecondsElapsed = this.mDuration;
			this.mFinished = true;
			this.onSetValues(pEntity, this.mToA, this.mToB);
			return Math.max(remaining, 0);
		}
		this.mSecondsElapsed += pSecondsElapsed;
		final float percentage = this.mEaseFunction.getPercentage(this.mSecondsElapsed, this.mDuration);
		this.onSetValues(pEntity, this.mFromA + (this.mToA - this.mFromA) * percentage, this.mFromB + (this.mToB - this.mFromB) * percentage);
		return pSecondsElapsed;
	}

	protected abstract void onSetValues(IEntity pEntity, float pValueA, float pValueB);
}
