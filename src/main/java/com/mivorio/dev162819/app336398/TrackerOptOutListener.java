package com.mivorio.dev162819.app336398;

import com.google.analytics.tracking.android.as;

/**
 * Opt-out callback that AnalyticsTracker.init installs. It stores the inverse of disableTracking
 * as "enable_analytics", using the tracker's application context.
 */
final class TrackerOptOutListener implements as {
	final AnalyticsTracker tracker;
	
	TrackerOptOutListener(AnalyticsTracker tracker) {
		this.tracker = tracker;
	}
	
    @Override
    public final void a(boolean disableTracking) {
    	boolean enableTracking = !disableTracking;
    	
    	Analytics.setAnalyticsEnabled(tracker.appContext, enableTracking);
    }
}
