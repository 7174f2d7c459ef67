/*
 * Base for per-format item rule sets: a subclass supplies a field map and the item element path,
 * and these methods append rule objects to the caller's list. Each rule is bound to a path built
 * from getItemPath(), so one subclass fixes every path below. addExtraRules is an empty hook that
 * Rss20ItemRules overrides. Media and YouTube rules go through getGroupPath, which nests under the
 * item path.
 */
package com.mivorio.dev162819.app336398;

import com.a.a.a.c;

import java.util.ArrayList;
import java.util.Map;

abstract class FeedItemRules {
	public abstract Map getFieldMap(); 
	public abstract String getItemPath();

    public void addExtraRules(final ArrayList rules) {
    }

    /**
     * Registers the thumbnail, enclosure, Atom link and image rules; the media content rule is
     * added only when includeMediaContent is set, and the group thumbnail rule only when
     * addChannelImage is set.
     */
    public void addMediaRules(final ArrayList rules, boolean addChannelImage, boolean includeMediaContent) {

		// all thumbnail variants go into the thumb field
   		rules.add(new MediaThumbnailRule(this, c.ATTRIBUTE, getItemPath() + "/[http://search.yahoo.com/mrss/]thumbnail", "url"));
		// This path writes the media namespace without its trailing slash, so feeds that declare
		// it that way are covered as well.
		rules.add(new ThumbnailRule(this, c.ATTRIBUTE, getItemPath() + "/[http://search.yahoo.com/mrss]thumbnail", "url"));
		rules.add(new MediaContentThumbnailRule(this, c.ATTRIBUTE, getItemPath() + "/[http://search.yahoo.com/mrss/]content/[http://search.yahoo.com/mrss/]thumbnail", "url"));

		rules.add(new EnclosureAttributeHandler(this, c.ATTRIBUTE, getItemPath() + "/enclosure", "type", "url", "length"));
		
		if(includeMediaContent) {
			rules.add(new MediaContentHandler(this, c.ATTRIBUTE, getItemPath() + "/[http://search.yahoo.com/mrss/]content", "url", "type"));
		}
		
		rules.add(new ItemLinkHandler(this, c.ATTRIBUTE, getItemPath() + "/[http://www.w3.org/2005/Atom]link", "type", "rel", "href"));
		
		// both image/url and image are imported into the thumb field
		FeedRuleUtils.addTextRule(rules, "thumb", getItemPath() + "/image/url");
		FeedRuleUtils.addTextRule(rules, "thumb", getItemPath() + "/image");
		
		if(addChannelImage) {    	
    	   // The channel image rule reads the thumbnail url from inside the media group, not from
    	   // the item itself.
    	   rules.add(new ThumbHandler(this, c.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]thumbnail", "url"));
		}
    }

    /**
     * All four YouTube rules read from the media group: the thumbnail, the format-tagged content
     * url, the uploaded date as "updated" and the group description.
     */
    public void addYoutubeRules(final ArrayList rules) {
    	   rules.add(new ThumbValueHandler(this, c.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]thumbnail", "url"));
    	   rules.add(new MediaFormatRule(this, c.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]content", "url", "[http://gdata.youtube.com/schemas/2007]format"));
    	   FeedRuleUtils.addTextRule(rules, "updated", getGroupPath() + "/[http://gdata.youtube.com/schemas/2007]uploaded");
    	   FeedRuleUtils.addTextRule(rules, "description", getGroupPath() + "/[http://search.yahoo.com/mrss/]description");
    }
    
    public String getGroupPath() {
    	return getItemPath() + "/[http://search.yahoo.com/mrss/]group";
    }
}
