package com.mivorio.dev162819.app336398;

import com.a.a.a.a;
import com.a.a.a.c;

/**
 * Handles enclosure attributes by index: 0 is the link type and 1 is the URL. The type has to
 * arrive before the URL, because the image check reads the stored type.
 */
final class EnclosureAttributeHandler extends a {
    private String enclosureUrl;
    final FeedItemRules owner;
	private String linkType;
	
	EnclosureAttributeHandler(final FeedItemRules itemRules, final c matchType, final String pathString, final String... attributeNames) {
        super(matchType, pathString, attributeNames);
		linkType = "";
		enclosureUrl = "";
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
	            enclosureUrl = parsedText;
	            // Only an image-typed enclosure becomes the thumbnail. A missing type attribute
	            // arrives as null, so an enclosure without a type is no thumbnail.
	            if (linkType != null && linkType.indexOf("image") != -1) {
	            	feedItem.setField("thumb", enclosureUrl);
	            	return;
	            }
	            break;
	        }
		}
	}
}
