/*
 * Starts a prepared animation on a view when run; AdNetwork.show posts it with a 20 s delay. The
 * view is held weakly so a pending post does not keep it alive, and the run is skipped if the view
 * was collected or is GONE.
 */
package com.mivorio.dev162819.app336398;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class DelayedAnimationStarter implements Runnable {
	private final WeakReference viewRef;
	private final Animation animation;
	
	public DelayedAnimationStarter(View v, Animation anim) {
		viewRef = new WeakReference(v);
		animation = anim;
	}
	
	@Override
	public final void run() {
		View view = viewRef != null ? (View) viewRef.get() : null;
		if (view != null && animation != null
				&& view.getVisibility() != View.GONE) {
			view.startAnimation(animation);
		}
	}
}
