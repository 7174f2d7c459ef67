package com.mivorio.dev162819.app336398;

import com.a.a.a.a;
import com.a.a.a.c;

/**
 * Attribute indexes: 0 is the type, 1 the relation, 2 the href. The href must come last because it
 * acts on the type and relation stored by earlier calls.
 */
final class ItemLinkHandler extends a {
    private String href;
    final FeedItemRules owner;
	private String linkType;
	private String relation;
	
	ItemLinkHandler(final FeedItemRules itemRules, final c matchType, final String pathString, final String... attributeNames) {
        super(matchType, pathString, attributeNames);
		linkType = "";
		relation = "";
		href = "";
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
	            relation = parsedText;
	            break;
	        }
	        case 2: {
	            href = parsedText;
	        	// An image-typed enclosure link sets both media_link and thumb.
	        	if (linkType != null && linkType.indexOf("image") != -1 && relation != null && relation.equals("enclosure")) {
	                feedItem.setField("media_link", href);
	                feedItem.setField("thumb", href);
	            }
	            // Any non-null type other than text/html ends here. A null type still falls
	            // through to the link check.
	            if (linkType != null && !linkType.equals("text/html")) {
	                return;
	            }
	            // A missing relation counts as a page link, the same as self and alternate.
	            if (relation == null || relation.equals("self") || relation.equals("alternate")) {
	            	feedItem.setField("link", parsedText);
	            }
	            break;
	        }
	    }
	}
}
