/*
 * A pull-to-refresh header that inflates its layout into itself and shows a label, an arrow and a
 * progress bar. Callers step it through states: showPullLabel shows the arrow, showReleaseLabel
 * flips the arrow half a turn, showRefreshing swaps the arrow for the spinner, and resetArrow
 * turns the arrow back with the pull label. The label setters only store text, which appears at
 * the next state call that uses it.
 */
package com.mivorio.dev162819.app336398;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class PullToRefreshHeaderView extends FrameLayout {
  private final TextView titleView;
  private final ImageView arrowView;
  private final ProgressBar progressView;

  private final Animation flipUpAnimation;
  private final Animation flipDownAnimation;

  private String releaseLabel;
  private String pullLabel;
  private String refreshingLabel;

  public PullToRefreshHeaderView(final Context context, final int mode, final String releaseLabel,
                                 final String pullLabel, final String refreshingLabel) {
    super(context);

    final ViewGroup header = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this);
    titleView = (TextView)header.findViewById(R.id.pull_to_refresh_text);
    arrowView = (ImageView)header.findViewById(R.id.pull_to_refresh_image);
    progressView = (ProgressBar)header.findViewById(R.id.pull_to_refresh_progress);

    final Interpolator interpolator = new LinearInterpolator();
    // Both flips turn about the arrow's centre over 150 ms, and fillAfter keeps the final angle,
    // so the arrow stays flipped until resetArrow runs flipUpAnimation.
    flipDownAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                                            0.5f);
    flipDownAnimation.setInterpolator(interpolator);
    flipDownAnimation.setDuration(150);
    flipDownAnimation.setFillAfter(true);
    flipUpAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    flipUpAnimation.setInterpolator(interpolator);
    flipUpAnimation.setDuration(150);
    flipUpAnimation.setFillAfter(true);

    this.releaseLabel = releaseLabel;
    this.pullLabel = pullLabel;
    this.refreshingLabel = refreshingLabel;

    // Mode 2 uses the up arrow; every other mode value uses the down arrow.
    switch(mode) {
    case 2:
      arrowView.setImageResource(R.drawable.pulltorefresh_up_arrow);
      break;
    default:
      arrowView.setImageResource(R.drawable.pulltorefresh_down_arrow);
      break;
    }
  }

  /**
   * Does not clear the arrow's animation, so whatever angle the last flip left stays.
   */
  public final void showPullLabel() {
    titleView.setText(pullLabel);
    arrowView.setVisibility(View.VISIBLE);
    progressView.setVisibility(View.GONE);
  }

  public final void showReleaseLabel() {
    titleView.setText(releaseLabel);
    // Clearing first makes the flip start from its beginning even if another one is still running.
    arrowView.clearAnimation();
    arrowView.startAnimation(flipDownAnimation);
  }

  public final void showRefreshing() {
    titleView.setText(refreshingLabel);
    arrowView.clearAnimation();
    // INVISIBLE keeps the arrow's layout space, unlike the GONE used for the progress bar.
    arrowView.setVisibility(View.INVISIBLE);
    progressView.setVisibility(View.VISIBLE);
  }

  public final void resetArrow() {
    titleView.setText(pullLabel);
    arrowView.clearAnimation();
    arrowView.startAnimation(flipUpAnimation);
  }

  public final void setPullLabel(final String pullLabel) {
    this.pullLabel = pullLabel;
  }

  public final void setRefreshingLabel(final String refreshingLabel) {
    this.refreshingLabel = refreshingLabel;
  }

  public final void setReleaseLabel(final String releaseLabel) {
    this.releaseLabel = releaseLabel;
  }

  public final void setTextColor(final int color) {
    titleView.setTextColor(color);
  }
}
