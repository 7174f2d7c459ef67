package com.mivorio.dev162819.app336398;

import com.parser.xml.rules.AttributeHandler;
import com.parser.xml.rules.ElementRule;

/**
 * Writes every attribute value, whatever its index, into the item's thumb, replacing any earlier
 * value.
 */
final class ThumbHandler extends AttributeHandler {
    final FeedItemRules owner;
	
	ThumbHandler(final FeedItemRules s, final ElementRule c, final String s2, final String... array) {
        super(c, s2, array);
        owner = s;
	}

	@Override
	public final void handleParsedAttribute(final int n, final String s, final Object o) {
        ((FeedItem)o).setField("thumb", s);
	}
}
