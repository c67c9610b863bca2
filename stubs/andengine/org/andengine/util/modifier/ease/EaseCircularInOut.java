// Stand-in for AndEngine's EaseCircularInOut: plain, no rendering; written from its callers.
package org.andengine.util.modifier.ease;

public class EaseCircularInOut implements IEaseFunction {
	private static EaseCircularInOut INSTANCE;

	private EaseCircularInOut() {
	}

	public static EaseCircularInOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseCircularInOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		if (t < 0.5f) {
			return (float) (-0.5f * (Math.sqrt(1 - 4 * t * t) - 1));
		}
		final float u = 2 * t - 2;
		return (float) (0.5f * (Math.sqrt(1 - u * u) + 1));
	}
}
