/*
 * Robolectric check of the app's start. It resolves the package's launch intent, checks that it
 * names FeedListActivity, builds that activity through setup(), and then inspects the action bar's
 * list navigation and the options menu.
 */
package com.mivorio.dev162819.app336398;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.view.Window;

import com.actionbarsherlock.app.ActionBar;
import com.android.internal.view.menu.MenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app starts from the manifest's launcher entry with its action bar and menu. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  @Test
  public void launcherStartsWithTitleDropdownAndMenu() {
    final Context context = RuntimeEnvironment.getApplication();
    final Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    assertEquals(FeedListActivity.class.getName(), launch.getComponent().getClassName());
    // setup() runs create, start and resume, so the action bar's navigation is configured before
    // the checks.
    final FeedListActivity activity = Robolectric.buildActivity(FeedListActivity.class, launch).setup().get();

    final ActionBar actionBar = activity.getSupportActionBar();
    assertEquals(ActionBar.NAVIGATION_MODE_LIST, actionBar.getNavigationMode());
    assertEquals(0, actionBar.getSelectedNavigationIndex());
    final String[] titles = context.getResources().getStringArray(R.array.activity_titles);
    // The dropdown must have one item per entry of R.array.activity_titles, with the first one
    // selected.
    assertEquals(titles.length, actionBar.getNavigationItemCount());

    final MenuBuilder menu = new MenuBuilder(activity);
    // Filling the menu by hand, as the window does for the options panel, lets the test look up
    // the menu items.
    activity.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
    assertNotNull(menu.findItem(R.id.preferences));
    assertNotNull(menu.findItem(R.id.about));
  }
}
