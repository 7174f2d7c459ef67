/*
 * Sends app analytics to up to three backends chosen by static flags: calls through n.a(), the
 * AnalyticsTracker wrapper, and empty placeholder methods. Activity callbacks first check the
 * user's "enable_analytics" value in the default SharedPreferences. If it allows tracking, they
 * initialize the backends, report the start and send the screen name. Event calls go to every
 * enabled backend. setupPreferences adds the on/off checkbox and attaches the change listener that
 * matches the active backend.
 */
package com.mivorio.dev162819.app336398;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.google.analytics.tracking.android.n;

public final class Analytics {
	/**
	 * With these values only the gaEnabled branches run. trackerEnabled and placeholderEnabled
	 * gate the AnalyticsTracker and placeholder paths.
	 */
	private static boolean trackerEnabled = false;
	private static boolean gaEnabled = true;
	private static boolean placeholderEnabled = false;
	
	static void initTracking(Context context) {
		if (gaEnabled) {
			n.a().a(context);
		}
		if (trackerEnabled) {
			trackerInit(context);
		}
		if (placeholderEnabled) {
			placeholderInit(context);
		}
	}
	
	/**
	 * True if any backend is on. setupPreferences uses it to decide whether to show the checkbox
	 * at all.
	 */
	static boolean isEnabled() {
		return (gaEnabled
				|| trackerEnabled
				|| placeholderEnabled);
	}
	
	static void reportActivityStart(Activity activity) {
		if (gaEnabled) {
			n.a().b(activity);
		}
		if (trackerEnabled) {
			trackerReportActivityStart();
		}
		if (placeholderEnabled) {
			placeholderReportActivityStart();
		}		
	}
	
	static void trackActivity(Activity activity, String activityName) {
		if (gaEnabled) {
			n.a().a(activity);
		}
		if (trackerEnabled) {
			trackerTrackActivity(activityName);
		}
		if (placeholderEnabled) {
			placeholderTrackActivity(activityName);
		}		
	}
	
	/**
	 * commit writes synchronously, and a null context leaves the stored value unchanged.
	 */
	static void setAnalyticsEnabled(Context context, boolean enabled) {
		if (context != null) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			if (prefs != null) {
				SharedPreferences.Editor edit = prefs.edit();
				edit.putBoolean("enable_analytics", enabled);
				edit.commit();
			}
		}
	}
	
	
	static boolean isAnalyticsEnabled(Context context) {
		boolean enabled = false;
		if (context != null) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
			if (prefs != null) {
				// Defaults to true when the key was never written, so tracking is on until the
				// user turns it off. A null context yields false.
				enabled = prefs.getBoolean("enable_analytics", true);
			}
		}
		return enabled;
	}
	
	static void setupPreferences(SherlockPreferenceActivity activity) {
		// With only gaEnabled set, neither backend branch below runs, so the checkbox is shown but
		// just stores its value.
		if (!isEnabled()) return;
		
		activity.addPreferencesFromResource(R.xml.analytics_prefs);
		CheckBoxPreference cb = (CheckBoxPreference) activity.findPreference("enable_analytics");
		
		if (cb != null) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
			if (prefs != null) {
				PrefsAnalyticsListener opListener = new PrefsAnalyticsListener(prefs, cb);
				// The tracker branch takes priority over the placeholder one.
				// PrefsAnalyticsListener keeps the stored value and the checkbox in step with the
				// tracker's opt-out callbacks.
				if (trackerEnabled) {
					getTracker().setOptOutListener(opListener);
					cb.setOnPreferenceChangeListener(new AnalyticsEnabledPrefListener());
				}
				else if (placeholderEnabled) {
					placeholderSetupPreferences(opListener, cb);
				}
			}	
		}
	}
	
	static void trackScreen(String screen) {
		if (gaEnabled) {
			n.a().b().c(screen);
		}
	}
	
	static void onAdMobClick() {
		trackEvent("AdMob", "Clicked");
	}
	
	static void onAdMobReceived() {
		trackEvent("AdMob", "Received");		
	}

	static void onAdMobFailed() {
		trackEvent("AdMob", "Failed (Nothing Received)");				
	}
	
	/**
	 * Label and value go out as null. AnalyticsTracker.trackEvent replaces a null label with the
	 * package name.
	 */
	static void trackEvent(String category, String action) {
		if (gaEnabled) {
			n.a().b().a(category, action, null, null);
		}
		if (trackerEnabled) {
			trackerGenericEvent(category, action);
		}
		if (placeholderEnabled) {
			placeholderGenericEvent(category, action);
		}
	}
    
    private static void trackerGenericEvent(String category, String action) {

    	getTracker().trackEvent(category, action, null, null);
    }    
    
	private static void trackerInit(Context c) {
		getTracker().init(c);
	}

	private static void trackerReportActivityStart() {
		getTracker().sendDefaultEvent();
	}

	private static void trackerTrackActivity(String activityName) {
		getTracker().trackPage(activityName);
	}
	
	private static void placeholderTrackActivity(String activityName) {
	}
	
	private static void placeholderInit(Context c) {
	}
	
	private static void placeholderReportActivityStart() {
	}
	
	private static void placeholderGenericEvent(String category, String action) {
	}

	private static void placeholderSetupPreferences(PrefsAnalyticsListener opListener, CheckBoxPreference cb) {
		cb.setOnPreferenceChangeListener(new AnalyticsPrefChangeListener());
	}
	
	/**
	 * Always returns the single TrackerHolder instance, created when TrackerHolder first loads.
	 */
	private static AnalyticsTracker getTracker() {
		return AnalyticsTracker.getInstance();
	}

	/**
	 * An activity's start and screen go to the backends while the user allows tracking.
	 */
	static void onActivityStarted(Activity activity) {
		// Runs initTracking on every activity start, so each backend's init is called repeatedly.
		// AnalyticsTracker.init ignores repeat calls through its static initialized flag.
		if (isAnalyticsEnabled(activity)) {
			initTracking(activity);
			reportActivityStart(activity);
			trackScreen(activity.getClass().getSimpleName());
		}
	}

	/**
	 * Reports the stop through trackActivity with the simple class name, again only while the
	 * preference allows it.
	 */
	static void onActivityStopped(Activity activity) {
		if (isAnalyticsEnabled(activity)) {
			trackActivity(activity, activity.getClass().getSimpleName());
		}
	}
}
