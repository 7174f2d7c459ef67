package com.mivorio.dev162819.app336398;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

/**
 * The launcher: the feed's stored entries, newest first, in a pull-to-refresh list. A pull
 * starts RssService; the rows follow the provider's changes by themselves, because the adapter
 * requeries its cursor when the provider notifies.
 */
public final class FeedListActivity extends SherlockActivity implements AdapterView.OnItemClickListener {
  PullToRefreshListView pullToRefreshView;
  IconLoader iconLoader;

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.feed_list);

    final ActionBar actionBar = getSupportActionBar();
    ActivityNavigator.configureActionBar(actionBar, false);
    ActivityNavigator.setupTitleDropdown(actionBar, ActivityNavigator.getActivityIndex(this));

    pullToRefreshView = (PullToRefreshListView) findViewById(R.id.feed_list);
    pullToRefreshView.setOnRefreshListener(new RefreshCallbackAdapter(this));
    final ListView listView = pullToRefreshView.listView;
    listView.setEmptyView(createEmptyView());
    final Cursor cursor = managedQuery(EntryColumns.ENTRIES_LIST_URI, null, null, null, null);
    listView.setAdapter(new RssEntryAdapter(this, cursor, listView, R.layout.entry_row, (byte) 0));
    listView.setOnItemClickListener(this);

    AdManager.onActivityCreated(this);
  }

  /**
   * The screen's icon from activity_icons, loaded off the main thread, above the empty_feed line.
   */
  private View createEmptyView() {
    final View emptyView = getLayoutInflater().inflate(R.layout.empty_feed, null);
    final ImageView icon = (ImageView) emptyView.findViewById(R.id.empty_feed_icon);
    final int index = ActivityNavigator.getActivityIndex(this);
    // ImageViewDrawableCallback sets the icon only while the view carries the request's index.
    icon.setTag(Integer.valueOf(index));
    iconLoader = new IconLoader(new LruDrawableCache(this), this);
    iconLoader.requestIcon(index, new ImageViewDrawableCallback(icon, index));
    return emptyView;
  }

  /**
   * Starts RssService for the app's feed. Its receiver ends the header's refreshing on either
   * result, on the main thread whichever thread sends it; a failure is the service's to report.
   */
  void refresh(final boolean showProgress) {
    if(showProgress) {
      pullToRefreshView.setRefreshing();
    }
    final Intent intent = new Intent(this, RssService.class);
    intent.putExtra(RssService.EXTRA_RECEIVER, new ResultReceiver(new Handler()) {
      @Override
      protected void onReceiveResult(final int resultCode, final Bundle resultData) {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            pullToRefreshView.onRefreshComplete();
          }
        });
      }
    });
    startService(intent);
  }

  /**
   * Acts by the "link_action" setting. The content screen takes the position in the list's
   * order, which is the row's position: the header is not a row of this list.
   */
  @Override
  public final void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
    final LinkAction action = LinkAction.valueOf(PreferenceManager.getDefaultSharedPreferences(this)
        .getString("link_action", LinkAction.SHOW_RSS_CONTENT.name()));
    if(action == LinkAction.OPEN_LINK_IN_BROWSER) {
      final Cursor entry = (Cursor) parent.getItemAtPosition(position);
      try {
        ExternalLinkOpener.open(this, entry.getString(entry.getColumnIndexOrThrow("link")));
      } catch(final ActivityNotFoundException e) {
        // Nothing on the device views the link, so the tap does nothing.
      }
    } else {
      final Intent intent = new Intent(this, RSSClassicContentActivity.class);
      intent.putExtra(RSSClassicContentActivity.EXTRA_POSITION, position);
      intent.putExtra(RSSClassicContentActivity.EXTRA_CONTENT_OPTIONS, action.name());
      startActivity(intent);
    }
  }

  @Override
  public final boolean onCreateOptionsMenu(final Menu menu) {
    ActivityNavigator.inflateOptionsMenus(getSupportMenuInflater(), menu);
    return true;
  }

  @Override
  public final boolean onOptionsItemSelected(final MenuItem item) {
    return ActivityNavigator.handleOptionsItemSelected(this, item) || super.onOptionsItemSelected(item);
  }

  @Override
  protected final Dialog onCreateDialog(final int id) {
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
    super.onDestroy();
  }
}
