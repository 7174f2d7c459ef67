/*
 * Base class for ad networks. A subclass supplies a layout id, a readiness test and a hook for the
 * inflated view, and show turns these into a view added to a container. show calls inflateAdView,
 * which inflates only when isReady is true and then passes the view to onViewInflated. The
 * lifecycle hooks are empty defaults for subclasses to override, and loaded and listener are
 * package fields that AdManager sets when it picks a network.
 */
package com.mivorio.dev162819.app336398;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public abstract class AdNetwork
{
    /**
     * Starts false and is set by the owner that picks this network.
     */
    boolean loaded;

    AdFallbackListener listener;

    {
        loaded = false;
    }
	
	protected void onActivityCreated(Activity activity) {
	}
	
	protected void onActivityPaused(Activity activity) {
	}
	
	protected void onActivityDestroyed(Activity activity) {
	}
	
	/**
	 * Returns null when the network is not ready or no inflater is given. Inflating with a null
	 * parent means the view gets no layout params from a container until it is added.
	 */
	public View inflateAdView(LayoutInflater inflater) {
		View adView = null;
		
		final int layoutId = getLayoutId();
		final boolean ready = isReady();
		if (ready && inflater != null) {
			adView = inflater.inflate(layoutId, null);
			if (adView != null) onViewInflated(adView);
		}
		
		return adView;
	}
	
	protected abstract boolean isReady();
	protected abstract boolean onViewInflated(View view);
	protected abstract int getLayoutId();
	
	/**
	 * direction must not be null, because a switch on a null enum throws NullPointerException.
	 */
	public boolean show(final Activity activity, final ViewGroup container, LoadCallback direction) {
		boolean displayed = false;
		if (activity != null && container != null) {
			View adView = inflateAdView(activity.getLayoutInflater());
			if (adView != null) {
				displayed = true;
				
				container.addView(adView);

                switch (direction) {
                    case NONE:
                        // NONE returns at once: the view stays in the container and no slide is
                        // scheduled.
                        return true;
                    case UP:
                        if (AdAnimations.isEnabled(activity)) {
                            final Handler handler = new Handler();
                            // Moves the view up by its own height, since toYDelta is -1.0 relative
                            // to itself. The move takes 500 ms and speeds up as it goes.
                            final TranslateAnimation animation = new TranslateAnimation(
                                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.RELATIVE_TO_SELF, -1.0f);
                            animation.setDuration(500);
                            animation.setInterpolator(new AccelerateInterpolator(1.0f));
                            animation.setAnimationListener(new VisibilityOnAnimationEnd(adView));
                            // The slide starts 20000 ms (20 s) after display, posted to a Handler
                            // on the calling thread's looper. DelayedAnimationStarter skips it if
                            // the view has been collected or set to GONE by then.
                            handler.postDelayed(new DelayedAnimationStarter(adView, animation), 20000);
                        }
                        break;
                    case DOWN:
                        if (AdAnimations.isEnabled(activity)) {
                            final Handler handler = new Handler();
                            // Mirror of UP: a toYDelta of 1.0 moves the view down by its own
                            // height.
                            final TranslateAnimation animation = new TranslateAnimation(
                                    Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
                                    0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                                    Animation.RELATIVE_TO_SELF, 1.0f);
                            animation.setDuration(500);
                            animation.setInterpolator(new AccelerateInterpolator(1.0f));
                            animation.setAnimationListener(new VisibilityOnAnimationEnd(adView));
                            handler.postDelayed(new DelayedAnimationStarter(adView, animation), 20000);
                        }
                        break;
                }
			}
		}
		
		// True whenever a view was inflated and added, whether or not a slide follows.
		return displayed;
	}
}
