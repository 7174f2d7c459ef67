package com.mivorio.dev162819.app336398;

import com.parser.xml.rules.AttributeHandler;
import com.parser.xml.rules.ElementRule;

/**
 * Index 0 stores a value in linkType. Index 1 is tested for "image", and on a match linkType is
 * written to media_link, and to thumb when thumb is still empty.
 */
final class MediaContentHandler extends AttributeHandler {
    private String mediaUrl;
    final FeedItemRules owner;
	private String linkType;
	
	MediaContentHandler(final FeedItemRules s, final ElementRule c, final String s2, final String... array) {
        super(c, s2, array);
		linkType = "";
		mediaUrl = "";
        owner = s;
	}

	@Override
	public final void handleParsedAttribute(final int n, final String s, final Object o) {
        final FeedItem feedItem = (FeedItem)o;
        switch (n) {
	        default: {
	        	break;
	        }
	        case 0: {
	            linkType = s;
	            break;
	        }
	        case 1: {
	            mediaUrl = s;
	            if (mediaUrl == null || mediaUrl.indexOf("image") == -1) return;
	            final StringBuilder append = new StringBuilder("Media Content link: ").append("THUMB").append(" ").append(linkType);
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
