package com.mivorio.dev162819.app336398;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

/**
 * Sets the view to GONE when the animation ends. The weak reference does not keep the view
 * alive; if the view has been collected, nothing happens.
 */
final class VisibilityOnAnimationEnd implements Animation.AnimationListener {
	final int hiddenVisibility;
	final WeakReference viewRef;
	
	public VisibilityOnAnimationEnd(final View view) {
        viewRef = new WeakReference(view);
		hiddenVisibility = View.GONE;
	}

	@Override
	public final void onAnimationEnd(final Animation animation) {
		final View view = (View)viewRef.get();
		if (view != null) {
			view.setVisibility(hiddenVisibility);
		}
	}

	@Override
	public final void onAnimationRepeat(final Animation animation) {
	}

	@Override
	public final void onAnimationStart(final Animation animation) {
	}
}
