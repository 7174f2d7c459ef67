/*
 * Feeds a pager with one RSSContentFragment per row of an entries cursor. createFragment reads the
 * title and link columns, takes the body from RSSClassicContentActivity.getEntryContent, turns
 * pubdate into relative text, and passes the activity's contentOptions along.
 */
package com.mivorio.dev162819.app336398;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.Date;

public final class RssContentPagerAdapter extends CursorFragmentPagerAdapter {
  final RSSClassicContentActivity activity;
  public RssContentPagerAdapter(final RSSClassicContentActivity activity,
                                final Context context, final FragmentManager fm, final Cursor cursor) {
    super(context, fm, cursor);
    this.activity = activity;
  }

  @Override
  public final Fragment createFragment(final Cursor cursor) {
    final String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
    final String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
    final String html = RSSClassicContentActivity.getEntryContent(cursor);

    // Date
    String dateString = "";
    // A null, empty or unparsable pubdate leaves the date as an empty string; the relative text is
    // measured against the time the fragment is created.
    final String dateAttribute = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
    if(dateAttribute != null && !dateAttribute.equals("")) {
      final Date feedDate = FeedDateParser.parse(dateAttribute);
      final Date now = new Date();
      if(feedDate != null) {
        dateString = FeedDateParser.formatRelative(feedDate, now);
      }
    }
    return RSSContentFragment.newInstance(title, link, html, dateString, this.activity.contentOptions);
  }
}
