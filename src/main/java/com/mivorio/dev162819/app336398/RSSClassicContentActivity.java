package com.mivorio.dev162819.app336398;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The entry screen: a pager over the stored entries in the list's order, opened at the tapped
 * one. The action bar shows the entry on show and shares it.
 */
public final class RSSClassicContentActivity extends SherlockFragmentActivity {
  /** The entry to open: its position in the list's order (ENTRIES_LIST_URI). */
  static final String EXTRA_POSITION = "position";
  /** The LinkAction's name that the screen was opened with. */
  static final String EXTRA_CONTENT_OPTIONS = "contentOptions";

  LinkAction contentOptions = LinkAction.SHOW_RSS_CONTENT;
  Cursor cursor;
  ViewPager pager;
  ShareActionProvider shareActionProvider;
  /** What the share item hands on for the entry on show. */
  Intent shareIntent;

  /**
   * The stored content, else the description, else the summary: feeds fill different ones.
   */
  static String getEntryContent(final Cursor cursor) {
    String html = cursor.getString(cursor.getColumnIndexOrThrow("content"));
    if(html == null || html.equals("")) {
      html = cursor.getString(cursor.getColumnIndexOrThrow("description"));
    }
    if(html == null || html.equals("")) {
      html = cursor.getString(cursor.getColumnIndexOrThrow("summary"));
    }
    return html;
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AdManager.onActivityCreated(this);
    setContentView(R.layout.rss_content);
    ActivityNavigator.configureActionBar(getSupportActionBar(), true);

    final String options = getIntent().getStringExtra(EXTRA_CONTENT_OPTIONS);
    if(options != null) {
      contentOptions = LinkAction.valueOf(options);
    }

    // One query for the screen's life, so positions stay those of the list that was tapped.
    cursor = getContentResolver().query(EntryColumns.ENTRIES_LIST_URI, null, null, null, null);
    pager = (ViewPager) findViewById(R.id.content_pager);
    pager.setAdapter(new RssContentPagerAdapter(this, this, getSupportFragmentManager(), cursor));
    pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0), false);
    pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
      @Override
      public void onPageSelected(final int position) {
        showEntry(position);
      }
    });
    showEntry(pager.getCurrentItem());
  }

  /**
   * Puts the entry at this position in the action bar's title and behind the share item.
   */
  final void showEntry(final int position) {
    String title = null;
    String link = "";
    if(cursor.moveToPosition(position)) {
      title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
      link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
    }
    // Titles are HTML, as the list shows them; without one the screen's own title shows.
    title = title != null ? Html.fromHtml(title).toString() : getTitle().toString();
    ActivityNavigator.setActionBarTitle(getSupportActionBar(), title);

    shareIntent = new Intent(Intent.ACTION_SEND);
    shareIntent.setType("text/plain");
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
    shareIntent.putExtra(Intent.EXTRA_TEXT, title + " " + link);
    if(shareActionProvider != null) {
      shareActionProvider.setShareIntent(shareIntent);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(final Menu menu) {
    ActivityNavigator.inflateOptionsMenus(getSupportMenuInflater(), menu);
    getSupportMenuInflater().inflate(R.menu.share_options_menu, menu);
    shareActionProvider = (ShareActionProvider) menu.findItem(R.id.share).getActionProvider();
    shareActionProvider.setShareIntent(shareIntent);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    return ActivityNavigator.handleOptionsItemSelected(this, item) || super.onOptionsItemSelected(item);
  }

  @Override
  protected Dialog onCreateDialog(final int id) {
    if(id == 0) {
      return ActivityNavigator.createAboutDialog(this);
    }
    return super.onCreateDialog(id);
  }

  @Override
  protected void onStart() {
    super.onStart();
    Analytics.onActivityStarted(this);
  }

  @Override
  protected void onStop() {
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
    cursor.close();
    super.onDestroy();
  }
}
