// Stand-in for AndEngine's IEaseFunction: plain, no rendering; written from its callers.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	/** Eased progress, 0 at the start and 1 at pDuration. */
	public float getPercentage(float pSecondsElapsed, float pDuration);
}
