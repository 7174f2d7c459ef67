/*
 * Describes RSS 2.0 items under "/rss/channel/item" by mapping field keys to element paths for
 * FeedRuleUtils.addItemRules. The constructor's flag decides whether addExtraRules also registers
 * a MediaContentRule. Without that flag, only the channel image text rule is added.
 */
package com.mivorio.dev162819.app336398;

import com.a.a.a.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class Rss20ItemRules extends FeedItemRules {

	public Rss20ItemRules(boolean useMediaContent) {
		includeMediaContent = useMediaContent;
	}
	
	/**
	 * A new map is built on each call; it has no "content" or "updated" key, so addItemRules
	 * registers no rules for those fields.
	 */
	public final Map getFieldMap() {
		Map fieldMap = new HashMap();

		fieldMap.put("title",			"/rss/channel/item/title");

        fieldMap.put("link",			"/rss/channel/item/link");

        fieldMap.put("description",		"/rss/channel/item/description");

        fieldMap.put("pubdate",			"/rss/channel/item/pubDate");

        fieldMap.put("encoded",			"/rss/channel/item/[http://purl.org/rss/1.0/modules/content/]encoded");
        
        fieldMap.put("ITEM",			"/rss/channel/item");

		return fieldMap;
	}

	public final String getItemPath() {
		return "/rss/channel/item";
	}

	private boolean includeMediaContent = false;

	/**
	 * The channel image url sits outside the item path, yet its text rule still stores the value
	 * into the item's "channel_image" field.
	 */
	public final void addExtraRules(ArrayList rules) {
		// rss 2.0 channel image
		FeedRuleUtils.addTextRule(rules, "channel_image", "/rss/channel/image/url");

		if(includeMediaContent) {
                rules.add(new MediaContentRule(this, c.ATTRIBUTE, "/rss/channel/item/[http://search.yahoo.com/mrss/]content", "url", "type"));
		}
	}
}
