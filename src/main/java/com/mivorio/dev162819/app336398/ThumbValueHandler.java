package com.mivorio.dev162819.app336398;

import com.a.a.a.a;
import com.a.a.a.c;

/**
 * Each attribute value, at any index, overwrites the item's thumb. The last value written wins.
 */
final class ThumbValueHandler extends a {
    final FeedItemRules owner;
	
	ThumbValueHandler(final FeedItemRules itemRules, final c matchType, final String pathString, final String... attributeNames) {
        super(matchType, pathString, attributeNames);
        owner = itemRules;
	}

	@Override
	public final void a(final int attrNo, final String parsedText, final Object obj) {
		((FeedItem)obj).setField("thumb", parsedText);
	}
}
