package com.mivorio.dev162819.app336398;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a link in the app that views it, usually the browser.
 */
final class ExternalLinkOpener {
  /**
   * Throws ActivityNotFoundException when no app views the URL, so the caller can load it itself.
   */
  static void open(final Context context, final String url) {
    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    // Outside an activity there is no task to start the viewer in.
    if(!(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    if(context.getPackageManager().resolveActivity(intent, 0) == null) {
      throw new ActivityNotFoundException("No activity views " + url);
    }
    context.startActivity(intent);
  }
}
