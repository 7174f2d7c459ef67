package com.mivorio.dev162819.app336398;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * Loads one thumbnail bitmap from a content URI off the UI thread, then shows it in an ImageView.
 * doInBackground opens the URI through the adapter's context and decodes it. Any failure gives
 * null. onPostExecute passes a decoded bitmap to RssEntryAdapter's cache, keyed by the URI string.
 * The view is updated only if its tag still points to this task, so a row recycled for another
 * entry is left alone.
 */
final class ThumbnailLoadTask extends AsyncTask {
    /**
     * A weak reference, so a pending load does not keep a discarded view alive.
     */
    private final WeakReference viewRef;
    /**
     * Set in the background step and read in onPostExecute, which runs only after doInBackground
     * has returned.
     */
    private Uri uri;

    public ThumbnailLoadTask(final RssEntryAdapter rssentryadapter, ImageView imageview) {
        super();
        this.owner = rssentryadapter;
        viewRef = new WeakReference(imageview);
    }

    private Bitmap loadBitmap(Uri uris[])
    {
        Bitmap bitmap = null;
        uri = uris[0];
        try
        {
            InputStream inputstream = owner.context.getContentResolver()
                    .openInputStream(uri);
            BufferedInputStream bufferedinputstream = new BufferedInputStream(inputstream, 0x1000);
            bitmap = BitmapFactory.decodeStream(bufferedinputstream);
            bufferedinputstream.close();
            inputstream.close();
        }
        catch(Exception exception) { }
        return bitmap;
    }

    protected final Object doInBackground(Object params[])
    {
        // The adapter calls the raw execute(entryUri), so the array is an Object[], not a Uri[].
        return loadBitmap(new Uri[] {(Uri)params[0]});
    }

    protected final void onPostExecute(Object obj)
    {
        Bitmap bitmap = (Bitmap) obj;
        if(bitmap != null)
            RssEntryAdapter.addBitmapToCache(uri.toString(), bitmap);
        if(viewRef != null)
        {
            ImageView imageview = (ImageView)viewRef.get();
            // The tag check skips views whose tag now points to a newer task; clearing the tag
            // afterwards marks the row as finished.
            if(imageview != null && this == imageview.getTag())
            {
                if(bitmap != null)
                    imageview.setImageBitmap(bitmap);
                else
                    imageview.setImageResource(R.drawable.rss_feed_default);
                imageview.setTag(null);
            }
        }
    }

    final RssEntryAdapter owner;
}
