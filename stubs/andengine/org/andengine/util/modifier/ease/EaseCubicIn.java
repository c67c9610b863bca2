// Stand-in for AndEngine's EaseCubicIn: plain, no rendering; written from its callers.
package org.andengine.util.modifier.ease;

public class EaseCubicIn implements IEaseFunction {
	private static EaseCubicIn INSTANCE;

	private EaseCubicIn() {
	}

	public static EaseCubicIn getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseCubicIn();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		return t * t * t;
	}
}
