package com.mivorio.dev162819.app336398;

import com.a.a.a.a;
import com.a.a.a.c;

/**
 * Writes every attribute value, whatever its index, into the item's thumb, replacing any earlier
 * value.
 */
final class ThumbHandler extends a {
    final FeedItemRules owner;
	
	ThumbHandler(final FeedItemRules itemRules, final c matchType, final String pathString, final String... attributeNames) {
        super(matchType, pathString, attributeNames);
        owner = itemRules;
	}

	@Override
	public final void a(final int attrNo, final String parsedText, final Object obj) {
        ((FeedItem)obj).setField("thumb", parsedText);
	}
}
