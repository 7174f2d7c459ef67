package com.mivorio.dev162819.app336398;

import android.view.View;
import android.view.animation.Animation;

final class PanelHideListener implements Animation.AnimationListener {
	final SlidingPanel panel;
	
	PanelHideListener(final SlidingPanel panel) {
        this.panel = panel;
	}

	@Override
	public final void onAnimationEnd(final Animation animation) {
        this.panel.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public final void onAnimationStart(final Animation animation) {
	}
}
