/*
 * Stores every attribute value it receives as the item's thumb field, whatever its index;
 * addMediaRules binds it to the url of a thumbnail nested in media content.
 */
package com.mivorio.dev162819.app336398;

import com.a.a.a.a;
import com.a.a.a.c;

final class MediaContentThumbnailRule extends a {

	@Override public final void a(int attrNo, String parsedText, Object obj) {
		FeedItem item = (FeedItem)obj;
		item.setField("thumb", parsedText);
	}
    
    MediaContentThumbnailRule(final FeedItemRules entries, final c matchType, final String pathString, final String... attrs) {
    	super(matchType, pathString, attrs);
    	
    	owner = entries;		
    }

    final FeedItemRules owner;
}
