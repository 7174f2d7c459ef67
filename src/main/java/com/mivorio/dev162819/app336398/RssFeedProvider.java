package com.mivorio.dev162819.app336398;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The feed's channels and entries over RssFeedDatabaseHelper: channels, entries, entries/<id> and
 * entrieslist (the list's rows, newest first). Each entry row gets a _data file in the app's cache
 * folder, which openFile serves, so EntryInsertRule writes the thumbnail and ThumbnailLoadTask
 * reads it through the entry's URI.
 */
public final class RssFeedProvider extends ContentProvider {
  static final String AUTHORITY = "com.mivorio.dev162819.app336398.provider.RSSFeed";

  private static final int CHANNELS = 1;
  private static final int ENTRIES = 2;
  private static final int ENTRY_ID = 3;
  private static final int ENTRIES_LIST = 4;

  private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

  static {
    MATCHER.addURI(AUTHORITY, "channels", CHANNELS);
    MATCHER.addURI(AUTHORITY, "entries", ENTRIES);
    MATCHER.addURI(AUTHORITY, "entries/#", ENTRY_ID);
    MATCHER.addURI(AUTHORITY, "entrieslist", ENTRIES_LIST);
  }

  private RssFeedDatabaseHelper helper;

  /** RssFeedDatabaseHelper's constructor opens the database and trims old entries: on startup. */
  @Override
  public boolean onCreate() {
    helper = new RssFeedDatabaseHelper(getContext());
    return true;
  }

  private SQLiteDatabase db() {
    return helper.getWritableDatabase();
  }

  /** The folder RssFeedDatabaseHelper.deleteCachedFiles clears. */
  private static File cacheDir() {
    return new File(Environment.getExternalStorageDirectory() + "/Android/data/com.mivorio.dev162819.app336398/cache");
  }

  private static String table(final Uri uri) {
    switch (MATCHER.match(uri)) {
      case CHANNELS:
        return "rssfeed_channel";
      case ENTRIES:
      case ENTRY_ID:
      case ENTRIES_LIST:
        return "rssfeed_entry";
      default:
        throw new IllegalArgumentException("Unknown URI " + uri);
    }
  }

  /** For entries/<id>, the caller's selection narrowed to that row; args() gives its values. */
  private static String where(final Uri uri, final String selection) {
    if (MATCHER.match(uri) != ENTRY_ID) {
      return selection;
    }
    return selection == null || selection.length() == 0 ? "_id=?" : "_id=? AND (" + selection + ")";
  }

  private static String[] args(final Uri uri, final String[] selectionArgs) {
    if (MATCHER.match(uri) != ENTRY_ID) {
      return selectionArgs;
    }
    final int count = selectionArgs == null ? 0 : selectionArgs.length;
    final String[] all = new String[count + 1];
    all[0] = uri.getLastPathSegment();
    if (count > 0) {
      System.arraycopy(selectionArgs, 0, all, 1, count);
    }
    return all;
  }

  @Override
  public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, String sortOrder) {
    if (sortOrder == null && MATCHER.match(uri) == ENTRIES_LIST) {
      sortOrder = "pubdate DESC";
    }
    final Cursor cursor = db().query(table(uri), projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder);
    cursor.setNotificationUri(getContext().getContentResolver(), uri);
    return cursor;
  }

  @Override
  public String getType(final Uri uri) {
    return null;
  }

  @Override
  public Uri insert(final Uri uri, final ContentValues values) {
    final SQLiteDatabase db = db();
    final long id = db.insertOrThrow(table(uri), null, values);
    final Uri row = ContentUris.withAppendedId(uri, id);
    if (MATCHER.match(uri) == ENTRIES) {
      final File dir = cacheDir();
      dir.mkdirs();
      final ContentValues data = new ContentValues();
      data.put("_data", new File(dir, id + ".jpg").getPath());
      db.update("rssfeed_entry", data, "_id=?", new String[] {String.valueOf(id)});
    }
    notifyChange(uri);
    return row;
  }

  @Override
  public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
    final int count = db().update(table(uri), values, where(uri, selection), args(uri, selectionArgs));
    notifyChange(uri);
    return count;
  }

  @Override
  public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
    final int count = db().delete(table(uri), where(uri, selection), args(uri, selectionArgs));
    notifyChange(uri);
    return count;
  }

  /** Opens the entry's _data file: "w" writes (creating it), "r" reads. */
  @Override
  public ParcelFileDescriptor openFile(final Uri uri, final String mode) throws FileNotFoundException {
    return openFileHelper(uri, mode);
  }

  /** Entry changes also reach the list's URI, so an open list refreshes by itself. */
  private void notifyChange(final Uri uri) {
    getContext().getContentResolver().notifyChange(uri, null);
    if (MATCHER.match(uri) != CHANNELS) {
      getContext().getContentResolver().notifyChange(EntryColumns.ENTRIES_LIST_URI, null);
    }
  }
}
