/*
 * Answers every Html image request with RssEntryAdapter's shared transparent drawable, whatever
 * the source.
 */
package com.mivorio.dev162819.app336398;

import android.graphics.drawable.Drawable;
import android.text.Html;

final class PlaceholderImageGetter implements Html.ImageGetter {
  @Override
  public final Drawable getDrawable(final String source) {
    return RssEntryAdapter.placeholderDrawable;
  }
}
