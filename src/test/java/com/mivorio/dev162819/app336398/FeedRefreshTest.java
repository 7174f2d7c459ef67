/*
 * Runs RssService against a local HttpServer and checks what it stores through the content
 * provider. It covers RSS and Atom entries with their links, summaries, dates and thumbnails, and
 * no duplicates on a second refresh. It also covers a toast and no rows when the server cannot be
 * reached, the 100-newest cap per channel, and media group fields. serve starts the server before
 * each test, replacing the BASE placeholder in its feeds with the server's address, and stop shuts
 * it down after. refresh stores the feed URL, starts the service with a ResultReceiver, waits on a
 * latch for its result code and then drains the main looper, after which rows are read back with
 * row and assertThumbnail.
 */
package com.mivorio.dev162819.app336398;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Refreshes feeds served from a local port through RssService, as the list starts it. */
@RunWith(RobolectricTestRunner.class)
public class FeedRefreshTest {
  /**
   * An RSS 2.0 feed with three items. One has a media thumbnail and an HTML-escaped description.
   * One has an encoded body, an image enclosure and a +0200 date without seconds. The last has no
   * date and no image and takes the channel image. BASE is replaced with the server's address
   * before serving.
   */
  private static final String RSS = "<?xml version=\"1.0\"?><rss version=\"2.0\" xmlns:media=\"http://search.yahoo.com/mrss/\""
      + " xmlns:content=\"http://purl.org/rss/1.0/modules/content/\"><channel><title>R</title>"
      + "<image><url>BASE/chan.png</url></image>"
      + "<item><title>First</title><link>http://example.com/1</link><description>Sum &lt;b&gt;one&lt;/b&gt;</description>"
      + "<pubDate>Tue, 10 Jun 2003 04:00:00 GMT</pubDate><media:thumbnail url=\"BASE/t.png\"/></item>"
      + "<item><title>Second</title><link>http://example.com/2</link><pubDate>Wed, 11 Jun 2003 09:30 +0200</pubDate>"
      + "<content:encoded>&lt;p&gt;Encoded&lt;/p&gt;</content:encoded><enclosure type=\"image/png\" url=\"BASE/t.png\" length=\"9\"/></item>"
      + "<item><title>Third</title><link>http://example.com/3</link><description>No date</description></item>"
      + "</channel></rss>";
  private static final String ATOM = "<feed xmlns=\"http://www.w3.org/2005/Atom\" xml:base=\"BASE/blog/\"><title>A</title>"
      + "<entry xml:base=\"posts/\"><title>Atom one</title><link rel=\"alternate\" type=\"text/html\" href=\"one.html\"/>"
      + "<link rel=\"enclosure\" type=\"image/png\" href=\"BASE/t.png\"/><summary>Atom sum</summary>"
      + "<updated>2003-12-13T18:30:02.25+01:00</updated></entry>"
      // a link with a rel and no type, after the image enclosure link, is the entry's page; an
      // absolute xml:base replaces the feed's
      + "<entry xml:base=\"http://blog.test/\"><title>Atom two</title><link rel=\"alternate\" href=\"beta\"/>"
      + "<updated>2003-12-14T10:00:00Z</updated></entry>"
      // absolute https links under an xml:base stay as they are (port 0 refuses the thumbnail at once)
      + "<entry xml:base=\"posts/\"><title>Atom three</title><link rel=\"alternate\" href=\"https://blog.test/gamma\"/>"
      + "<link rel=\"enclosure\" type=\"image/png\" href=\"https://127.0.0.1:0/g.png\"/></entry></feed>";

  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * Started in serve and stopped in stop, one per test, so each test gets its own port.
   */
  private HttpServer server;
  /**
   * The scheme, host and port of the running server, put in place of BASE in both feeds.
   */
  private String base;

  @Before
  public void serve() throws Exception {
    final ByteArrayOutputStream png = new ByteArrayOutputStream();
    // A 40 by 30 PNG, served at both image paths, gives each thumbnail download real image bytes
    // to decode.
    Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
    server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    // The port is known as soon as create binds, so base is built before the feed texts that embed
    // it are registered.
    base = "http://127.0.0.1:" + server.getAddress().getPort();
    serve(server, "/rss.xml", RSS.replace("BASE", base).getBytes("UTF-8"), "application/rss+xml");
    serve(server, "/atom.xml", ATOM.replace("BASE", base).getBytes("UTF-8"), "application/atom+xml");
    serve(server, "/t.png", png.toByteArray(), "image/png");
    serve(server, "/chan.png", png.toByteArray(), "image/png");
    server.start();
  }

