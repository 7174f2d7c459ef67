package com.mivorio.dev162819.app336398;

import com.parser.xml.rules.AttributeHandler;
import com.parser.xml.rules.ElementRule;

/**
 * Each attribute value, at any index, overwrites the item's thumb. The last value written wins.
 */
final class ThumbValueHandler extends AttributeHandler {
    final FeedItemRules owner;
	
	ThumbValueHandler(final FeedItemRules s, final ElementRule c, final String s2, final String... array) {
        super(c, s2, array);
        owner = s;
	}

	@Override
	public final void handleParsedAttribute(final int n, final String s, final Object o) {
		((FeedItem)o).setField("thumb", s);
	}
}
