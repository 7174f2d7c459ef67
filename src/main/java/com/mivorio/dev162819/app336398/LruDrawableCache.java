/*
 * DrawableCache backed by Picasso's LruCache, storing bitmaps under the decimal string of the
 * index, so index 12 becomes key "12". putDrawable keeps a BitmapDrawable's bitmap or draws any
 * other drawable into a new bitmap. getDrawable wraps the stored bitmap in a new BitmapDrawable on
 * each call.
 */
package com.mivorio.dev162819.app336398;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

public final class LruDrawableCache implements DrawableCache {
	private final LruCache lruCache;
	private WeakReference contextRef = null;
	
	public LruDrawableCache(Context context) {
		lruCache = new LruCache(context);
		contextRef = new WeakReference(context);
	}

	@Override
	public final Drawable getDrawable(int arrayIndex) {
		Bitmap bitmap = lruCache.get(Integer.toString(arrayIndex));
		Context context = contextRef != null ? (Context) contextRef.get() : null;
		Resources res = context != null ? context.getResources() : null;
		// Returns null if the entry was evicted, and also if the context has been collected even
		// though the bitmap exists.
		return (bitmap != null && res != null) ? new BitmapDrawable(res, bitmap) : null;
	}

	@Override
	public final void putDrawable(int arrayIndex, Drawable d) {
		Bitmap bitmap = null;
		if (d instanceof BitmapDrawable) {
			bitmap = ((BitmapDrawable) d).getBitmap();
		}
		else {
			// Other drawables are drawn at their intrinsic size, and a size of -1 or 0, as a color
			// drawable reports, becomes 1 pixel.
			int width = d.getIntrinsicWidth();
			if (width <= 0) width = 1;
			
			int height = d.getIntrinsicHeight();
			if (height <= 0) height = 1;
			
			bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			if (bitmap != null) {
				Canvas canvas = new Canvas(bitmap);
				d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
				d.draw(canvas);
			}
		}
		
		if (bitmap != null) lruCache.set(Integer.toString(arrayIndex), bitmap);
	}

	@Override
	public final boolean hasDrawable(int arrayIndex) {
		// This is a separate lookup from getDrawable, so an eviction in between can still make a
		// later getDrawable return null.
		return lruCache.get(Integer.toString(arrayIndex)) != null;
	}

}
