/*
 * Holds the two content URIs for feed entries; EntryInsertRule inserts each finished item into
 * ENTRIES_URI, while ENTRIES_LIST_URI names a separate entries list path.
 */
package com.mivorio.dev162819.app336398;

import android.net.Uri;
import android.provider.BaseColumns;

public final class EntryColumns implements BaseColumns {
	
	public static final Uri ENTRIES_URI =
		    Uri.parse("content://com.mivorio.dev162819.app336398.provider.RSSFeed/entries");
	public static final Uri ENTRIES_LIST_URI =
			Uri.parse("content://com.mivorio.dev162819.app336398.provider.RSSFeed/entrieslist");
}
