package com.mivorio.dev162819.app336398;

/**
 * Holds the AnalyticsTracker singleton, built when this class first loads.
 */
final class TrackerHolder {
	public static final AnalyticsTracker instance = new AnalyticsTracker((byte) 0);
}
