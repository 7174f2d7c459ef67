/*
 * An AdNetwork that never displays anything: show returns false and inflateAdView returns null
 * without touching the container. isReady is false and the layout id is 0.
 */
package com.mivorio.dev162819.app336398;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class NoOpAdNetwork extends AdNetwork {
	@Override
	public final View inflateAdView(LayoutInflater inflater) {
		return null;
	}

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
	
	@Override
	public final boolean show(final Activity activity, final ViewGroup container, LoadCallback direction) {
		return false;
	}
}
