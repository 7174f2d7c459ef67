/*
 * Posted by IconLoaderRunnable after a fresh decode. It hands the decoded drawable to the
 * request's callback on the Handler's thread, and does nothing if the request or callback is
 * missing.
 */
package com.mivorio.dev162819.app336398;

import android.graphics.drawable.Drawable;

final class IconDeliveryRunnable implements Runnable {
	final IconLoaderRunnable loader;
	final IconRequest request;
	final Drawable drawable;
	
	IconDeliveryRunnable(IconLoaderRunnable loaderReference, IconRequest requestObj, Drawable cachedDrawable) {
		loader = loaderReference;
		request = requestObj;
		drawable = cachedDrawable;
	}
	
	@Override
	public final void run() {
		if (request != null && request.callback != null) {
			request.callback.onDrawableLoaded(drawable);
		}
	}
}
