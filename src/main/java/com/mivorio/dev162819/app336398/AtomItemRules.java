package com.mivorio.dev162819.app336398;

import java.util.HashMap;
import java.util.Map;

/**
 * Field paths for Atom entries under /feed/entry. The entry's link is an attribute, read by
 * RssHandler's LinkRule, so the map has none.
 */
final class AtomItemRules extends FeedItemRules {
	static final String ATOM = "[http://www.w3.org/2005/Atom]";

	public final Map getFieldMap() {
		Map fieldMap = new HashMap();
		fieldMap.put("title",			getItemPath() + "/" + ATOM + "title");
		fieldMap.put("description",		getItemPath() + "/" + ATOM + "summary");
		fieldMap.put("content",			getItemPath() + "/" + ATOM + "content");
		fieldMap.put("pubdate",			getItemPath() + "/" + ATOM + "published");
		// An entry without published takes its updated date (EntryInsertRule).
		fieldMap.put("updated",			getItemPath() + "/" + ATOM + "updated");
		fieldMap.put("ITEM",			getItemPath());
		return fieldMap;
	}

	public final String getItemPath() {
		return "/" + ATOM + "feed/" + ATOM + "entry";
	}
}
