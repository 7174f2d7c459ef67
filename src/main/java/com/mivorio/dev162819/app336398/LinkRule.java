package com.mivorio.dev162819.app336398;

import com.a.a.a.a;
import com.a.a.a.c;

final class LinkRule extends a {

	/**
	 * rel and type are set, null when absent, before href, so href is judged by its own element's
	 * values.
	 */
	@Override public final void a(int attrNo, String parsedText, Object obj) {
		FeedItem item = (FeedItem)obj;
		switch(attrNo) {
		case 0: //rel
			rel = parsedText;
			break;
		case 1: //type
			type = parsedText;
			break;
		case 2: //href
			href = parsedText;
			// always go with text/html
			if(type == null || type.equals("text/html")) {
				// try storing both rel="alternate" with blank rel
				if(rel == null || rel.equals("self") || rel.equals("alternate")) {
					// E.g. type null with rel "alternate" stores the href as link.
					item.setField("link", parsedText);
				}
			}
			// an image enclosure is stored as media link and thumbnail
			if(type != null && type.indexOf("image") != -1) {
				if(rel != null && rel.equals("enclosure")) {
		    		item.setField("media_link", parsedText);
		    		item.setField("thumb", parsedText);
				}					
			}
			break;
		}
	}

	private String href = "";
	private String rel = "";
	private String type = "";

	LinkRule(RssHandler rsshandler, c matchType, String pathString, String... strVarArgs) {
		super(matchType, pathString, strVarArgs);
		
		owner = rsshandler;
	}

	final RssHandler owner;
}
