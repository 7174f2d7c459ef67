package com.mivorio.dev162819.app336398;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * A pager with one fragment per cursor row. Fragments off screen keep only their state, so a long
 * feed does not keep every WebView alive.
 */
abstract class CursorFragmentPagerAdapter extends FragmentStatePagerAdapter {
  final Cursor cursor;

  CursorFragmentPagerAdapter(final Context context, final FragmentManager fm, final Cursor cursor) {
    super(fm);
    this.cursor = cursor;
  }

  /** Builds the page for the row the cursor is on. */
  public abstract Fragment createFragment(Cursor cursor);

  @Override
  public Fragment getItem(final int position) {
    cursor.moveToPosition(position);
    return createFragment(cursor);
  }

  @Override
  public int getCount() {
    return cursor.getCount();
  }
}
