package com.mivorio.dev162819.app336398;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Ad slot that never shows anything. It has no view and no layout id, is never ready, and show
 * always returns false.
 */
public final class EmptyMenuPanel extends AdNetwork {
	@Override
	public final View inflateAdView(final LayoutInflater layoutInflater) {
		return null;
	}

    @Override
    protected final boolean onViewInflated(final View view) {
        return false;
    }

    @Override
    protected final boolean isReady() {
        return false;
    }

    @Override
    protected final int getLayoutId() {
        return 0;
    }

    @Override
    public final boolean show(final Activity activity, final ViewGroup viewGroup, final LoadCallback loadCallback) {
        return false;
    }
}
