package com.mivorio.dev162819.app336398;

public final class EaseUtil {
	/**
	 * Easing equation function for a cubic (t^3) easing out: decelerating to zero velocity.
	 *
	 * @param time The current time (elapsed time from animation start).
	 * @param change The total change in the animating value
	 * @param duration The total time duration for the animation
	 * @return  The eased value
	 */
	public static float easeOutCubic(float time, float change, float duration) {
		// Maps time to t/d - 1, which runs from -1 to 0. Half way (t=1, d=2) gives -0.5, so the
		// result is change * (1 - 0.125) = 0.875 * change.
		time = time / duration - 1;
		return change * (time * time * time + 1.0f) + 0.0f;
	}
}
