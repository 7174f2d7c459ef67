package com.mivorio.dev162819.app336398;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Helper class used to scroll a {@linkplain PullToRefreshBase} header to a position using a Handler and a Runnable
 */
final class SmoothScroller implements Runnable {

  private final Interpolator interpolator;
  private final int startY;
  private final int endY;
  private final Handler handler;

  private boolean running;
  private int currentY;
  private long startTime;

  final PullToRefreshBase target;

  /**
   * Create a SmoothScroller
   *
   * @param target   the PullToRefreshBase to manipulate
   * @param handler  the Handler that gives us access to the message queue
   * @param fromY    the Y position to start from
   * @param toY      the Y position to animate to
   */
  public SmoothScroller(final PullToRefreshBase target, final Handler handler, final int fromY, final int toY) {
    this.target = target;
    running = true;
    // -1 means not started. The first run only records the start time and moves nothing.
    startTime = -1;
    currentY = -1;
    this.handler = handler;
    this.startY = fromY;
    this.endY = toY;

    this.interpolator = new AccelerateDecelerateInterpolator();
  }

  /**
   * Stop the smooth scrolling animation
   */
  public final void stop() {
    // Clears the flag and any queued posts, so a run already in progress will not post itself
    // again.
    running = false;
    handler.removeCallbacks(this);
  }

  /**
   * Advance the animation by one step. Called by Handler.
   */
  @Override
  public final void run() {
    if(startTime == -1) {
      startTime = System.currentTimeMillis();
    }
    else {
      // Maps elapsed time onto 0..1000 over 190 ms; for example, 95 ms gives 500. The clamp pins
      // late frames at the end.
      long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / 190;
      normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

      // At 1000 the interpolation returns 1, so currentY lands exactly on endY and the loop stops.
      final int deltaY = Math.round((startY - endY)
                                    * interpolator.getInterpolation(normalizedTime / 1000f));
      currentY = startY - deltaY;
      target.setHeaderScroll(currentY);
    }

    // If we're not at the target Y, keep going...
    if(running && endY != currentY) {
      handler.postDelayed(this, 16);
    }
  }
}
