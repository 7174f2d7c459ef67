package com.mivorio.dev162819.app336398;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.xml.sax.SAXException;

/**
 * Refreshes the feed named by the "feed_url" setting (default R.string.feed_url): downloads it,
 * makes sure its channel row exists and parses it with RssHandler, whose rules store each new
 * entry. A failure toasts on the main thread; either way the caller's ResultReceiver is told.
 */
public final class RssService extends IntentService {
  /** A ResultReceiver told when the refresh ended: result code 1 on success, 0 on failure. */
  static final String EXTRA_RECEIVER = "receiver";

  public RssService() {
    super("RssService");
  }

  @Override
  protected void onHandleIntent(final Intent intent) {
    final ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
    final String url = PreferenceManager.getDefaultSharedPreferences(this).getString("feed_url", getString(R.string.feed_url));
    int result = 0;
    try {
      final InputStream in = new URL(url).openStream();
      try {
        final ContentResolver resolver = getContentResolver();
        final FeedItem item = new FeedItem(resolver, channelId(resolver, url), true, false);
        new RssHandler().parse(in, item, isYoutube(url));
      } finally {
        in.close();
      }
      result = 1;
    } catch (final IOException e) {
      toastFailure();
    } catch (final SAXException e) {
      toastFailure();
    }
    if (receiver != null) {
      receiver.send(result, null);
    }
  }

  /** YouTube feeds keep their thumbnail and media link in a media:group. */
  private static boolean isYoutube(final String url) {
    final String host = Uri.parse(url).getHost();
    return host != null && host.contains("youtube");
  }

  /** The _id of the feed's channel row (link = the feed URL), added on its first refresh. */
  private static long channelId(final ContentResolver resolver, final String url) {
    final ContentValues values = new ContentValues();
    values.put("last_update", FeedDateParser.currentDate());
    final Cursor cursor = resolver.query(ChannelColumns.CONTENT_URI, new String[] {ChannelColumns._ID}, "link=?", new String[] {url}, null);
    try {
      if (cursor.moveToFirst()) {
        final long id = cursor.getLong(0);
        resolver.update(ChannelColumns.CONTENT_URI, values, "_id=?", new String[] {String.valueOf(id)});
        return id;
      }
    } finally {
      cursor.close();
    }
    values.put("title", url);
    values.put("link", url);
    return ContentUris.parseId(resolver.insert(ChannelColumns.CONTENT_URI, values));
  }

  private void toastFailure() {
    new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, getString(R.string.refresh_failed)));
  }
}
