/*
 * Binds RSS entry rows from a database cursor to list items. newView inflates a row and stores an
 * ItemViewHolder in its tag; bindView fills that holder with the HTML-rendered title, a trimmed
 * summary, a relative date and, when thumbnails are on, a bitmap from a shared soft-reference
 * cache keyed by entry URI, or else starts a ThumbnailLoadTask. Column indexes are looked up once
 * in the constructors, so the cursor must carry all eight named columns. onContentChanged records
 * the top entry's id before the cursor refreshes and scrolls back to it afterwards.
 */
package com.mivorio.dev162819.app336398;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.ref.SoftReference;
import java.util.Date;
import java.util.concurrent.ConcurrentHashMap;

public final class RssEntryAdapter extends CursorAdapter {
  /**
   * Transparent drawable that PlaceholderImageGetter returns for every inline image in titles, so
   * no image is loaded for them.
   */
  protected static ColorDrawable placeholderDrawable = new ColorDrawable(Color.TRANSPARENT);
  /**
   * Keyed by entry URI string; soft references let the garbage collector reclaim bitmaps under
   * memory pressure, and bindView drops keys whose bitmap is gone.
   */
  protected static final ConcurrentHashMap<String, SoftReference<Bitmap>> thumbnailCache =
      new ConcurrentHashMap<String, SoftReference<Bitmap>>(15);
  static Html.ImageGetter imageGetter = new PlaceholderImageGetter();

  protected final android.view.LayoutInflater inflater;
  protected Context context;
  protected int titleViewId;
  protected int descriptionViewId;
  protected int dateViewId;
  protected int thumbnailViewId;
  protected int layoutResId;
  protected int idColumn;
  protected int titleColumn;
  protected int summaryColumn;
  protected int linkColumn;
  protected int contentColumn;
  protected int pubDateColumn;
  protected int thumbColumn;
  protected int mediaLinkColumn;
  /**
   * Set only by the thumbnail constructor; while false, newView leaves thumbView null and bindView
   * skips thumbnails.
   */
  protected boolean showThumbnails = false;
  protected boolean preferMediaLink = false;
  /**
   * Both must be nonzero for newView to resize the thumbnail and its overlay; zero keeps the
   * layout's own size.
   */
  protected int thumbWidth = 0;
  protected int thumbHeight = 0;
  protected int thumbGravity = android.view.Gravity.CENTER;
  /**
   * When true, onContentChanged treats list position 0 as a header row, not an entry.
   */
  protected boolean hasHeader;
  protected ListView listView;

  public RssEntryAdapter(final Context context, final Cursor c, final ListView listView, final int layoutResId) {
    // With autoRequery true the adapter reacts to changes in the cursor's content, which is what
    // calls onContentChanged below.
    super(context, c, true);

    this.context = context;
    inflater = android.view.LayoutInflater.from(this.context);
    this.layoutResId = layoutResId;
    // getColumnIndexOrThrow throws IllegalArgumentException for a missing column, so a cursor
    // lacking any of these fails here.
    idColumn = getCursor().getColumnIndexOrThrow("_id");
    titleColumn = getCursor().getColumnIndexOrThrow("title");
    summaryColumn = getCursor().getColumnIndexOrThrow("summary");
    linkColumn = getCursor().getColumnIndexOrThrow("link");
    contentColumn = getCursor().getColumnIndexOrThrow("content");
    pubDateColumn = getCursor().getColumnIndexOrThrow("pubdate");
    thumbColumn = getCursor().getColumnIndexOrThrow("thumb");
    mediaLinkColumn = getCursor().getColumnIndexOrThrow("media_link");
    titleViewId = R.id.entry_title;
    descriptionViewId = R.id.entry_description;
    dateViewId = R.id.entry_date;
    this.listView = listView;
    hasHeader = false;
  }

