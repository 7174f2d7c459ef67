package com.mivorio.dev162819.app336398;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.a.a.a.a;
import com.a.a.a.c;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Completes each parsed item: fills missing fields, builds a plain summary, fetches a scaled
 * thumbnail and inserts the entry.
 */
final class EntryInsertRule extends a {

	@Override public final void a(boolean isStart, Object obj) {
		FeedItem item = (FeedItem)obj;

		// At the start tag the item is only cleared and nothing is stored.
		if(isStart) {
			item.reset();
		}
		else {
			// insert into database, but only if it is unread
			if(!item.unread) {
				return;
			}
			
			ContentValues values = new ContentValues();
			// encoded fills description and content only where those are null or empty.
			if((item.description == null || item.description.equals("")) &&
					item.encoded != null && !item.encoded.equals("")) {
				item.description = item.encoded;
			}
			if((item.content == null || item.content.equals("")) &&
					item.encoded != null && !item.encoded.equals("")) {
				item.content = item.encoded;
			}
			
			// pubDate equal to now means no date was parsed; updatedDate replaces it if present.
			if (item.pubDate.equals(item.now)) {
				// we need to use a different date as the item didn't store a proper pub date
				if (item.updatedDate == null || item.updatedDate.equals("")) {
					item.hasDate = false;
				}
				else {
					item.pubDate = item.updatedDate;
					item.hasDate = true;
				}
			}
			else {
				// should be a good publication date
				item.hasDate = true;
			}

			if(item.enabled && (item.thumb == null || item.thumb.equals(""))) {
				//try to use the media link, this we hope will be a thumbnail
				//or at least an enclosure link to an image
				item.thumb = item.mediaLink;
			}

			// Thumbnail fallback order is thumb, media link, an image in description, then
			// content, then encoded, then the channel image.
			if(item.enabled && (item.thumb == null || item.thumb.equals("")) && 
					!item.parseThumbnail(item.description) && 
					!item.parseThumbnail(item.content)) {
				if(!item.parseThumbnail(item.encoded))
					item.thumb = item.channelImage;
			}

			// a "/192x/" thumbnail gets its "/736x/" version as the media link
			if(item.cacheEnabled && item.thumb != null && item.thumb.contains("/192x/")) 
			{
				// get full image 
				String fullImagePath = item.thumb.replace("/192x/", "/736x/");

				if(fullImagePath != null && !fullImagePath.equals("")) {
					// E.g. thumb .../192x/a.jpg gives media link .../736x/a.jpg, and a non-empty
					// title gains "...".
					item.mediaLink = fullImagePath;
					if(item.title != null && !item.title.equals("")) {
						item.title += "...";
					}
				}
			}

			values.put("title", item.title);
			values.put("link", item.link);
			values.put("media_link", item.mediaLink);

			values.put("description", item.description);
			values.put("content", item.content);
			values.put("channel_id", item.timestamp);
			values.put("pubdate", item.pubDate);
			values.put("updated", item.updatedDate);
			values.put("thumb", item.thumb);

			String summary = item.description;
			String content = item.content;
			if(summary == null || summary.equals("")) {
				summary = content;
			}

			// create a summary and strip tags etc
			Document document = Jsoup.parse(summary);
			if(document == null) {
				document = Jsoup.parseBodyFragment(summary);
			}
			if(document != null) {
				// body().text() drops the tags, leaving plain text for the summary.
				summary = document.body().text();
			}

			// Longer summaries are cut to their first 300 characters; shorter ones are kept whole.
			int summaryLen = 300;
			if(summary.length() > summaryLen) {
				summary = summary.substring(0, summaryLen);
			}

			values.put("summary", summary);

			InputStream in=null;
			InputStream bitmapIn=null;
			Bitmap bitmap = null;
			if(item.enabled && item.thumb != null && !item.thumb.equals("")) {
				// download, scale down and keep the thumbnail bitmap
				try {
					in=new URL(item.thumb).openStream();
					BufferedInputStream bufin = new BufferedInputStream(in, 4096);

					BitmapFactory.Options options = new BitmapFactory.Options();
					// The first pass reads only the image size and allocates no pixels.
					options.inJustDecodeBounds = true;

					BitmapFactory.decodeStream(new FullySkippingInputStream(bufin), null, options);
					if(options.outWidth != -1 && options.outHeight != -1) {
						// estimate a sample size
						boolean scaleByHeight = Math.abs(options.outHeight - 100) >= Math.abs(options.outWidth - 100);
						if(options.outHeight * options.outWidth > 200*200) {
							options.inSampleSize = (int)Math.pow(2d, Math.floor(Math.log(scaleByHeight ? (options.outHeight / 100) : (options.outWidth / 100)) / Math.log(2d)));
						}

						options.inJustDecodeBounds = false;
					}
					else {
						// When the size is unknown, the image is decoded at full size with default
						// options.
						options = null;
					}
					bufin.close();
					if(in!=null)in.close();
					in=null;

					// second time around, re-download the bitmap
					bitmapIn = new URL(item.thumb).openStream();
					bufin = new BufferedInputStream(bitmapIn, 4096);

					bitmap = BitmapFactory.decodeStream(new FullySkippingInputStream(bufin), null, options);

					if(bitmap == null) {
						values.put("thumb", "");
					}

					bufin.close();
					if(bitmapIn != null)bitmapIn.close();
					bitmapIn = null;
				}
				catch(Exception e) {
					// clear the thumb so it is made clear there is none, and close what is still open
					values.put("thumb", "");							   
					try {
						if(in != null) in.close();
						if(bitmapIn != null) bitmapIn.close();
					}
					catch(Exception closeError) {
					}
				}
			}

			// The row is inserted first, because the bitmap is written through the new row's URI.
			Uri uri = item.resolver.insert(EntryColumns.ENTRIES_URI, values);
			if (bitmap != null) {
				try {
					OutputStream os = item.resolver.openOutputStream(uri, "w");
					// JPEG at quality 50. Write errors are ignored and the inserted row remains.
					bitmap.compress(Bitmap.CompressFormat.JPEG, 50, os);
					os.flush();
					os.close();
				}
				catch(Exception e){
				}
			}
		}
	}

	EntryInsertRule(FeedRuleUtils feedRuleUtils, c matchType, String pathString, String... paramVarArgs) {
		super(matchType, pathString, paramVarArgs);
		owner = feedRuleUtils;
	}
	
	final FeedRuleUtils owner;
}
