package com.mivorio.dev162819.app336398;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical layout of a PullToRefreshHeaderView above the refreshable content. The header sits
 * above the top edge (negative top padding); pulling the content down from its top scrolls the
 * header into view, and releasing it once fully shown calls the refresh listener.
 */
abstract class PullToRefreshBase extends LinearLayout {
  static final int PULL_TO_REFRESH = 0;
  static final int RELEASE_TO_REFRESH = 1;
  static final int REFRESHING = 2;

  /** The header moves half as far as the finger, so a pull feels heavier than a scroll. */
  private static final float FRICTION = 2.0f;

  final PullToRefreshHeaderView header;
  final int headerHeight;
  private final int touchSlop;
  private final Handler handler = new Handler();

  int state = PULL_TO_REFRESH;
  private boolean dragging;
  private float initialY;
  private OnActionListener onRefreshListener;
  private SmoothScroller scroller;

  PullToRefreshBase(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

    header = new PullToRefreshHeaderView(context, 1, context.getString(R.string.pull_to_refresh_release_label),
                                         context.getString(R.string.pull_to_refresh_pull_label),
                                         context.getString(R.string.pull_to_refresh_refreshing_label));
    header.showPullLabel();
    addView(header, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    // The header's height is known before layout, so the padding can hide it from the start.
    header.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                   MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    headerHeight = header.getMeasuredHeight();
    setPadding(0, -headerHeight, 0, 0);
  }

  /**
   * True when the content shows its top, so a downward move is a pull rather than a scroll.
   */
  abstract boolean isReadyForPull();

  final void setOnRefreshListener(final OnActionListener listener) {
    onRefreshListener = listener;
  }

  /**
   * Shows the header with its spinner; a pull released past the header's height comes here too.
   */
  final void setRefreshing() {
    state = REFRESHING;
    header.showRefreshing();
    smoothScrollTo(-headerHeight);
  }

  /**
   * Ends the refresh: the header gets its pull label back and scrolls away.
   */
  final void onRefreshComplete() {
    state = PULL_TO_REFRESH;
    header.showPullLabel();
    smoothScrollTo(0);
  }

  /**
   * Negative y shows that many pixels of the header; SmoothScroller calls this on each frame.
   */
  final void setHeaderScroll(final int y) {
    scrollTo(0, y);
  }

  private void smoothScrollTo(final int y) {
    if(scroller != null) {
      scroller.stop();
    }
    if(getScrollY() != y) {
      scroller = new SmoothScroller(this, handler, getScrollY(), y);
      handler.post(scroller);
    }
  }

  /**
   * Takes the gesture from the content once it moves down past the touch slop while the content
   * is at its top; the content then gets a cancel.
   */
  @Override
  public final boolean onInterceptTouchEvent(final MotionEvent event) {
    switch(event.getAction()) {
    case MotionEvent.ACTION_DOWN:
      initialY = event.getY();
      dragging = false;
      break;
    case MotionEvent.ACTION_MOVE:
      startDragIfPulled(event);
      break;
    }
    return dragging;
  }

  @Override
  public final boolean onTouchEvent(final MotionEvent event) {
    switch(event.getAction()) {
    case MotionEvent.ACTION_DOWN:
      // Reached when no child takes the touch, e.g. over the empty view.
      initialY = event.getY();
      return isReadyForPull();
    case MotionEvent.ACTION_MOVE:
      startDragIfPulled(event);
      if(dragging) {
        pull(event.getY());
      }
      return dragging;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_CANCEL:
      if(dragging) {
        dragging = false;
        if(state == RELEASE_TO_REFRESH) {
          setRefreshing();
          onRefreshListener.onAction();
        } else {
          smoothScrollTo(0);
        }
        return true;
      }
      break;
    }
    return false;
  }

  private void startDragIfPulled(final MotionEvent event) {
    if(!dragging && state != REFRESHING && event.getY() - initialY > touchSlop && isReadyForPull()) {
      dragging = true;
    }
  }

  /**
   * Moves the header with the finger and flips the label when the pull crosses the header's
   * height, either way.
   */
  private void pull(final float y) {
    final int scroll = Math.round(Math.min(initialY - y, 0) / FRICTION);
    setHeaderScroll(scroll);
    if(state == PULL_TO_REFRESH && -scroll > headerHeight) {
      state = RELEASE_TO_REFRESH;
      header.showReleaseLabel();
    } else if(state == RELEASE_TO_REFRESH && -scroll <= headerHeight) {
      state = PULL_TO_REFRESH;
      header.resetArrow();
    }
  }
}
