/*
 * Checkbox listener for the placeholder path. Like AnalyticsEnabledPrefListener it logs the
 * disable or enable event, but it changes no tracker opt-out, and it returns true so the new value
 * is stored.
 */
package com.mivorio.dev162819.app336398;

import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;

import com.google.analytics.tracking.android.v;

final class AnalyticsPrefChangeListener implements OnPreferenceChangeListener {

	@Override
	public boolean onPreferenceChange(Preference preference, Object obj) {
		boolean opt = !((Boolean) obj);
		if (opt) {
			Analytics.trackEvent("Analytics", "Disabled in Prefs");
			v.a().c();
		}
		
		if (!opt) {
			Analytics.trackEvent("Analytics", "Enabled in Prefs");
		}
		
		return true;
	}
}
