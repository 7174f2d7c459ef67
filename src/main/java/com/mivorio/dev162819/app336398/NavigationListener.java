package com.mivorio.dev162819.app336398;

import android.content.Context;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;

/**
 * The title dropdown's listener: choosing another screen starts it, and the dropdown goes back to
 * the current screen, so it still names this one when the user returns.
 */
final class NavigationListener implements ActionBar.OnNavigationListener {
  private final Context context;
  private final int initialSelection;
  private final ActionBar actionBar;

  NavigationListener(final Context context, final int initialSelection, final ActionBar actionBar) {
    this.context = context;
    this.initialSelection = initialSelection;
    this.actionBar = actionBar;
  }

  @Override
  public boolean onNavigationItemSelected(final int itemPosition, final long itemId) {
    if(itemPosition == initialSelection) {
      return false;
    }
    final String activityName = context.getResources().getStringArray(R.array.activity_classes)[itemPosition];
    final Intent intent = new Intent();
    intent.setClassName(context, ActivityNavigator.getActivityClassName(context, activityName));
    context.startActivity(intent);
    ActivityNavigator.selectNavigationItem(actionBar, initialSelection);
    return true;
  }
}
