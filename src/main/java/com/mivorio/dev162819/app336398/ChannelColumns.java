/*
 * Holds the content URI for the feed provider's channels table, alongside BaseColumns' _ID.
 */
package com.mivorio.dev162819.app336398;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ChannelColumns implements BaseColumns {
	public static final Uri CONTENT_URI =
 	       Uri.parse("content://com.mivorio.dev162819.app336398.provider.RSSFeed/channels");
}
