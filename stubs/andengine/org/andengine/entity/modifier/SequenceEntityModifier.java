// Stand-in for AndEngine's SequenceEntityModifier: plain, no rendering; written from its callers.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifiers one after the other; time left over by one goes on to the next. */
public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mCurrentIndex;

	public SequenceEntityModifier(final IEntityModifier... pModifiers) {
		super(null);
		this.mModifiers = pModifiers;
	}

	@Override
	public void reset() {
		super.reset();
		this.mCurrentIndex = 0;
		for (final IEntityModifier modifier : this.mModifiers) {
			modifier.reset();
		}
	}

	@Override
	protected float onManagedUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		float used = 0;
		while (this.mCurrentIndex < this.mModifiers.length) {
			final IEntityModifier modifier = this.mModifiers[this.mCurrentIndex];
			used += modifier.onUpdate(pSecondsElapsed - used, pEntity);
			if (!modifier.isFinished()) {
				break;
			}
			this.mCurrentIndex++;
		}
		this.mFinished = this.mCurrentIndex >= this.mModifiers.length;
		return used;
	}
}
