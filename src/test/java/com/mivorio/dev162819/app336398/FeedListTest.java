/*
 * Checks the feed list screen end to end under Robolectric: rows drawn from entries written
 * through the content provider, the pull-to-refresh header that starts RssService and springs
 * back, the empty view, and what a tap opens under each link_action setting. insert writes rows
 * and optional thumbnail files through the ContentResolver. start builds the activity and drains
 * the main looper. pull and touch send a gesture through the window, and settle advances both real
 * time and the looper until the header's scroll offset reaches a target. Tests that refresh run
 * the started service themselves and serve their feed from a local HttpServer.
 */
package com.mivorio.dev162819.app336398;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** The launcher's list over entries stored through the provider, as RssService stores them. */
@RunWith(RobolectricTestRunner.class)
public class FeedListTest {
  /**
   * One minute in milliseconds. Ages passed to insert are multiples of it, so 2 * 60 * MINUTE is
   * two hours.
   */
  private static final long MINUTE = 60000L;
  private final Context context = RuntimeEnvironment.getApplication();
  private final ContentResolver resolver = context.getContentResolver();

  @Before
  public void runTasksInline() {
    // ThumbnailLoadTask's background part runs at once; onPostExecute still waits for the looper.
    ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
  }

  /** Inserts an entry as EntryInsertRule does: the row, then the thumbnail JPEG into its file. */
  private void insert(final String title, final String summary, final long age, final Bitmap thumb) throws Exception {
    // The publication time is age milliseconds before now, written as an RFC 822 string and run
    // through FeedDateParser.parseDate, so the pubdate column holds the form a refresh would
    // store. For age 5 * MINUTE the row reads as five minutes old.
    final String rfc822 = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss Z", Locale.US)
        .format(new Date(System.currentTimeMillis() - age));
    final ContentValues values = new ContentValues();
    values.put("title", title);
    values.put("link", "http://example.com/" + title);
    values.put("description", summary);
    values.put("summary", summary);
    values.put("content", summary);
    values.put("pubdate", FeedDateParser.parseDate(rfc822));
    // An empty thumb marks an entry without an image, which the list shows with its default
    // drawable. Any non-empty URL is enough here, because the image bytes are written into the
    // entry's file below rather than fetched.
    values.put("thumb", thumb == null ? "" : "http://example.com/t.jpg");
    values.put("media_link", "");
    values.put("channel_id", 1);
    // The returned URI names the new row and is also the handle for its thumbnail file.
    final Uri uri = resolver.insert(EntryColumns.ENTRIES_URI, values);
    if(thumb != null) {
      // Mode "w" opens the row's file for writing through the provider. The JPEG at quality 50 is
      // what the list later decodes, and closing the stream completes the file before any activity
      // reads it.
      final OutputStream os = resolver.openOutputStream(uri, "w");
      thumb.compress(Bitmap.CompressFormat.JPEG, 50, os);
      os.close();
    }
  }

