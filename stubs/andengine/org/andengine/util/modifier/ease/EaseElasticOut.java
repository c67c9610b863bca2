// Stand-in for AndEngine's EaseElasticOut: plain, no rendering; written from its callers.
package org.andengine.util.modifier.ease;

public class EaseElasticOut implements IEaseFunction {
	private static EaseElasticOut INSTANCE;

	private EaseElasticOut() {
	}

	public static EaseElasticOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseElasticOut();
		}
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		if (t <= 0 || t >= 1) {
			return t <= 0 ? 0 : 1;
		}
		final float p = pDuration * 0.3f;
		return (float) (Math.pow(2, -10 * t) * Math.sin((pSecondsElapsed - p / 4) * (2 * Math.PI) / p) + 1);
	}
}
