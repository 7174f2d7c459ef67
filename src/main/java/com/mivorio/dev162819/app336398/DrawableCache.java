/*
 * Drawable store keyed by an index into the icon array.
 */
package com.mivorio.dev162819.app336398;

import android.graphics.drawable.Drawable;

public interface DrawableCache {
	Drawable getDrawable(int arrayIndex);
	void putDrawable(int arrayIndex, Drawable d);
	boolean hasDrawable(int arrayIndex);
}
