package com.mivorio.dev162819.app336398;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds one list row's views and entry id, so each row looks them up once.
 */
public final class ItemViewHolder {

	TextView titleView = null;
	TextView subtitleView = null;
	TextView dateView = null;
	ImageView thumbView = null;
	int entryId = 0;
	
    protected ItemViewHolder()
    {
    }
}
