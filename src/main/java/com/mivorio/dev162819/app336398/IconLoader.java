package com.mivorio.dev162819.app336398;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Requests queue in requestQueue and are served by loaderRunnable on loaderThread. Results are
 * posted to mainHandler, which is bound to the thread that constructs this loader.
 */
public final class IconLoader {
	final DrawableCache cache;
	final ArrayList requestQueue;
	final Handler mainHandler = new Handler();
	final IconLoaderRunnable loaderRunnable = new IconLoaderRunnable(this, (byte) 0);
	
	WeakReference contextRef = null;
	WeakReference typedArrayRef = null;
	
	private int iconArrayId = 0;
	Thread loaderThread = new Thread(loaderRunnable);
	
	IconLoader(DrawableCache drawableCache, Context context) {
		cache = drawableCache;
		requestQueue = new ArrayList();
		
		iconArrayId = R.array.activity_icons;
		contextRef = new WeakReference(context);
		final Resources res = context.getResources();
		if (res != null) {
			// The typed array is held only weakly; IconLoaderRunnable re-obtains it through
			// reloadIcons after it has been collected.
			typedArrayRef = new WeakReference(res.obtainTypedArray(R.array.activity_icons));
		}
	}
	
	/**
	 * Queues a request for the icon at iconIndex and runs loaderRunnable on a thread. A thread runs
	 * only once, so each call after the first starts a fresh one; the runnable's lock makes runs
	 * take turns, and a run that finds the queue drained just ends.
	 */
	public final void requestIcon(final int iconIndex, final DrawableCallback callback) {
		final IconRequest request = new IconRequest(this, (byte) 0);
		request.iconIndex = iconIndex;
		request.callback = callback;
		synchronized (loaderRunnable) {
			requestQueue.add(request);
		}
		if (loaderThread.getState() != Thread.State.NEW) {
			loaderThread = new Thread(loaderRunnable);
		}
		loaderThread.start();
	}
	
	public final void recycleIcons() {
		if (typedArrayRef != null) {
			TypedArray typedArray = (TypedArray) typedArrayRef.get();
			if (typedArray != null) {
				typedArray.recycle();
			}
		}
	}
	
	/**
	 * The old array is recycled first. With a null res it is still recycled, but the reference is
	 * not replaced.
	 */
	public final void reloadIcons(Resources res) {
		recycleIcons();
		if (res != null) {
			typedArrayRef = new WeakReference(res.obtainTypedArray(iconArrayId));
		}
	}	
}
