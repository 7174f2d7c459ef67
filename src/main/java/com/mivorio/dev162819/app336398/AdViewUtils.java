package com.mivorio.dev162819.app336398;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

final class AdViewUtils {
    /**
     * Inflates the layout into the container and returns the new view; a layout id of 0 or a
     * container that is no ViewGroup gives null.
     */
    static View inflateInto(final View container, final int layoutId) {
        if(layoutId == 0 || !(container instanceof ViewGroup)) {
            return null;
        }
        final ViewGroup group = (ViewGroup) container;
        final View adView = LayoutInflater.from(container.getContext()).inflate(layoutId, group, false);
        group.addView(adView);
        return adView;
    }
}
