// Stand-in for AndEngine's EntityModifier: plain, no rendering; written from its callers.
package org.andengine.entity.modifier;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.entity.IEntity;

/**
 * Base of the modifiers: tells its listeners when it starts (first update) and when it finishes.
 */
public abstract class EntityModifier implements IEntityModifier {
	private final List<IModifierListener<IEntity>> mModifierListeners = new CopyOnWriteArrayList<IModifierListener<IEntity>>();
	protected boolean mFinished;
	private boolean mStarted;

	public EntityModifier(final IEntityModifierListener pEntityModifierListener) {
		this.addModifierListener(pEntityModifierListener);
	}

	@Override
	public void addModifierListener(final IModifierListener<IEntity> pModifierListener) {
		if (pModifierListener != null) {
			this.mModifierListeners.add(pModifierListener);
		}
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	@Override
	public void reset() {
		this.mFinished = false;
		this.mStarted = false;
	}

	@Override
	public final float onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (this.mFinished) {
			return 0;
		}
		if (!this.mStarted) {
			this.mStarted = true;
			this.onStarted(pEntity);
			for (final IModifierListener<IEntity> listener : this.mModifierListeners) {
				listener.onModifierStarted(this, pEntity);
			}
		}
		final float used = this.onManagedUpdate(pSecondsElapsed, pEntity);
		if (this.mFinished) {
			for (final IModifierListener<IEntity> listener : this.mModifierListeners) {
				listener.onModifierFinished(this, pEntity);
			}
		}
		return used;
	}

	protected void onStarted(final IEntity pEntity) {
	}

	/** Advances, sets mFinished when done and returns the seconds used. */
	protected abstract float onManagedUpdate(float pSecondsElapsed, IEntity pEntity);
}
