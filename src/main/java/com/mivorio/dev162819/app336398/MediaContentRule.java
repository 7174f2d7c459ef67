/*
 * Records the url attribute first; then, when the type attribute contains "image", such as
 * "image/jpeg", it stores that url as the item's media_link.
 */
package com.mivorio.dev162819.app336398;

import com.a.a.a.a;
import com.a.a.a.c;

final class MediaContentRule extends a {

	@Override public final void a(int attrNo, String parsedText, Object obj) {
		FeedItem item = (FeedItem)obj;
		switch(attrNo) {
		case 0: //url
			mediaUrl = parsedText;
			break;
		case 1: //type
			mediaType = parsedText;
			// only image content is stored as the media link
			if(mediaType != null && mediaType.indexOf("image") != -1) {
				item.setField("media_link", mediaUrl);
			}
			break;
		}
	}
    
    /**
     * Both values are kept in fields between calls, so the type step can reuse the url seen just
     * before it.
     */
    private String mediaUrl = "";
    private String mediaType = "";

    MediaContentRule(Rss20ItemRules rss20ItemRules, c matchType, String pathString, String... strVarArgs) {
    	super(matchType, pathString, strVarArgs);
    	
    	owner = rss20ItemRules;		
    }

    final Rss20ItemRules owner;

}
