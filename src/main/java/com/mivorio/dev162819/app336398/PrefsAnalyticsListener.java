package com.mivorio.dev162819.app336398;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;

import com.google.analytics.tracking.android.as;

/**
 * Opt-out callback that writes the inverse of the tracker's decision into "enable_analytics" and
 * the on-screen checkbox. For example, disableTracking true stores false and unchecks the box.
 * commit writes synchronously.
 */
final class PrefsAnalyticsListener implements as {
	final SharedPreferences prefs;
	final CheckBoxPreference preference;
	
	PrefsAnalyticsListener(SharedPreferences prefs, CheckBoxPreference preference) {
		this.prefs = prefs;
		this.preference = preference;
	}
	
    @Override
    public final void a(boolean disableTracking) {
    	boolean enableTracking = !disableTracking;
    	
    	SharedPreferences.Editor edit = prefs.edit();
    	edit.putBoolean("enable_analytics", enableTracking);
    	edit.commit();
    	
    	preference.setChecked(enableTracking);
    }
}
