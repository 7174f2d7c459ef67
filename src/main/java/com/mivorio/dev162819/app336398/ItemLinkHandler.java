package com.mivorio.dev162819.app336398;

import com.parser.xml.rules.AttributeHandler;
import com.parser.xml.rules.ElementRule;

/**
 * Attribute indexes: 0 is the type, 1 the relation, 2 the href. The href must come last because it
 * acts on the type and relation stored by earlier calls.
 */
final class ItemLinkHandler extends AttributeHandler {
    private String href;
    final FeedItemRules owner;
	private String linkType;
	private String relation;
	
	ItemLinkHandler(final FeedItemRules s, final ElementRule c, final String s2, final String... array) {
        super(c, s2, array);
		linkType = "";
		relation = "";
		href = "";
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
	            relation = s;
	            break;
	        }
	        case 2: {
	            href = s;
        		final String hrefTrace = " Thumbnail link href: " + href;
	        	// An image-typed enclosure link sets both media_link and thumb.
	        	if (linkType != null && linkType.indexOf("image") != -1 && relation != null && relation.equals("enclosure")) {
	                final StringBuilder append = new StringBuilder("Media: ").append(href);
	                feedItem.setField("media_link", href);
	                feedItem.setField("thumb", href);
	            }
	            // Any non-null type other than text/html ends here. A null type still falls
	            // through to the link check.
	            if (linkType != null && !linkType.equals("text/html")) {
	                return;
	            }
	            final StringBuilder append3 = new StringBuilder("href time rel: ").append(relation).append(" Value is: ");
	            append3.append(s);
	            // A missing relation counts as a page link, the same as self and alternate.
	            if (relation == null || relation.equals("self") || relation.equals("alternate")) {
	            	feedItem.setField("link", s);
	            }
	            break;
	        }
	    }
	}
}