  private static FeedListActivity start() {
    // setup() takes the activity through create, start, resume and visible. Idling the looper
    // afterwards runs posted work, such as ThumbnailLoadTask's onPostExecute, so the rows are
    // complete on return.
    final FeedListActivity activity = Robolectric.buildActivity(FeedListActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }

  /**
   * Reads the text of the TextView with the given id inside a list row. An id that is absent or
   * not a TextView fails the test with an exception.
   */
  private static String text(final View row, final int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  @Test
  public void rowsShowStoredEntriesNewestFirst() throws Exception {
    // Entries are inserted oldest first, so the newest-first order checked below comes from the
    // list and not from insertion order. The leading spaces of the Days summary check that it is
    // shown trimmed.
    insert("Days", "  Days summary", 3 * 24 * 60 * MINUTE, null);
    insert("Hours", "Hours", 2 * 60 * MINUTE, null);
    // Only this entry gets a thumbnail, a 30 by 20 bitmap whose width is checked after it
    // round-trips through JPEG and the provider.
    insert("Minutes", "", 5 * MINUTE, Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888));
    final ListView list = start().pullToRefreshView.listView;

    // getChildCount counts only laid-out rows, so three means every entry is on screen.
    assertEquals(3, list.getChildCount());
    final View minutes = list.getChildAt(0), hours = list.getChildAt(1), days = list.getChildAt(2);
    assertEquals("Minutes", text(minutes, R.id.entry_title));
    assertEquals("Hours", text(hours, R.id.entry_title));
    assertEquals("Days", text(days, R.id.entry_title));
    // The summary shows only when it says something the title does not.
    assertEquals(View.GONE, minutes.findViewById(R.id.entry_description).getVisibility());
    // Hours repeats its title as its summary and Minutes has none, so both hide it. Days keeps its
    // summary, shown without the leading spaces.
    assertEquals(View.GONE, hours.findViewById(R.id.entry_description).getVisibility());
    assertEquals(View.VISIBLE, days.findViewById(R.id.entry_description).getVisibility());
    assertEquals("Days summary", text(days, R.id.entry_description));
    // The ages 5 minutes, 2 hours and 3 days each pick a different unit for the relative date.
    assertEquals("5 minutes ago", text(minutes, R.id.entry_date));
    assertEquals("2 hours ago", text(hours, R.id.entry_date));
    assertEquals("3 days ago", text(days, R.id.entry_date));
    // The stored file, read back through the provider, or the default image when there is none.
    final BitmapDrawable thumb = (BitmapDrawable) ((ImageView) minutes.findViewById(R.id.thumbnail)).getDrawable();
    assertEquals(30, thumb.getBitmap().getWidth());
    // The Hours row has no thumbnail, so its image comes from the rss_feed_default resource,
    // checked through the drawable's resource id.
    assertEquals(R.drawable.rss_feed_default,
                 shadowOf(((ImageView) hours.findViewById(R.id.thumbnail)).getDrawable()).getCreatedFromResId());
  }

  /**
   * Sends one touch at x 100 and the given y, with down time and event time both set to now. It
   * goes to the decor view so it passes through the whole view tree as a real touch would, and
   * recycle returns the event to the pool.
   */
  private static void touch(final FeedListActivity activity, final int action, final float y) {
    final long now = SystemClock.uptimeMillis();
    final MotionEvent event = MotionEvent.obtain(now, now, action, 100, y, 0);
    activity.getWindow().getDecorView().dispatchTouchEvent(event);
    event.recycle();
  }

  /** A pull of distance dy on the list: down, moves, up. */
  private static void pull(final FeedListActivity activity, final float dy) {
    // Starts 20 pixels below the list's top in window coordinates so the down lands inside the
    // list. Ten moves each add a tenth of dy, and the up lands at the full distance: for dy 100
    // the moves are at +10, +20 and so on up to +100.
    final int[] at = new int[2];
    activity.pullToRefreshView.listView.getLocationInWindow(at);
    final float y = at[1] + 20;
    touch(activity, MotionEvent.ACTION_DOWN, y);
    for(int i = 1; i <= 10; i++) {
      touch(activity, MotionEvent.ACTION_MOVE, y + dy * i / 10);
    }
    touch(activity, MotionEvent.ACTION_UP, y + dy);
  }

  /** Runs SmoothScroller, which counts wall time, until the header rests at y. */
  private static void settle(final PullToRefreshBase view, final int y) throws InterruptedException {
    // Each round sleeps 5 ms of wall time and moves the looper clock 16 ms, one frame. After at
    // most 2000 rounds, about ten seconds of sleeping, the assertion reports where the header
    // stopped.
    for(int i = 0; i < 2000 && view.getScrollY() != y; i++) {
      Thread.sleep(5);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }
    assertEquals(y, view.getScrollY());
  }

  /** A full pull, then the RssService that it started run for real, until the header is hidden. */
  private static void pullAndRefresh(final FeedListActivity activity, final String feedUrl) throws Exception {
    // The refresh takes its feed from feed_url in the default preferences, so it is written with
    // commit before the pull that starts it. An empty string makes the refresh fail.
    PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("feed_url", feedUrl).commit();
    final PullToRefreshListView view = activity.pullToRefreshView;
    // A pull of headerHeight is too short to refresh, as the first test shows, so this pull goes
    // past twice the header height.
    pull(activity, 2 * view.headerHeight + 60);
    // The pull only asks for the service. The shadow records the intent without running it, which
    // lets the test check the refreshing state first.
    final Intent service = shadowOf(activity.getApplication()).getNextStartedService();
    assertEquals(RssService.class.getName(), service.getComponent().getClassName());
    final TextView label = (TextView) view.header.findViewById(R.id.pull_to_refresh_text);
    assertEquals(activity.getString(R.string.pull_to_refresh_refreshing_label), label.getText().toString());
    // While refreshing, the header settles fully shown at -headerHeight.
    settle(view, -view.headerHeight);
    // Running the recorded intent performs the real download and storing. The header then springs
    // back to 0 and resets its label and progress bar, which must happen after a failed refresh
    // too.
    Robolectric.buildService(RssService.class, service).create().startCommand(0, 1);
    settle(view, 0);
    assertEquals(activity.getString(R.string.pull_to_refresh_pull_label), label.getText().toString());
    assertEquals(View.GONE, view.header.findViewById(R.id.pull_to_refresh_progress).getVisibility());
  }

  @Test
  public void pullRefreshesTheFeedThroughTheServiceUntilItEnds() throws Exception {
    // Twelve items dated 04:11 to 04:22 on one day, so each has its own time.
    final StringBuilder feed = new StringBuilder("<rss version=\"2.0\"><channel><title>L</title>");
    for(int i = 1; i <= 12; i++) {
      feed.append("<item><title>Item ").append(i).append("</title><link>http://example.com/").append(i)
          .append("</link><pubDate>Tue, 10 Jun 2003 04:").append(10 + i).append(":00 GMT</pubDate></item>");
    }
    final byte[] body = feed.append("</channel></rss>").toString().getBytes("UTF-8");
    // Port 0 lets the system choose a free port, which is read back below to build the feed URL.
    final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    FeedRefreshTest.serve(server, "/feed.xml", body, "application/rss+xml");
    server.start();
    final FeedListActivity activity = start();
    final PullToRefreshListView view = activity.pullToRefreshView;
    try {
      // Released before the header is fully shown: it snaps back and nothing refreshes.
      pull(activity, view.headerHeight);
      // Returning to 0 with no service started shows that the short pull was dropped.
      settle(view, 0);
      assertNull(shadowOf(activity.getApplication()).getNextStartedService());

      // A failed refresh toasts and leaves the screen working for the next pull.
      pullAndRefresh(activity, "");
      assertEquals(context.getString(R.string.refresh_failed), ShadowToast.getTextOfLatestToast());
      pullAndRefresh(activity, "http://127.0.0.1:" + server.getAddress().getPort() + "/feed.xml");
    } finally {
      // Stopped in finally so a failed assertion does not leave the port bound.
      server.stop(0);
    }
    final ListView list = view.listView;
    // getCount counts all twelve entries in the adapter, while only the rows that fit are
    // children. The height check shows the list was laid out after the updates.
    assertEquals(12, list.getCount());
    assertTrue(list.getChildCount() > 0);
    assertTrue(list.getHeight() > 0);
    // The rows keep the reader's place as the entries arrive one by one, so any of them may be on top.
    assertTrue(text(list.getChildAt(0), R.id.entry_title).startsWith("Item "));
  }

  @Test
  public void emptyFeedShowsIconUntilEntriesArrive() throws Exception {
    // Nothing is inserted, so the list starts empty.
    final FeedListActivity activity = start();
    final ListView list = activity.pullToRefreshView.listView;
    final View empty = list.getEmptyView();
    // The empty view stands in for the list: it is visible and the ListView is gone.
    assertEquals(View.VISIBLE, empty.getVisibility());
    assertEquals(View.GONE, list.getVisibility());
    assertEquals(context.getString(R.string.empty_feed), text(empty, R.id.empty_feed_text));
    // The icon is loaded on iconLoader's own thread. Joining it for up to ten seconds and then
    // idling the looper lets its callback set the drawable on the main thread.
    activity.iconLoader.loaderThread.join(10000);
    shadowOf(Looper.getMainLooper()).idle();
    final ImageView icon = (ImageView) empty.findViewById(R.id.empty_feed_icon);
    assertNotNull(icon.getDrawable());
    // The callback clears the tag when it sets the icon.
    assertNull(icon.getTag());

    // A refresh that stores an entry updates the open list through the provider's notification.
    insert("Fresh", "Sum", MINUTE, null);
    // Idling delivers the provider's change notification and the reload it triggers, after which
    // the empty view gives way to the list.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, list.getCount());
    assertEquals(View.GONE, empty.getVisibility());
    assertEquals(View.VISIBLE, list.getVisibility());
  }

  /**
   * Clicks the row at position with its adapter id, as a tap would. It returns the activity that
   * was started, or null when none was.
   */
  private static Intent tap(final FeedListActivity activity, final int position) {
    final ListView list = activity.pullToRefreshView.listView;
    list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
    return shadowOf(activity).getNextStartedActivity();
  }

  /**
   * Stores the enum's name, the form the tap reads back. commit writes it before the next tap.
   */
  private void setLinkAction(final LinkAction action) {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("link_action", action.name()).commit();
  }

  @Test
  public void tapActsByTheLinkActionSetting() throws Exception {
    // Newer is one minute old and Older two, so newest first puts Newer at position 0 and Older at
    // 1.
    insert("Older", "Sum", 2 * MINUTE, null);
    insert("Newer", "Sum", MINUTE, null);
    final FeedListActivity activity = start();

    // With no link_action stored, the tap opens the content screen with SHOW_RSS_CONTENT and the
    // tapped position.
    Intent opened = tap(activity, 1);
    assertEquals(RSSClassicContentActivity.class.getName(), opened.getComponent().getClassName());
    assertEquals(1, opened.getIntExtra(RSSClassicContentActivity.EXTRA_POSITION, -1));
    assertEquals("SHOW_RSS_CONTENT", opened.getStringExtra(RSSClassicContentActivity.EXTRA_CONTENT_OPTIONS));

    setLinkAction(LinkAction.OPEN_LINK_IN_APP);
    opened = tap(activity, 0);
    assertEquals(RSSClassicContentActivity.class.getName(), opened.getComponent().getClassName());
    assertEquals(0, opened.getIntExtra(RSSClassicContentActivity.EXTRA_POSITION, -1));
    assertEquals("OPEN_LINK_IN_APP", opened.getStringExtra(RSSClassicContentActivity.EXTRA_CONTENT_OPTIONS));

    // Nothing views the link: the tap does nothing, and does not crash the list.
    setLinkAction(LinkAction.OPEN_LINK_IN_BROWSER);
    // No activity resolves the view intent yet, so nothing is started.
    assertNull(tap(activity, 0));
    // The intent carries Newer's link, the entry at position 0. Registering a resolver for it lets
    // the next tap start it.
    final Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com/Newer"));
    final ResolveInfo browser = new ResolveInfo();
    browser.activityInfo = new ActivityInfo();
    browser.activityInfo.packageName = "browser";
    browser.activityInfo.name = "Browser";
    shadowOf(context.getPackageManager()).addResolveInfoForIntent(view, browser);
    opened = tap(activity, 0);
    assertEquals(Intent.ACTION_VIEW, opened.getAction());
    assertEquals(view.getData(), opened.getData());
  }
}
