package com.mivorio.dev162819.app336398;

import com.parser.xml.rules.AttributeHandler;
import com.parser.xml.rules.ElementRule;

/**
 * Handles enclosure attributes by index: 0 is the link type and 1 is the URL. The type has to
 * arrive before the URL, because the image check reads the stored type.
 */
final class EnclosureAttributeHandler extends AttributeHandler {
    private String enclosureUrl;
    final FeedItemRules owner;
	private String linkType;
	
	EnclosureAttributeHandler(final FeedItemRules s, final ElementRule c, final String s2, final String... array) {
        super(c, s2, array);
		linkType = "";
		enclosureUrl = "";
        owner = s;
	}
	
	@Override
	public final void handleParsedAttribute(final int n, final String s, final Object o) {
        final FeedItem feedItem = (FeedItem)o;
		final String trace = "handleParsedAttribute: " + n;
		switch (n) {
	        default: {
                final String valueTrace = "link value: " + s;
	            break;
	        }
	        case 0: {
	            linkType = s;
	            final String typeTrace = "link type: " + linkType;
	            break;
	        }
	        case 1: {
	            enclosureUrl = s;
	            final StringBuilder append = new StringBuilder("image enclosure url: ").append(enclosureUrl);
	            final StringBuilder append2 = new StringBuilder("image enclosure type: ");
	            append2.append(linkType);
	            // Only an image-typed enclosure becomes the thumbnail. A missing type attribute
	            // arrives as null, so an enclosure without a type is no thumbnail.
	            if (linkType != null && linkType.indexOf("image") != -1) {
	            	feedItem.setField("thumb", enclosureUrl);;
	            	return;
	            }
	            break;
	        }
		}
	}
}
