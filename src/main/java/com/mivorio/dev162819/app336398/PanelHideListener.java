package com.mivorio.dev162819.app336398;

import android.view.animation.Animation;

final class PanelHideListener implements Animation.AnimationListener {
	final SlidingPanel panel;
	
	PanelHideListener(final SlidingPanel s) {
		super();
        this.panel = s;
	}

	@Override
	public final void onAnimationEnd(final Animation animation) {
        this.panel.setVisibility(8);
	}

	@Override
	public final void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public final void onAnimationStart(final Animation animation) {
	}
}
