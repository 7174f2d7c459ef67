package com.mivorio.dev162819.app336398;

import android.view.View;

/**
 * A list whose empty view its owner installs through setEmptyViewDirect.
 */
interface EmptyViewHost {
  void setEmptyViewDirect(View emptyView);
}
