package com.mivorio.dev162819.app336398;

import com.a.a.a.a;
import com.a.a.a.c;

/**
 * Index 0 stores a value in linkType. Index 1 is tested for "image", and on a match linkType is
 * written to media_link, and to thumb when thumb is still empty.
 */
final class MediaContentHandler extends a {
    private String mediaUrl;
    final FeedItemRules owner;
	private String linkType;
	
	MediaContentHandler(final FeedItemRules itemRules, final c matchType, final String pathString, final String... attributeNames) {
        super(matchType, pathString, attributeNames);
		linkType = "";
		mediaUrl = "";
        owner = itemRules;
	}

	@Override
	public final void a(final int attrNo, final String parsedText, final Object obj) {
        final FeedItem feedItem = (FeedItem)obj;
        switch (attrNo) {
	        default: {
	        	break;
	        }
	        case 0: {
	            linkType = parsedText;
	            break;
	        }
	        case 1: {
	            mediaUrl = parsedText;
	            if (mediaUrl == null || mediaUrl.indexOf("image") == -1) return;
	            // An existing thumbnail is kept; only an empty one is filled here.
	            if ("".equals(feedItem.thumb)) {
	            	feedItem.setField("thumb", linkType);
	            }
	            feedItem.setField("media_link", linkType);
	            break;
	        }
	    }
	}
}
