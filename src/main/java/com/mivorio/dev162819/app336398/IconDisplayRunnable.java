/*
 * Posted for cache hits. On the Handler's thread it reads the drawable from the owning loader's
 * cache again and delivers it, skipping delivery if the entry has disappeared in the meantime.
 */
package com.mivorio.dev162819.app336398;

import android.graphics.drawable.Drawable;

final class IconDisplayRunnable implements Runnable {
	final IconLoaderRunnable loader;
	final IconRequest request;
	
	IconDisplayRunnable(IconLoaderRunnable loaderReference, IconRequest requestObj) {
		loader = loaderReference;
		request = requestObj;
	}
	
	@Override
	public final void run() {
		if (request != null && request.callback != null) {
			final Drawable cachedDrawable = loader.owner.cache.getDrawable(request.iconIndex);
			if (cachedDrawable != null)
				request.callback.onDrawableLoaded(cachedDrawable);
		}
	}
}
