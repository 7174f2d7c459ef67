/*
 * Registers the screen with AdManager and sets up the analytics preferences on create, then gives
 * the action bar the title dropdown with this screen's own entry selected. Start and stop go to
 * Analytics, pause and destroy go to AdManager, and the options menu and dialog id 0 are handled
 * by ActivityNavigator.
 */
package com.mivorio.dev162819.app336398;

import android.app.Dialog;
import android.os.Bundle;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The settings screen: the analytics opt-out, with the shared action bar and menus.
 */
public final class MivorioPreferencesActivity extends SherlockPreferenceActivity {
  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AdManager.onActivityCreated(this);
    Analytics.setupPreferences(this);

    final ActionBar actionBar = getSupportActionBar();
    final int index = ActivityNavigator.getActivityIndex(this);
    ActivityNavigator.configureActionBar(actionBar, false);
    ActivityNavigator.setupTitleDropdown(actionBar, index);
    // Selecting this screen's index makes the dropdown name the current screen.
    ActivityNavigator.selectNavigationItem(actionBar, index);
  }

  @Override
  protected void onStart() {
    super.onStart();
    Analytics.onActivityStarted(this);
  }

  @Override
  protected void onStop() {
    // Analytics hears of the stop before the superclass runs, the reverse of onStart's order.
    Analytics.onActivityStopped(this);
    super.onStop();
  }

  @Override
  protected void onPause() {
    AdManager.onActivityPaused(this);
    super.onPause();
  }

  @Override
  protected void onDestroy() {
    AdManager.onActivityDestroyed(this);
    super.onDestroy();
  }

  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    ActivityNavigator.inflateOptionsMenus(getSupportMenuInflater(), menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    // The superclass gets the item only when ActivityNavigator does not handle it.
    return ActivityNavigator.handleOptionsItemSelected(this, item) || super.onOptionsItemSelected(item);
  }

  @Override
  protected Dialog onCreateDialog(final int id) {
    // Id 0 is the about dialog; any other id falls through to the superclass.
    return id == 0 ? ActivityNavigator.createAboutDialog(this) : super.onCreateDialog(id);
  }
}
