/*
 * Does nothing as an AdNetwork: no layout (id 0), no ad view (null), and false from isReady, show
 * and onViewInflated, leaving every argument untouched.
 */
package com.mivorio.dev162819.app336398;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class PlaceholderSection extends AdNetwork {
  @Override
  protected final int getLayoutId() {
    return 0;
  }

  @Override
  protected final boolean onViewInflated(final View footerView) {
    return false;
  }

  @Override
  protected final boolean isReady() {
    return false;
  }

  @Override
  public final boolean show(final Activity activity, final ViewGroup footer, final LoadCallback callback) {
    return false;
  }

  @Override
  public final View inflateAdView(final LayoutInflater inflater) {
    return null;
  }
}
