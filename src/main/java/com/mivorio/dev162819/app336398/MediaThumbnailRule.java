package com.mivorio.dev162819.app336398;

import com.a.a.a.a;
import com.a.a.a.c;

final class MediaThumbnailRule extends a {

	/**
	 * Every value given is stored as thumb, whatever the attribute index.
	 */
	@Override public final void a(int attrNo, String parsedText, Object obj) {
		FeedItem item = (FeedItem)obj;
		// assume we have a MEDIA type element so just store this as a thumbnail
		item.setField("thumb", parsedText);
	}

	MediaThumbnailRule(FeedItemRules rssentries, c matchType, String pathString, String... paramVarArgs) {
		super(matchType, pathString, paramVarArgs);
		owner = rssentries;
	}

	final FeedItemRules owner;
}
