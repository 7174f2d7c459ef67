/*
 * A ListView owned by a PullToRefreshListView. Its setEmptyView forwards to the owner, so
 * setEmptyViewDirect is the way to reach ListView's own empty-view handling.
 */
package com.mivorio.dev162819.app336398;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.ListView;

final class InnerListView extends ListView implements EmptyViewHost {

  public InnerListView(final PullToRefreshListView owner, final Context context, final AttributeSet attrs) {
    super(context, attrs);
    this.owner = owner;
  }

  final PullToRefreshListView owner;

  @Override
  public final void setEmptyView(final View emptyView) {
    owner.setEmptyView(emptyView);
  }

  @Override
  public final void setEmptyViewDirect(final View emptyView) {
    super.setEmptyView(emptyView);
  }

  /**
   * Widens the protected View method to public.
   */
  @Override
  public final ContextMenu.ContextMenuInfo getContextMenuInfo() {
    return super.getContextMenuInfo();
  }
}
