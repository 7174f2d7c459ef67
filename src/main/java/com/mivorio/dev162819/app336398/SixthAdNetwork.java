package com.mivorio.dev162819.app336398;

import android.view.View;

/**
 * Stand-in for an ad network's SDK, which is not rebuilt here: never ready, so it shows no ad.
 */
public final class SixthAdNetwork extends AdNetwork {
	@Override
	protected final int getLayoutId() {
		return 0;
	}

	@Override
	protected final boolean isReady() {
		return false;
	}

	@Override
	protected final boolean onViewInflated(View adView) {
		return false;
	}
}
