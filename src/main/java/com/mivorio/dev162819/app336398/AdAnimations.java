package com.mivorio.dev162819.app336398;

import android.app.Activity;

/**
 * Decides whether a shown ad may slide away.
 */
final class AdAnimations {
    /**
     * Only an activity that is still on screen animates its ad.
     */
    static boolean isEnabled(final Activity activity) {
        return activity != null && !activity.isFinishing();
    }
}
