package com.mivorio.dev162819.app336398;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Pull to refresh over an InnerListView. The list and its empty view share a frame below the
 * header, so the empty view can be pulled too.
 */
final class PullToRefreshListView extends PullToRefreshBase {
  final InnerListView listView;
  private final FrameLayout frame;

  /**
   * Public for LayoutInflater. The list gets the same attributes, then its own id.
   */
  public PullToRefreshListView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    listView = new InnerListView(this, context, attrs);
    listView.setId(android.R.id.list);
    frame = new FrameLayout(context);
    frame.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    addView(frame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
  }

  @Override
  final boolean isReadyForPull() {
    return listView.getFirstVisiblePosition() == 0
        && (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= 0);
  }

  /**
   * Puts the view in the list's frame, then lets ListView show it while the adapter is empty.
   */
  final void setEmptyView(final View emptyView) {
    frame.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    listView.setEmptyViewDirect(emptyView);
  }
}
