/*
 * Builds the rule list for one feed format from a FeedItemRules object. addItemRules adds a
 * TextRule for each field key that has a path in the map. It then adds an EntryInsertRule on the
 * item tag so a collected item gets stored, followed by the format's extra rules. Last come either
 * the YouTube rules or the media rules.
 */
package com.mivorio.dev162819.app336398;

import com.a.a.a.c;

import java.util.ArrayList;
import java.util.Map;

public final class FeedRuleUtils {
	
	public static void addTextRule(final ArrayList rules, final String keyString, final String pathString) {
    	// The rule gets an empty attribute-name array and matches character data, storing the
    	// element's text under keyString.
    	rules.add(new TextRule(c.CHARACTER, pathString, new String[0], keyString));
    }

	public final void addItemRules(final ArrayList rules, FeedItemRules itemRules, boolean hasSeparateChannel, boolean isYoutube, boolean includeMediaContent) {
		Map fieldMap = itemRules.getFieldMap();
		// A key missing from the map is skipped; Rss20ItemRules has no "content" or "updated"
		// entry, so no rules for those are added.
		String tmp = (String)fieldMap.get("title");
		if(tmp != null) {
			addTextRule(rules, "title", tmp);
		}
		
		tmp = (String)fieldMap.get("link");
		if(tmp != null) {
			addTextRule(rules, "link", tmp);			
		}
		
		tmp = (String)fieldMap.get("description");
		if(tmp != null) {
			addTextRule(rules, "description", tmp);
		}
		
		tmp = (String)fieldMap.get("content");
		if(tmp != null) {
			addTextRule(rules, "content", tmp);
		}
		
		tmp = (String)fieldMap.get("pubdate");
		if(tmp != null) { 
			addTextRule(rules, "pubdate", tmp);
		}

		tmp = (String)fieldMap.get("updated");
		if(tmp != null) { 
			addTextRule(rules, "updated", tmp);
		}

		tmp = (String)fieldMap.get("encoded");
		if(tmp != null) { 
			addTextRule(rules, "encoded", tmp);
		}

		tmp = (String)fieldMap.get("ITEM");
		if(tmp != null) {
			// stores the collected item when its tag ends
			rules.add(new EntryInsertRule(this, c.TAG, tmp));
		}
		
		itemRules.addExtraRules(rules);

		// YouTube takes precedence; media rules are added only when the feed is not YouTube and
		// hasSeparateChannel is true, otherwise neither set is added.
		if(isYoutube) {
			itemRules.addYoutubeRules(rules);
		}
		else if(hasSeparateChannel) {
			// deal with the common media elements
			itemRules.addMediaRules(rules, !isYoutube, includeMediaContent);
		}
	}
}
