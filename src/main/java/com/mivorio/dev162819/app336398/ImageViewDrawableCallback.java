/*
 * Sets a loaded drawable on an ImageView only if the view's tag still equals the Integer given at
 * construction, so a view retagged for another item ignores stale results. A match clears the tag,
 * which makes any later delivery for that tag a no-op. The view is held through a SoftReference.
 */
package com.mivorio.dev162819.app336398;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewDrawableCallback implements DrawableCallback {
	private final SoftReference viewRef;
	private final int requestTag;
	
	public ImageViewDrawableCallback(ImageView view, int tag) {
		viewRef = new SoftReference(view);
		requestTag = tag;
	}
	
	@Override
	public final void onDrawableLoaded(final Drawable drawable) {
		final ImageView view = viewRef != null ? (ImageView) viewRef.get() : null;
		if (view != null) {
			Object tagObj = view.getTag();
			if (tagObj != null && tagObj instanceof Integer) {
				final Integer tagObjNum = (Integer) tagObj;
				if (tagObjNum != null && tagObjNum.intValue() == requestTag) {
					view.setTag(null);
					view.setImageDrawable(drawable);
				}
			}
		}
	}
}
