package com.mivorio.dev162819.app336398;

import com.a.a.a.a;
import com.a.a.a.c;

final class ThumbnailRule extends a {

	/**
	 * Same as MediaThumbnailRule, registered for the mrss namespace without a trailing slash.
	 */
	@Override public final void a(int attrNo, String parsedText, Object obj) {
		FeedItem item = (FeedItem)obj;
		// assume we have a MEDIA type element so just store this as a thumbnail
		item.setField("thumb", parsedText);
	}

	ThumbnailRule(FeedItemRules rssentries, c matchType, String pathString, String... paramVarArgs) {
		super(matchType, pathString, paramVarArgs);
		
		owner = rssentries;
	}

	final FeedItemRules owner;
}