  /**
   * The byte marker only selects this overload, which also turns thumbnails on and finds them by
   * R.id.thumbnail.
   */
  public RssEntryAdapter(final Context context, final Cursor c, final ListView listView, final int layoutResId,
                         final byte marker) {
    super(context, c, true);

    this.context = context;
    inflater = android.view.LayoutInflater.from(this.context);
    this.layoutResId = layoutResId;
    idColumn = getCursor().getColumnIndexOrThrow("_id");
    titleColumn = getCursor().getColumnIndexOrThrow("title");
    summaryColumn = getCursor().getColumnIndexOrThrow("summary");
    linkColumn = getCursor().getColumnIndexOrThrow("link");
    contentColumn = getCursor().getColumnIndexOrThrow("content");
    pubDateColumn = getCursor().getColumnIndexOrThrow("pubdate");
    thumbColumn = getCursor().getColumnIndexOrThrow("thumb");
    mediaLinkColumn = getCursor().getColumnIndexOrThrow("media_link");
    titleViewId = R.id.entry_title;
    descriptionViewId = R.id.entry_description;
    dateViewId = R.id.entry_date;
    thumbnailViewId = R.id.thumbnail;
    showThumbnails = true;
    this.listView = listView;
    hasHeader = false;
  }

  /**
   * Null bitmaps are ignored. bindView finds a bitmap only if the key is the entry's URI string,
   * built from EntryColumns.ENTRIES_URI and the entry id.
   */
  static void addBitmapToCache(final String key, final Bitmap bitmap) {
    if(bitmap != null) {
      thumbnailCache.put(key, new SoftReference<Bitmap>(bitmap));
    }
  }

  @Override
  public final void bindView(final View view, final Context context, final Cursor cursor) {
    if(view != null && cursor != null) {
      final ItemViewHolder holder = (ItemViewHolder) view.getTag();

      if(holder != null) {
        // onContentChanged finds the row again by the entry's _id.
        holder.entryId = cursor.getInt(idColumn);
        if(showThumbnails && holder.thumbView != null) {
          final ImageView thumbView = holder.thumbView;
          if(thumbView != null && cursor != null) {
            // Detach any pending thumbnail task from this view
            thumbView.setTag(null);
            try {
              Uri entryUri = ContentUris.withAppendedId(EntryColumns.ENTRIES_URI, cursor.getInt(idColumn));
              if(entryUri != null) {
                String entryUriString = entryUri.toString();
                Bitmap cachedImage = null;
                // A reference whose bitmap was reclaimed is removed, so the thumbnail is loaded
                // again below.
                SoftReference<Bitmap> cachedImageRef = thumbnailCache.get(entryUriString);

                if(cachedImageRef != null) {
                  cachedImage = cachedImageRef.get();
                  if(cachedImage == null) {
                    thumbnailCache.remove(entryUriString);
                  }
                }

                if(cachedImage != null) {
                  thumbView.setImageBitmap(cachedImage);
                  thumbView.setTag(null);
                } else {
                  String contentUrl = null;

                  // With preferMediaLink set, media_link is tried first; a null or empty media
                  // link falls back to the thumb column.
                  if(preferMediaLink) {
                    contentUrl = cursor.getString(mediaLinkColumn);
                  }

                  if(contentUrl == null || contentUrl.equals("")) {
                    contentUrl = cursor.getString(thumbColumn);
                  }

                  // Only attempt to retrieve thumbnails if we have a content URL
                  if(contentUrl != null && !contentUrl.equals("")) {
                    // The old bitmap is cleared so a reused row shows no other entry's thumbnail
                    // while the task runs; the task is kept in the view's tag, which the next bind
                    // of this view overwrites first.
                    thumbView.setImageBitmap(null);
                    final ThumbnailLoadTask standardThumbnailTask = new ThumbnailLoadTask(this, thumbView);
                    thumbView.setTag(standardThumbnailTask);
                    // The task gets the entry URI, not contentUrl; the URL only decides whether a
                    // load is tried at all.
                    standardThumbnailTask.execute(entryUri);
                  } else {
                    thumbView.setImageResource(R.drawable.rss_feed_default);
                  }

                }
              }
            } catch(final java.lang.Exception e) {
              // A thumbnail that cannot be shown is skipped
            }
          }
        }
        if(holder.titleView != null) {
          final String titleHtml = cursor.getString(titleColumn);
          if(titleHtml != null) {
            // Titles may hold HTML; any img tags in them resolve to the shared transparent
            // drawable.
            holder.titleView.setText(Html.fromHtml(titleHtml, imageGetter, null));
          } else {
            holder.titleView.setText("");
          }
        }
        if(holder.subtitleView != null) {
          final String subtitle = cursor.getString(summaryColumn); 
          if(subtitle != null) {
            // The check runs before trimming: a summary equal to the title, or empty, is hidden;
            // otherwise leading whitespace is stripped, so "  Hello" shows as "Hello".
            if(subtitle.equals(cursor.getString(titleColumn)) || subtitle.equals("")) {
              holder.subtitleView.setVisibility(View.GONE);
            } else {
              holder.subtitleView.setText(subtitle.replaceAll("^\\s+", ""));
              // Rows are reused, so a view hidden for an earlier entry must be shown again.
              if(holder.subtitleView.getVisibility() != View.VISIBLE) {
                holder.subtitleView.setVisibility(View.VISIBLE);
              }
            }
          } else {
            holder.subtitleView.setVisibility(View.GONE);
          }
        }
        if(holder.dateView != null) {
          final String dateAttribute = cursor.getString(pubDateColumn);
          if(dateAttribute != null && !dateAttribute.equals("")) {
            final Date feedDate = FeedDateParser.parse(dateAttribute);
            final Date now = new Date();
            // An unparsable date clears the text but leaves the view's visibility as it was.
            if(feedDate != null) {
              holder.dateView.setText(FeedDateParser.formatRelative(feedDate, now));
              holder.dateView.setVisibility(View.VISIBLE);
            } else {
              holder.dateView.setText("");
            }
          } else {
            holder.dateView.setText("");
          }
        }
      }
    }
  }

