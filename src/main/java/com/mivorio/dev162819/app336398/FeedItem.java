package com.mivorio.dev162819.app336398;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class FeedItem {
    boolean cacheEnabled;
    String channelImage;
    String content;
    String description;
    private String feedBase;
    boolean hasDate;
    boolean enabled;
    String link;
    String thumb;
    String encoded;
    private String baseUrl;
    String title;
    String updatedDate;
    String pubDate;
    String now;
    boolean unread;
    ContentResolver resolver;
    long timestamp;
    String mediaLink;

    FeedItem(final ContentResolver contentResolver, final long timestamp, final boolean enabled, final boolean cacheEnabled) {
        super();
        this.cacheEnabled = false;
        this.enabled = enabled;
        this.resolver = contentResolver;
        this.timestamp = timestamp;
        this.cacheEnabled = cacheEnabled;
        this.now = "";
        this.now = FeedDateParser.currentDate();
        this.reset();
        this.feedBase = "";
        this.channelImage = "";
    }

    public final void reset() {
        this.title = "";
        this.link = "";
        this.mediaLink = "";
        this.thumb = "";
        this.description = "";
        this.content = "";
        this.pubDate = this.now;
        this.updatedDate = "";
        this.encoded = "";
        this.baseUrl = "";
        this.unread = true;
        this.hasDate = false;
    }

    public final void setField(final String def, String baseUrl) {
        if (def == "title") {
            this.title = baseUrl;
            return;
        }
        if (def == "link") {
            String substring = baseUrl;
            if (substring.startsWith("/")) {
                substring = substring.substring(1);
            }
            if (substring != null) {
                if (this.baseUrl.equals("") || isAbsolute(substring)) {
                    baseUrl = substring;
                }
                else {
                    baseUrl = this.baseUrl + "/" + substring;
                }
                this.link = baseUrl;
            }
            this.link = this.link.replaceAll("\u0000", "");
            this.link = this.link.trim();
            return;
        }
        if (def == "media_link") {
            String substring2 = baseUrl;
            if (substring2.startsWith("/")) {
                substring2 = substring2.substring(1);
            }
            if (substring2 != null) {
                if (this.baseUrl.equals("") || isAbsolute(substring2)) {
                    baseUrl = substring2;
                }
                else {
                    baseUrl = this.baseUrl + "/" + substring2;
                }
                this.mediaLink = baseUrl;
            }
            this.mediaLink = this.mediaLink.replaceAll("\u0000", "");
            final String mediaLinkTrace = "RSSFeed.Entries.MEDIA_LINK: " + this.mediaLink;
            return;
        }
        if (def == "description") {
            if (!this.description.equals("")) {
                this.description += " ";
            }
            this.description += baseUrl;
            return;
        }
        if (def == "content") {
            if (!this.content.equals("")) {
                this.content += " ";
            }
            this.content += baseUrl;
            return;
        }
        if (def == "pubdate") {
            this.hasDate = true;
            this.pubDate = FeedDateParser.parseDate(baseUrl);
            return;
        }
        if (def == "updated") {
            this.hasDate = true;
            this.updatedDate = FeedDateParser.parseDate(baseUrl);
            return;
        }
        if (def == "thumb") {
            this.thumb = baseUrl;
            return;
        }
        if (def == "encoded") {
            this.encoded = baseUrl;
            return;
        }
        if (def == "xmlbase") {
            String substring3 = baseUrl;
            if (substring3.startsWith("/")) {
                substring3 = substring3.substring(1);
            }
            if (substring3.endsWith("/")) {
                substring3 = substring3.substring(0, substring3.length() - 1);
            }
            if (this.baseUrl.equals("")) {
                if (!this.feedBase.equals("") && !isAbsolute(substring3)) {
                    this.baseUrl = this.feedBase + "/" + substring3;
                    return;
                }
                this.baseUrl = substring3;
                return;
            }
            else {
                this.baseUrl = this.baseUrl + "/" + substring3;
                return;
            }
        }
        else if (def == "feed_xmlbase") {
            String substring4 = baseUrl;
            final int lastIndex = substring4.lastIndexOf("/");
            if (lastIndex != -1 && substring4.indexOf(".", lastIndex) != -1) {
                substring4 = substring4.substring(0, lastIndex);
            }
            if (substring4.endsWith("/")) {
                substring4 = substring4.substring(0, substring4.length() - 1);
            }
            this.feedBase = substring4;
            return;
        }
        else if (def == "channel_image") {
            this.channelImage = baseUrl;
        }
    }

    /** An http or https address, which xml:base leaves as it is. */
    private static boolean isAbsolute(final String url) {
        return url.indexOf("http://") != -1 || url.indexOf("https://") != -1;
    }

    final boolean parseThumbnail(final String s) {
        if (this.thumb == null || this.thumb.equals("")) {
            Document body = Jsoup.parse(s);
            if (body == null) {
                body = Jsoup.parseBodyFragment(s);
            }
            if (body != null) {
                final Element element = body.select("img").first();
                if (element != null) {
                    this.thumb = element.attr("src");
                }
            }
            if (this.thumb != null && !this.thumb.equals("")) {
                return true;
            }
        }
        return false;
    }
}
