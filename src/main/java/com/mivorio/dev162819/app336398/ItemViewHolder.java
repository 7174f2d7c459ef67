package com.mivorio.dev162819.app336398;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one list row's views and position, so each row looks them up once.
 */
public final class ItemViewHolder {

	TextView titleView = null;
	TextView subtitleView = null;
	TextView dateView = null;
	ImageView thumbView = null;
	int position = 0;
	
    protected ItemViewHolder()
    {
    }
}
