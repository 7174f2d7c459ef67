package com.mivorio.dev162819.app336398;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.LruCache;

import java.lang.ref.WeakReference;

/**
 * Stores bitmaps under the decimal string of the array index, so index 12 uses key "12". A new
 * BitmapDrawable is built on every read.
 */
public final class LruDrawableCache implements DrawableCache {
	private final LruCache lruCache;
	private WeakReference contextRef = null;
	
	public LruDrawableCache(Context context) {
		lruCache = new LruCache(context);
		contextRef = new WeakReference(context);
	}

	@Override
	public final Drawable getDrawable(int arrayIndex) {
		Bitmap top = lruCache.get(Integer.toString(arrayIndex));
		Context context = contextRef != null ? (Context) contextRef.get() : null;
		Resources res = context != null ? context.getResources() : null;
		// Returns null when nothing is cached or when the context has been collected.
		return (top != null && res != null) ? new BitmapDrawable(res, top) : null;
	}

	@Override
	public final void putDrawable(int arrayIndex, Drawable d) {
		Bitmap bottom = null;
		if (d instanceof BitmapDrawable) {
			BitmapDrawable bmpd = (BitmapDrawable) d;
			bottom = bmpd.getBitmap();
		}
		else {
			// Non-bitmap drawables are drawn into a bitmap at their intrinsic size. A size of 0 or
			// -1 becomes 1, so a drawable with no intrinsic size ends up as a 1x1 bitmap.
			int width = d.getIntrinsicWidth();
			if (width <= 0) width = 1;
			
			int height = d.getIntrinsicHeight();
			if (height <= 0) height = 1;
			
			bottom = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			if (bottom != null) {
				Canvas bottomCanvas = new Canvas(bottom);
				d.setBounds(0, 0, bottomCanvas.getWidth(), bottomCanvas.getHeight());
				d.draw(bottomCanvas);
			}
		}
		
		if (bottom != null) lruCache.set(Integer.toString(arrayIndex), bottom);
	}

	@Override
	public final boolean hasDrawable(int arrayIndex) {
		// Can be true while getDrawable returns null because the context is gone, which is why
		// callers check both.
		return lruCache.get(Integer.toString(arrayIndex)) != null;
	}

}