  @Override
  public final View newView(final Context context, final Cursor cursor, final ViewGroup parent) {
    // With attachToRoot false the parent only supplies layout params; the ListView adds the row
    // itself.
    final View v = inflater.inflate(layoutResId, parent, false);
    if(v != null) {
      final ItemViewHolder holder = new ItemViewHolder();
      holder.titleView = (TextView) v.findViewById(titleViewId);
      holder.subtitleView = (TextView) v.findViewById(descriptionViewId);
      holder.dateView = (TextView) v.findViewById(dateViewId);
      if(showThumbnails) {
        holder.thumbView = (ImageView) v.findViewById(thumbnailViewId);
      } else {
        holder.thumbView = null;
      }
      if(thumbWidth != 0 && thumbHeight != 0) {
        if(holder.thumbView != null) {
          holder.thumbView.setLayoutParams(new android.widget.FrameLayout.LayoutParams(thumbWidth, thumbHeight, android.view.Gravity.CENTER));
          // The selector overlay gets the same size and centring so it lines up with the resized
          // thumbnail.
          android.widget.ImageView thumbnailOverlay = (android.widget.ImageView) v.findViewById(R.id.thumbnail_selector);
          if(thumbnailOverlay != null) {
            thumbnailOverlay.setLayoutParams(new android.widget.FrameLayout.LayoutParams(thumbWidth, thumbHeight, android.view.Gravity.CENTER));
          }
        }
      }
      v.setTag(holder);
    }
    return v;
  }

  // Keeps the first visible entry in place when the data changes.
  @Override
  protected final void onContentChanged() {
    // entryId -1 means no top entry was found; position is the entry index of the first visible
    // row, one less than its list position when a header is present.
    int entryId = -1;
    int position = 0;
    if(listView != null) {
      position = listView.getFirstVisiblePosition() - (hasHeader ? 1 : 0);
      // A negative position means the header itself is first visible, and then nothing is
      // restored.
      if(position >= 0) {
        final View v = listView.getChildAt(0);
        if(v != null) {
          final ItemViewHolder holder = (ItemViewHolder) v.getTag();
          if(holder != null) {
            entryId = holder.entryId;
          }
        }
      }
    }

    // The base refresh runs in between, so the id comes from the old rows and is searched for in
    // the new cursor.
    super.onContentChanged();

    if(entryId != -1 && listView != null) {
      final Cursor cursor = getCursor();
      // An empty or closed cursor ends the search at once.
      if(cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
        int currentPosition = 0;
        do {
          if(cursor.getInt(idColumn) == entryId) {
            if(currentPosition != position) {
              // Shifts the list by how far the entry moved and keeps its top offset. Example:
              // header present and first visible 6, so position 5; the entry now at index 8 gives
              // 8 - 5 + 6 = 9, which is index 8 plus the header.
              final int adjustedPosition = (currentPosition - position) +
                  listView.getFirstVisiblePosition();
              int pixelOffset = 0;
              final View v = listView.getChildAt(0);
              if(v != null) {
                pixelOffset = v.getTop();
              }
              listView.setSelectionFromTop(adjustedPosition, pixelOffset);
            }
            // Stops at the first row with that id; if the id is gone, the list is left as it is.
            break;
          }
          currentPosition++;
        } while(cursor.moveToNext());
      }
    }
  }
}
