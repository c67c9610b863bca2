// Stand-in for AndEngine's LoopEntityModifier: plain, no rendering; written from its callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifier pLoopCount times, or for ever when the count is LOOP_CONTINUOUS (-1). */
public class LoopEntityModifier extends EntityModifier {
	public static final int LOOP_CONTINUOUS = -1;

	private final IEntityModifier mModifier;
	private final int mLoopCount;
	private int mLoop;

	public LoopEntityModifier(final IEntityModifier pModifier) {
		this(pModifier, LOOP_CONTINUOUS);
	}

	/**
	 * Takes no loop or modifier listener, unlike AndEngine's overloads, which can report each
	 * loop's start and end.
	 */
	public LoopEntityModifier(final IEntityModifier pModifier, final int pLoopCount) {
		super(null);
		this.mModifier = pModifier;
		this.mLoopCount = pLoopCount;
	}

	@Override
	public void reset() {
		super.reset();
		this.mLoop = 0;
		this.mModifier.reset();
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		float used = 0;
		while (!this.mFinished) {
			used += this.mModifier.onUpdate(pSecondsElapsed - used, pEntity);
			if (!this.mModifier.isFinished()) {
				break;
			}
			this.mLoop++;
			if (this.mLoopCount != LOOP_CONTINUOUS && this.mLoop >= this.mLoopCount) {
				this.mFinished = true;
			} else {
				this.mModifier.reset();
				if (used >= pSecondsElapsed) {
					break;
				}
			}
		}
		return used;
	}
}
