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
        this.enabled = enabled;
        this.resolver = contentResolver;
        this.timestamp = timestamp;
        this.cacheEnabled = cacheEnabled;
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

    public final void setField(final String field, String value) {
        if (field == "title") {
            this.title = value;
            return;
        }
        if (field == "link") {
            String url = value;
            if (url.startsWith("/")) {
                url = url.substring(1);
            }
            if (url != null) {
                if (this.baseUrl.equals("") || isAbsolute(url)) {
                    value = url;
                }
                else {
                    value = this.baseUrl + "/" + url;
                }
                this.link = value;
            }
            this.link = this.link.replaceAll("\u0000", "");
            this.link = this.link.trim();
            return;
        }
        if (field == "media_link") {
            String url = value;
            if (url.startsWith("/")) {
                url = url.substring(1);
            }
            if (url != null) {
                if (this.baseUrl.equals("") || isAbsolute(url)) {
                    value = url;
                }
                else {
                    value = this.baseUrl + "/" + url;
                }
                this.mediaLink = value;
            }
            this.mediaLink = this.mediaLink.replaceAll("\u0000", "");
            return;
        }
        if (field == "description") {
            if (!this.description.equals("")) {
                this.description += " ";
            }
            this.description += value;
            return;
        }
        if (field == "content") {
            if (!this.content.equals("")) {
                this.content += " ";
            }
            this.content += value;
            return;
        }
        if (field == "pubdate") {
            this.hasDate = true;
            this.pubDate = FeedDateParser.parseDate(value);
            return;
        }
        if (field == "updated") {
            this.hasDate = true;
            this.updatedDate = FeedDateParser.parseDate(value);
            return;
        }
        if (field == "thumb") {
            this.thumb = value;
            return;
        }
        if (field == "encoded") {
            this.encoded = value;
            return;
        }
        if (field == "xmlbase") {
            String base = value;
            if (base.startsWith("/")) {
                base = base.substring(1);
            }
            if (base.endsWith("/")) {
                base = base.substring(0, base.length() - 1);
            }
            if (this.baseUrl.equals("")) {
                if (!this.feedBase.equals("") && !isAbsolute(base)) {
                    this.baseUrl = this.feedBase + "/" + base;
                    return;
                }
                this.baseUrl = base;
                return;
            }
            else {
                this.baseUrl = this.baseUrl + "/" + base;
                return;
            }
        }
        else if (field == "feed_xmlbase") {
            String base = value;
            final int lastIndex = base.lastIndexOf("/");
            if (lastIndex != -1 && base.indexOf(".", lastIndex) != -1) {
                base = base.substring(0, lastIndex);
            }
            if (base.endsWith("/")) {
                base = base.substring(0, base.length() - 1);
            }
            this.feedBase = base;
            return;
        }
        else if (field == "channel_image") {
            this.channelImage = value;
        }
    }

    /** An http or https address, which xml:base leaves as it is. */
    private static boolean isAbsolute(final String url) {
        return url.indexOf("http://") != -1 || url.indexOf("https://") != -1;
    }

    final boolean parseThumbnail(final String html) {
        if (this.thumb == null || this.thumb.equals("")) {
            Document body = Jsoup.parse(html);
            if (body == null) {
                body = Jsoup.parseBodyFragment(html);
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
