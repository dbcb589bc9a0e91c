/* Stand-in for AndEngine (GLES1), which no registry serves: no OpenGL, no drawing. */
package org.anddev.andengine.util.modifier.ease;

/** Overshoots and springs back, settling at 1 when the time is up. */
public class EaseElasticOut implements IEaseFunction {
	private static final EaseElasticOut INSTANCE = new EaseElasticOut();

	public static EaseElasticOut getInstance() {
		return INSTANCE;
	}

	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		if(t <= 0 || t >= 1) {
			return t <= 0 ? 0 : 1;
		}
		final double period = 0.3;
		return (float) (Math.pow(2, -10 * t) * Math.sin((t - period / 4) * 2 * Math.PI / period) + 1);
	}
}
