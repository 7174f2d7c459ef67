package com.mivorio.dev162819.app336398;

import android.view.View;

/**
 * Told by an ad network when it could not show an ad, so the next network can try.
 */
interface AdFallbackListener {
    void resetFallbackIndex();
    void loadNextFallbackNetwork(View container);
}
