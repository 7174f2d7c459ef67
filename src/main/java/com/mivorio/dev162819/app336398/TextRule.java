/*
 * Stores an element's text in the item field named at construction; FeedRuleUtils.addTextRule
 * creates these rules, and the text "  Title " is stored as "Title ".
 */
package com.mivorio.dev162819.app336398;

import com.a.a.a.a;
import com.a.a.a.c;

final class TextRule extends a {

	@Override public final void a(String parsedText, Object obj) {
		FeedItem item = (FeedItem)obj;
		// strip leading whitespace before storing the text
		item.setField(field, parsedText.replaceAll("^\\s+", ""));
	} 

	TextRule(c matchType, String pathString, String[] attributeNames, String field) {
		super(matchType, pathString, attributeNames);
		this.field = field;
	}
	
	final String field;	
}