  /** Serves body at path from server; the list's pull test serves its feed through this too. */
  static void serve(final HttpServer server, final String path, final byte[] body, final String type) {
    // Headers are added before sendResponseHeaders, which sends them with status 200 and the exact
    // body length, and close ends the exchange. Every request to the path gets the same bytes.
    server.createContext(path, exchange -> {
      exchange.getResponseHeaders().add("Content-Type", type);
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
  }

  @After
  public void stop() {
    server.stop(0);
  }

  /** Starts RssService for url as the list does and returns the code its receiver got. */
  private int refresh(final String url) throws Exception {
    PreferenceManager.getDefaultSharedPreferences(context).edit().putString("feed_url", url).commit();
    // Stays -1 if no result arrives and holds the service's code otherwise. The tests expect 1
    // after a stored refresh and 0 after a failed one.
    final int[] code = {-1};
    final CountDownLatch done = new CountDownLatch(1);
    // With a null handler, onReceiveResult runs on whichever thread sends the result, so the
    // latch, not the looper, tells when it arrived.
    final ResultReceiver receiver = new ResultReceiver(null) {
      @Override
      protected void onReceiveResult(final int resultCode, final Bundle data) {
        code[0] = resultCode;
        done.countDown();
      }
    };
    final Intent intent = new Intent(context, RssService.class).putExtra(RssService.EXTRA_RECEIVER, receiver);
    // create then startCommand runs the service as the system would for one start. The wait of up
    // to 60 seconds allows for work done off the calling thread.
    Robolectric.buildService(RssService.class, intent).create().startCommand(0, 1);
    assertTrue(done.await(60, TimeUnit.SECONDS));
    // Drains the main looper so posted work, such as a toast, is visible to the assertions.
    shadowOf(Looper.getMainLooper()).idle();
    return code[0];
  }

  private static String row(final Cursor c) {
    // Joins title, link, summary and pubdate with bars so a whole row compares as one string.
    return c.getString(c.getColumnIndexOrThrow("title")) + "|" + c.getString(c.getColumnIndexOrThrow("link")) + "|"
        + c.getString(c.getColumnIndexOrThrow("summary")) + "|" + c.getString(c.getColumnIndexOrThrow("pubdate"));
  }

  /** The entry's thumbnail, read back through the provider as ThumbnailLoadTask reads it. */
  private void assertThumbnail(final ContentResolver resolver, final Cursor c) throws Exception {
    // _data holds the path of the entry's file. It must exist with some bytes, and its path is the
    // failure message.
    final File file = new File(c.getString(c.getColumnIndexOrThrow("_data")));
    assertTrue(file.getPath(), file.length() > 0);
    // The entry's id is taken from the cursor's first column and appended to ENTRIES_URI. A
    // non-null decode proves the provider serves a real image.
    final InputStream in = resolver.openInputStream(ContentUris.withAppendedId(EntryColumns.ENTRIES_URI, c.getLong(0)));
    assertNotNull(BitmapFactory.decodeStream(in));
    in.close();
  }

  @Test
  public void refreshStoresRssAndAtomEntriesOnce() throws Exception {
    final ContentResolver resolver = context.getContentResolver();
    // Taken before the refresh so the undated item's stored time can be checked to be no earlier.
    final String before = FeedDateParser.currentDate();
    final int[] changes = {0};
    // Counts notifications on the list URI itself, not its descendants, since notifyForDescendants
    // is false.
    resolver.registerContentObserver(EntryColumns.ENTRIES_LIST_URI, false, new ContentObserver(null) {
      @Override
      public void onChange(final boolean selfChange) {
        changes[0]++;
      }
    });
    assertEquals(1, refresh(base + "/rss.xml"));
    // an open list hears of each new entry
    assertEquals(3, changes[0]);
    // A second refresh of the same feed still reports 1 but adds no rows, as the count of three
    // below shows.
    assertEquals(1, refresh(base + "/rss.xml"));

    Cursor c = resolver.query(EntryColumns.ENTRIES_LIST_URI, null, null, null, null);
    assertEquals(3, c.getCount());
    // newest first: the undated item takes the refresh time
    c.moveToFirst();
    // pubdate is stored as yyyy-MM-dd HH:mm:ss, as the rows below show, so string order is time
    // order.
    assertTrue(c.getString(c.getColumnIndexOrThrow("pubdate")).compareTo(before) >= 0);
    assertTrue(row(c).startsWith("Third|http://example.com/3|No date|"));
    assertThumbnail(resolver, c); // the channel image
    c.moveToNext();
    // 09:30 at +0200 is stored in UTC as 07:30:00, with the missing seconds filled in as 00. The
    // summary is the encoded body with its p tags removed.
    assertEquals("Second|http://example.com/2|Encoded|2003-06-11 07:30:00", row(c));
    assertThumbnail(resolver, c);
    c.moveToNext();
    // The escaped b tags of the description are stripped to leave "Sum one". The thumb column
    // keeps the media:thumbnail URL that was downloaded.
    assertEquals("First|http://example.com/1|Sum one|2003-06-10 04:00:00", row(c));
    assertEquals(base + "/t.png", c.getString(c.getColumnIndexOrThrow("thumb")));
    assertThumbnail(resolver, c);
    c.close();

    assertEquals(1, refresh(base + "/atom.xml"));
    c = resolver.query(EntryColumns.ENTRIES_URI, null, "title=?", new String[] {"Atom one"}, null);
    assertEquals(1, c.getCount());
    c.moveToFirst();
    // one.html resolves against posts/, which resolves against BASE/blog/, giving
    // BASE/blog/posts/one.html. 18:30:02.25 at +01:00 becomes 17:30:02 UTC with the fraction
    // dropped.
    assertEquals("Atom one|" + base + "/blog/posts/one.html|Atom sum|2003-12-13 17:30:02", row(c));
    assertThumbnail(resolver, c);
    c.close();
    c = resolver.query(EntryColumns.ENTRIES_URI, null, "title=?", new String[] {"Atom two"}, null);
    c.moveToFirst();
    assertEquals("http://blog.test/beta", c.getString(c.getColumnIndexOrThrow("link")));
    // This entry has no image enclosure, so media_link is empty.
    assertEquals("", c.getString(c.getColumnIndexOrThrow("media_link")));
    c.close();
    c = resolver.query(EntryColumns.ENTRIES_URI, null, "title=?", new String[] {"Atom three"}, null);
    c.moveToFirst();
    assertEquals("https://blog.test/gamma", c.getString(c.getColumnIndexOrThrow("link")));
    // The thumbnail that cannot be fetched does not stop the entry from being stored with its
    // enclosure URL.
    assertEquals("https://127.0.0.1:0/g.png", c.getString(c.getColumnIndexOrThrow("media_link")));
    c.close();
    c = resolver.query(ChannelColumns.CONTENT_URI, null, null, null, null);
    // One channel per feed URL: the RSS feed refreshed twice and the Atom feed once give two.
    assertEquals(2, c.getCount());
    c.close();
    // Neither feed raised the failure toast.
    assertEquals(0, ShadowToast.shownToastCount());
  }

  @Test
  public void unreachableFeedToastsAndStoresNothing() throws Exception {
    // Binding port 0 and closing the socket at once yields a local port with nothing listening, so
    // the request cannot connect.
    final ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
    final int port = socket.getLocalPort();
    socket.close();
    assertEquals(0, refresh("http://127.0.0.1:" + port + "/rss.xml"));
    assertEquals(context.getString(R.string.refresh_failed), ShadowToast.getTextOfLatestToast());
    final Cursor c = context.getContentResolver().query(EntryColumns.ENTRIES_URI, null, null, null, null);
    // The failed refresh stored nothing.
    assertEquals(0, c.getCount());
    c.close();
  }

  @Test
  public void openingTheDatabaseKeepsTheNewest100EntriesOfAChannel() throws Exception {
    final ContentResolver resolver = context.getContentResolver();
    final ContentValues channel = new ContentValues();
    channel.put("title", "T");
    // The new channel's id is the last segment of the returned URI.
    final long channelId = ContentUris.parseId(resolver.insert(ChannelColumns.CONTENT_URI, channel));
    File oldest = null;
    for(int i = 0; i < 201; i++) {
      final ContentValues entry = new ContentValues();
      entry.put("channel_id", channelId);
      // Entry i gets minute i / 60 and second i % 60, so pubdates rise with i: entry 0 is 00:00:00
      // and entry 200 is 00:03:20.
      entry.put("pubdate", String.format("2020-01-01 00:%02d:%02d", i / 60, i % 60));
      final Uri uri = resolver.insert(EntryColumns.ENTRIES_URI, entry);
      if(i == 0) {
        // Writing an empty stream creates the first entry's data file, which pruning is expected
        // to delete.
        resolver.openOutputStream(uri, "w").close();
        oldest = dataFile(resolver, uri);
        assertTrue(oldest.exists());
      }
      if(i == 1) {
        // an old entry without a data file
        final ContentValues noData = new ContentValues();
        noData.putNull("_data");
        resolver.update(uri, noData, null, null);
      }
    }
    // Building and closing the helper is the point by which the test expects the pruning to have
    // run.
    new RssFeedDatabaseHelper(context).close();

    final Cursor c = resolver.query(EntryColumns.ENTRIES_LIST_URI, null, null, null, null);
    assertEquals(100, c.getCount());
    c.moveToLast();
    // The newest 100 are entries 101 to 200. The oldest kept, entry 101, has minute 101 / 60 = 1
    // and second 101 % 60 = 41.
    assertEquals("2020-01-01 00:01:41", c.getString(c.getColumnIndexOrThrow("pubdate")));
    c.close();
    // The pruned entry's file is gone from disk as well as its row.
    assertFalse(oldest.exists());
  }

  private static File dataFile(final ContentResolver resolver, final Uri uri) {
    // Reads the _data path of the single row at uri.
    final Cursor c = resolver.query(uri, new String[] {"_data"}, null, null, null);
    c.moveToFirst();
    final File file = new File(c.getString(0));
    c.close();
    return file;
  }

  @Test
  public void youtubeEntriesTakeTheirFieldsFromTheMediaGroup() throws Exception {
    final String feed = "<feed xmlns=\"http://www.w3.org/2005/Atom\" xmlns:media=\"http://search.yahoo.com/mrss/\""
        + " xmlns:yt=\"http://gdata.youtube.com/schemas/2007\"><entry><title>Clip</title>"
        + "<link rel=\"alternate\" type=\"text/html\" href=\"http://example.com/watch\"/><media:group>"
        + "<media:description>About the clip</media:description><media:content url=\"rtsp://example.com/1\" yt:format=\"1\"/>"
        + "<media:content url=\"http://example.com/v/1\" yt:format=\"5\"/><media:thumbnail url=\"" + base + "/t.png\"/>"
        + "<yt:uploaded>2010-01-02T03:04:05.000Z</yt:uploaded></media:group></entry></feed>";
    final ContentResolver resolver = context.getContentResolver();
    // Parses the feed text directly, without the service or HTTP, storing through a FeedItem built
    // on the resolver. The thumbnail URL still points at the local server.
    new RssHandler().parse(new ByteArrayInputStream(feed.getBytes("UTF-8")), new FeedItem(resolver, 1, true, false), true);

    final Cursor c = resolver.query(EntryColumns.ENTRIES_URI, null, null, null, null);
    assertEquals(1, c.getCount());
    c.moveToFirst();
    // The summary comes from media:description, and the date comes from yt:uploaded:
    // 2010-01-02T03:04:05.000Z is stored as 2010-01-02 03:04:05.
    assertEquals("Clip|http://example.com/watch|About the clip|2010-01-02 03:04:05", row(c));
    // Of the two media:content elements, the http one with yt:format 5 is kept rather than the
    // rtsp one.
    assertEquals("http://example.com/v/1", c.getString(c.getColumnIndexOrThrow("media_link")));
    assertEquals(base + "/t.png", c.getString(c.getColumnIndexOrThrow("thumb")));
    assertThumbnail(resolver, c);
    c.close();
  }
}
