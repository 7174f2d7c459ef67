/*
 * Static helpers shared by the app's activities for navigation, the action bar and the options
 * menu. The current activity is found by matching its runtime class name against the
 * activity_classes string array, and that position picks its label from activity_titles, so the
 * two arrays must keep one order. The action bar gets its home and title settings, and optionally
 * a list-navigation dropdown over activity_titles driven by a NavigationListener. Menu handling
 * sends home to a configured launcher activity, preferences to MivorioPreferencesActivity, and
 * about to showDialog(0).
 */
package com.mivorio.dev162819.app336398;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import junit.framework.Assert;

final class ActivityNavigator {
  /**
   * Only the first match counts, and -1 means the class is not listed. The context must be the
   * activity itself, since its own class name is compared; for package com.x and entry "Main" the
   * match is class com.x.Main.
   */
  static int getActivityIndex(final Context context) {
    final String[] classNames = context.getResources().getStringArray(R.array.activity_classes);
    final String currentClassName = context.getClass().getName();
    final String packageName = context.getPackageName();
    int index = -1;
    for(int i = 0, l = classNames.length; i < l; i++) {
      final String key = packageName + "." + classNames[i];
      if(currentClassName.equals(key)) {
        index = i;
        break;
      }
    }
    return index;
  }

  /**
   * Any index outside the array, such as the -1 that getActivityIndex returns for an unlisted
   * class, gives an empty title instead of an exception.
   */
  static String getActivityTitle(final Context context, final int index) {
    final Resources res = context.getResources();
    final String[] titles = res.getStringArray(R.array.activity_titles);

    String title = "";
    if(titles != null && index >= 0 && index < titles.length) {
      title = titles[index];
    }

    return title;
  }
 
  /**
   * Matching ignores case but the result keeps the array's spelling, so "main" against entry
   * "Main" gives packageName + ".Main". With no break a later match overrides an earlier one, and
   * no match leaves an empty string.
   */
  static String getActivityClassName(final Context context, final String activityName) {
    String className = "";
    final Resources res = context.getResources();
    final String[] classNames = res.getStringArray(R.array.activity_classes);
    final String packageName = context.getPackageName();
    final int count = classNames.length;
    for(int i = 0; i < count; i++) {
      if(activityName.equalsIgnoreCase(classNames[i])) {
        className = packageName + "." + classNames[i];
      }
    }
    return className;
  }

  /**
   * A null action bar is ignored here, as in the other action-bar helpers.
   */
  static void selectNavigationItem(final ActionBar actionBar, final int position) {
    if(actionBar != null) {
      actionBar.setSelectedNavigationItem(position);
    }
  }

  static void setActionBarTitle(final ActionBar actionBar, final String title) {
    if(actionBar != null) {
      actionBar.setTitle(title);
    }
  }

  /**
   * The home icon is shown and made clickable, so a tap on it arrives as android.R.id.home in
   * handleOptionsItemSelected.
   */
  static void configureActionBar(final ActionBar actionBar, final boolean showTitle) {
    if(actionBar != null) {
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setHomeButtonEnabled(true);
      actionBar.setDisplayShowCustomEnabled(false);
      actionBar.setDisplayHomeAsUpEnabled(true);

      // Home-as-up is switched off again right away.
      actionBar.setDisplayHomeAsUpEnabled(false);

      // Show or hide the title
      actionBar.setDisplayShowTitleEnabled(showTitle);
    }
  }

  /**
   * The preferences menu is inflated first, so its items are added before the default ones in the
   * same menu.
   */
  static void inflateOptionsMenus(final MenuInflater inflater, final Menu menu) {
    // Settings menu.
    inflater.inflate(R.menu.mivorio_preferences_options_menu, menu);

    // Default options menu.
    inflater.inflate(R.menu.default_options_menu, menu);
  }

  /**
   * Returns true only for an item it acted on. Home counts as handled only when getLauncherIntent
   * gives an intent, so inside the launcher activity itself, or with no launcher configured, home
   * is reported as unhandled.
   */
  static boolean handleOptionsItemSelected(final Activity activity, final MenuItem item) {
    boolean result = false;
    switch(item.getItemId()) {
      case android.R.id.home:
        final Intent intent = getLauncherIntent(activity);
        if(intent != null) {
          activity.startActivity(intent);
          result = true;
        }
      break;
      case R.id.preferences:
        final Intent intentSetting = new Intent(activity, MivorioPreferencesActivity.class);
        // CLEAR_TOP brings back a preferences activity already in this task and finishes those
        // above it, instead of stacking a second copy.
        intentSetting.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intentSetting);
        result = true;
      break;
      case R.id.about:
        activity.showDialog(0);
        result = true;
      break;
    }
    return result;
  }

  /**
   * Returns null when the launcher name resource is empty, names no existing class, names a class
   * that is not an Activity, or names the calling activity's own class.
   */
  private static Intent getLauncherIntent(final Context context) {
    Intent launcherIntent = null;

    final String packageName = context.getPackageName();
    final String currentName = context.getClass().getName();
    final Resources res = context.getResources();
    final String targetName = res.getString(R.string.activity_launcher_name);
    if(!targetName.equals("")) {
      // Get full class name of intent target
      final String targetClassName = packageName + "." + targetName;
      try {

        // Verify our target is a subclass of Activity
        final Class<Activity> activityClass = Activity.class;
        final Class<?> targetActivityClass = Class.forName(targetClassName);
        if(activityClass.isAssignableFrom(targetActivityClass)) {
          if(!currentName.equals(targetActivityClass.getName())) {
            launcherIntent = new Intent(context, targetActivityClass);
            launcherIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          }
        }
      } catch(final ClassNotFoundException e) {
        // The configured launcher class does not exist.
        e.printStackTrace();
      }
    }
    return launcherIntent;
  }

  static void setupTitleDropdown(final ActionBar actionBar, final int initialSelection) {
    // A negative selection fails the JUnit assertion at once, even when the action bar is null.
    Assert.assertTrue(initialSelection >= 0);

    if(actionBar != null) {
      final Context themedContext = actionBar.getThemedContext();
      // The adapter lists activity_titles, so each dropdown position is the same index that
      // getActivityIndex and getActivityTitle use.
      final ArrayAdapter<CharSequence> adapter =
          ArrayAdapter.createFromResource(themedContext, R.array.activity_titles,
                                          R.layout.sherlock_spinner_dropdown_item);
      adapter.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);

      actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);

      actionBar.setListNavigationCallbacks(adapter, new NavigationListener(themedContext, initialSelection, actionBar));
    }
  }

  /**
   * The about dialog that showDialog(0) opens: the app's name and version, and a line about it.
   */
  static Dialog createAboutDialog(final Activity activity) {
    String version = "";
    try {
      version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
    } catch(final PackageManager.NameNotFoundException e) {
      // Without package info the title shows the name alone.
    }
    return new AlertDialog.Builder(activity)
        .setTitle(activity.getString(R.string.app_name) + " " + version)
        .setMessage(R.string.app_about)
        .setPositiveButton(android.R.string.ok, null)
        .create();
  }
}
