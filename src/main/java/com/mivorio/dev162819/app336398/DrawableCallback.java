/*
 * Receives a loaded icon, posted through IconLoader's Handler.
 */
package com.mivorio.dev162819.app336398;

import android.graphics.drawable.Drawable;

public interface DrawableCallback {
	void onDrawableLoaded(Drawable d);
}
