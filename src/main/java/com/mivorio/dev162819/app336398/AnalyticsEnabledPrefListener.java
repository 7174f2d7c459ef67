/*
 * Applies the checkbox to AnalyticsTracker's opt-out, ordered so that both events are still sent:
 * "Disabled in Prefs" is logged before opting out, and "Enabled in Prefs" after opting back in.
 * Returning true lets the checkbox keep its new value.
 */
package com.mivorio.dev162819.app336398;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;

import com.google.analytics.tracking.android.v;

final class AnalyticsEnabledPrefListener implements OnPreferenceChangeListener {

	@Override
	public boolean onPreferenceChange(Preference preference, Object obj) {
		boolean opt = !((Boolean) obj);
		if (opt) {
			Analytics.trackEvent("Analytics", "Disabled in Prefs");
			v.a().c();
		}
		
		AnalyticsTracker tracker = AnalyticsTracker.getInstance();
		tracker.setOptOut(opt);

		if (!opt) {
			Analytics.trackEvent("Analytics", "Enabled in Prefs");
		}
		
		return true;
	}
}
