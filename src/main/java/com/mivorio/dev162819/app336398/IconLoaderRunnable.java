/*
 * Work body that drains IconLoader's request queue on a background thread, one request at a time.
 * A cached icon is handed to IconDisplayRunnable. Otherwise the drawable is decoded from the icon
 * TypedArray, stored in the cache and delivered through IconDeliveryRunnable; both runnables are
 * posted to the loader's Handler.
 */
package com.mivorio.dev162819.app336398;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

final class IconLoaderRunnable implements Runnable {
	final IconLoader owner;
	
	private IconLoaderRunnable(IconLoader loader) {
		owner = loader;
	}
	
	IconLoaderRunnable(IconLoader loader, byte unused) {
		this(loader);
	}
	
	@Override
	public final void run() {
		// requestIcon enqueues under this same lock, so it waits while a drain is in progress, and
		// overlapping runs take turns.
		synchronized(this) {
			while (owner.requestQueue.size() > 0) {
				final IconRequest request = (IconRequest) owner.requestQueue.remove(0);
				if (request != null) {
					// Both checks are needed because the cache can drop an entry between
					// hasDrawable and getDrawable.
					if (owner.cache.hasDrawable(request.iconIndex) && owner.cache.getDrawable(request.iconIndex) != null) {
						owner.mainHandler.post(new IconDisplayRunnable(this, request));
					}
					else {
						Context context = owner.contextRef != null ? (Context) owner.contextRef.get() : null;
						TypedArray typedArray = owner.typedArrayRef != null ? (TypedArray) owner.typedArrayRef.get() : null;
						// The TypedArray is held weakly and may have been collected. If so it is
						// obtained again from the context's resources.
						if (typedArray == null && context != null) {
							owner.reloadIcons(context.getResources());
							if (owner.typedArrayRef != null) typedArray = (TypedArray) owner.typedArrayRef.get();
						}
						
						// The index must lie in 0..length-1 and below 16777215. For example, index
						// 5 with a length of 5 is dropped with no callback.
						if (context != null && typedArray != null && request != null
								&& request.iconIndex >= 0 && request.iconIndex < 16777215
								&& request.iconIndex < typedArray.length()) {
							try {
								Drawable iconDrawable = typedArray.getDrawable(request.iconIndex);
								if (iconDrawable != null) {
									owner.cache.putDrawable(request.iconIndex, iconDrawable);
									owner.mainHandler.post(new IconDeliveryRunnable(this, request, iconDrawable));
								}
							}
							catch (Resources.NotFoundException e) { }
						}				
					}
				}
			}
		}
	}
}
