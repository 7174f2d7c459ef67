/*
 * Takes the xml:base attribute at index 0 and, when it is non-null, stores it in the item's
 * "xmlbase" field; every other index is ignored.
 */
package com.mivorio.dev162819.app336398;

import com.a.a.a.a;
import com.a.a.a.c;

final class XmlBaseRule extends a {

	@Override public final void a(int attrNo, String parsedText, Object obj) {
		FeedItem item = (FeedItem)obj;
		switch(attrNo) {
		case 0: //xml:base
		    if(parsedText != null) {
		    	item.setField("xmlbase", parsedText);
		    }
		    break;
		}
	} 

	XmlBaseRule(RssHandler rsshandler, c matchType, String pathString, String... paramVarArgs) {
		super(matchType, pathString, paramVarArgs);
		
		owner = rsshandler;
	}

	final RssHandler owner;
}
