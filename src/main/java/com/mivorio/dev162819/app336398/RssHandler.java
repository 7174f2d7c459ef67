package com.mivorio.dev162819.app336398;

import android.database.Cursor;

import com.a.a.a.a;
import com.a.a.a.b;
import com.a.a.a.c;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xml.sax.SAXException;

/**
 * Parses an RSS 2.0 or Atom feed into FeedItems, each stored by EntryInsertRule at its item's end
 * tag. Both formats' rules are given at once: their paths differ (/rss/channel/item and
 * /feed/entry in Atom's namespace), so only the document's own format matches.
 */
final class RssHandler {

	/** Parses the stream into item, which the rules fill and store one item at a time. */
	final void parse(final InputStream in, final FeedItem item, final boolean isYoutube) throws IOException, SAXException {
		final ArrayList rules = new ArrayList();
		final FeedRuleUtils utils = new FeedRuleUtils();

		final Rss20ItemRules rss = new Rss20ItemRules(true);
		rules.add(new StoredEntryRule(c.TAG, rss.getItemPath()));
		utils.addItemRules(rules, rss, true, isYoutube, true);

		// Atom has no channel element apart from its entries, so it takes no media rules.
		final AtomItemRules atom = new AtomItemRules();
		final String feed = "/" + AtomItemRules.ATOM + "feed";
		rules.add(new StoredEntryRule(c.TAG, atom.getItemPath()));
		utils.addItemRules(rules, atom, false, isYoutube, true);
		// After the entry's EntryInsertRule, whose start-tag reset would clear the base.
		rules.add(new XmlBaseRule(this, c.ATTRIBUTE, atom.getItemPath(), "[http://www.w3.org/XML/1998/namespace]base"));
		rules.add(new LinkRule(this, c.ATTRIBUTE, atom.getItemPath() + "/" + AtomItemRules.ATOM + "link", "rel", "type", "href"));
		rules.add(new FeedXmlBaseRule(this, c.ATTRIBUTE, feed, "[http://www.w3.org/XML/1998/namespace]base"));

		new b(rules).parse(in, item);
	}

	/**
	 * Comes before the item's EntryInsertRule: at the end tag it marks an item whose link this
	 * channel already stored as read, so EntryInsertRule skips it and a refresh adds no entry twice.
	 */
	private static final class StoredEntryRule extends a {
		StoredEntryRule(final c matchType, final String pathString) {
			super(matchType, pathString);
		}

		@Override public final void a(final boolean isStart, final Object obj) {
			final FeedItem item = (FeedItem)obj;
			if (isStart) {
				return;
			}
			final Cursor cursor = item.resolver.query(EntryColumns.ENTRIES_URI, new String[] {EntryColumns._ID},
					"link=? AND channel_id=?", new String[] {item.link, String.valueOf(item.timestamp)}, null);
			if (cursor.getCount() > 0) {
				item.unread = false;
			}
			cursor.close();
		}
	}
}
