/*
 * Registered by addYoutubeRules for media content: it keeps the url attribute and, only when the
 * format attribute equals "5", stores that url as media_link; other formats leave it untouched.
 */
package com.mivorio.dev162819.app336398;

import com.a.a.a.a;
import com.a.a.a.c;

final class MediaFormatRule extends a {

	@Override public final void a(int attrNo, String parsedText, Object obj) {
		FeedItem item = (FeedItem)obj;
		switch(attrNo) {
		case 0: //url
			mediaUrl = parsedText;
			break;
		case 1: //format 
			mediaFormat = parsedText;
			if(mediaFormat != null) {
				// only format 5 is used as the media link
				if(mediaFormat.equals("5")) {
					item.setField("media_link", mediaUrl);
				}				
			}
			break;
		}		
	}

	private String mediaUrl = "";
	private String mediaFormat = "";

	MediaFormatRule(FeedItemRules rssentries, c matchType, String pathString, String... paramVarArgs) {
		super(matchType, pathString, paramVarArgs);
		
		owner = rssentries;
	}

	final FeedItemRules owner;
}
