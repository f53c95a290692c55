package org.andengine.util.modifier.ease;

/**
 * Stand-in for AndEngine's EaseElasticOut: overshoots the end and settles on it in shrinking swings.
 */
public class EaseElasticOut {

	private static EaseElasticOut INSTANCE;

	public static EaseElasticOut getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EaseElasticOut();
		}
		return INSTANCE;
	}

	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float percentage = pSecondsElapsed / pDuration;
		if (percentage >= 1) {
			return 1;
		}
		return (float) (1 + Math.pow(2, -10 * percentage) * Math.sin((percentage - 0.075) * 2 * Math.PI / 0.3));
	}
}
