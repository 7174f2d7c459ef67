/*
 * Drives the screens' menus and action bar under Robolectric. It covers the preferences item and
 * the analytics checkbox that stops further screen hits, the About dialog, the title dropdown and
 * the Home button. It also checks that the ad panel keeps its visibility when a screen is
 * recreated. selectMenuItem feeds a MenuBuilder through the activity's panel callbacks, and the
 * other tests read started intents and dialogs from shadows.
 */
package com.mivorio.dev162819.app336398;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;

import com.actionbarsherlock.app.ActionBar;
import com.android.internal.view.menu.MenuBuilder;
import com.google.analytics.tracking.android.n;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** The menu, the title dropdown, Home, analytics and the ad area, as the screens run them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsNavigationTest {
  /**
   * Builds the options menu and selects an item of it as the window does; ActionBarSherlock hands
   * both on to the screen.
   */
  private static void selectMenuItem(final Activity activity, final int id) {
    // A fresh MenuBuilder is filled by onCreatePanelMenu, and then the item with the id is passed
    // to onMenuItemSelected, so the screen's own handling runs without a menu view. findItem
    // returns null for an id the screen did not add.
    final MenuBuilder menu = new MenuBuilder(activity);
    activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
    activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(id));
  }

  @Test
  public void settingsCheckboxStopsTracking() {
    final FeedListActivity list = Robolectric.buildActivity(FeedListActivity.class).setup().get();
    // The hits list is kept by reference, so hits from screens started later appear in it.
    final List<String> hits = n.a().b().hits;
    assertTrue(hits.contains("screen FeedListActivity"));

    selectMenuItem(list, R.id.preferences);
    final Intent started = shadowOf(list).getNextStartedActivity();
    assertEquals(MivorioPreferencesActivity.class.getName(), started.getComponent().getClassName());
    final MivorioPreferencesActivity settings =
        Robolectric.buildActivity(MivorioPreferencesActivity.class, started).setup().get();
    final CheckBoxPreference checkBox = (CheckBoxPreference) settings.findPreference("enable_analytics");
    assertTrue(checkBox.isChecked());

    // onClick toggles the checkbox as a tap does and saves the new value.
    ReflectionHelpers.callInstanceMethod(checkBox, "onClick");
    assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("enable_analytics", true));
    final int kept = hits.size();
    // A second list screen, run through its start and stop, records no new hit once tracking is
    // off.
    Robolectric.buildActivity(FeedListActivity.class).setup().pause().stop();
    assertEquals(kept, hits.size());
  }

  @Test
  public void aboutItemShowsTheAboutDialog() {
    final MivorioPreferencesActivity settings = Robolectric.buildActivity(MivorioPreferencesActivity.class).setup().get();
    selectMenuItem(settings, R.id.about);
    final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    // The title and message that the About item shows.
    assertEquals("Feed Reader 1.0", shadowOf(dialog).getTitle().toString());
    assertEquals(settings.getString(R.string.app_about), shadowOf(dialog).getMessage().toString());
  }

  @Test
  public void dropdownStartsTheChosenScreenAndHomeTheLauncher() {
    final FeedListActivity list = Robolectric.buildActivity(FeedListActivity.class).setup().get();
    final ActionBar actionBar = list.getSupportActionBar();
    assertEquals(ActionBar.NAVIGATION_MODE_LIST, actionBar.getNavigationMode());
    // List navigation with two entries, where index 1 starts the settings screen.
    assertEquals(2, actionBar.getNavigationItemCount());

    actionBar.setSelectedNavigationItem(1);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(MivorioPreferencesActivity.class.getName(),
                 shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    // After the settings screen is started, the selection goes back to 0.
    assertEquals(0, actionBar.getSelectedNavigationIndex());

    final RSSClassicContentActivity content = Robolectric.buildActivity(RSSClassicContentActivity.class).setup().get();
    // Home on the content screen returns to the list with FLAG_ACTIVITY_CLEAR_TOP, which brings an
    // existing list forward instead of stacking a new one.
    shadowOf(content).clickMenuItem(android.R.id.home);
    final Intent home = shadowOf(content).getNextStartedActivity();
    assertEquals(FeedListActivity.class.getName(), home.getComponent().getClassName());
    assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
  }

  @Test
  public void hiddenAdPanelStaysHiddenWhenTheScreenIsRecreated() {
    final ActivityController<RSSClassicContentActivity> controller =
        Robolectric.buildActivity(RSSClassicContentActivity.class).setup();
    SlidingPanel panel = (SlidingPanel) controller.get().findViewById(R.id.ad_panel);
    // No ad network shows an ad, so the area starts hidden.
    assertEquals(View.GONE, panel.getVisibility());

    // Shown by hand to check that recreate keeps whatever visibility the panel had.
    panel.setVisibility(View.VISIBLE);
    controller.recreate();
    panel = (SlidingPanel) controller.get().findViewById(R.id.ad_panel);
    assertEquals(View.VISIBLE, panel.getVisibility());

    panel.hide();
    // hide() takes effect over time, so a second of looper time lets it finish.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(View.GONE, panel.getVisibility());
    // The hidden state also survives recreation.
    controller.recreate();
    assertEquals(View.GONE, controller.get().findViewById(R.id.ad_panel).getVisibility());
  }
}
