/*
 * A single instance shared through TrackerHolder that wraps a library tracker. init must run
 * first, because trackPage and trackEvent do nothing until it has set gaTracker and the
 * initialized flag. init also registers an opt-out listener and installs a default
 * uncaught-exception handler that wraps the previous one.
 */
package com.mivorio.dev162819.app336398;

import android.content.Context;

import com.google.analytics.tracking.android.ap;
import com.google.analytics.tracking.android.as;
import com.google.analytics.tracking.android.bn;
import com.google.analytics.tracking.android.s;
import com.google.analytics.tracking.android.v;

public final class AnalyticsTracker {
	private static boolean initialized = false;
	private ap tracker;
	private bn gaTracker;
	
	Context appContext;
	
	private AnalyticsTracker() {
	}
	
	AnalyticsTracker(byte unused) {
		this();
	}
	
	public static AnalyticsTracker getInstance() {
		return TrackerHolder.instance;
	}
	
	public final void init(Context context) {
		boolean needsInit = appContext == null;
		// initialized is static, so only the first call with a non-null context sets up the
		// tracker, and later calls skip this block.
		if (context != null && !initialized) {
			initialized = true;
			appContext = context.getApplicationContext();
			
			tracker = ap.a(context);
			gaTracker = tracker.a("UA-XXXXXXXX-1");

            gaTracker.a(true);
            gaTracker.b("4.0.9");
		}
		
		// needsInit is read before appContext is assigned, so the listener and the exception
		// handler are installed once, in the call that first sets appContext.
		if (needsInit && gaTracker != null) {
			setOptOutListener(new TrackerOptOutListener(this));
			
			v.a().a(300);
			
			Thread.setDefaultUncaughtExceptionHandler(
					new s(gaTracker,
							v.a(),
							Thread.getDefaultUncaughtExceptionHandler(),
							appContext));
		}
		
	}
	
	public final void setOptOutListener(as listener) {
		if (tracker != null) {
			tracker.a(listener);
		}
	}
	
	public final void trackPage(String page) {
		if (gaTracker != null && initialized) {
			gaTracker.c(page);
		}
	}
	
	public final void trackEvent(String category, String action, String label, Long value) {
		if (gaTracker != null && initialized) {
			String eventLabel = label;
			if (eventLabel == null) {
				// A null label becomes the app's package name.
				eventLabel = "com.mivorio.dev162819.app336398";
			}
			
			gaTracker.a(category, action, eventLabel, value);
		}
	}
	
	public final void setOptOut(boolean optOut) {
		if (tracker != null) {
			tracker.b(optOut);
		}
	}
	
	public final void sendDefaultEvent() {
		trackEvent("", "", "", Long.valueOf(0));
	}
}
