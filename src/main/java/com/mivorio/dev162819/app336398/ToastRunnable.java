package com.mivorio.dev162819.app336398;

import android.widget.Toast;

/**
 * Duration 0 is Toast.LENGTH_SHORT. The service serves as the toast's context.
 */
final class ToastRunnable implements Runnable {
    String message;
    final RssService service;

    public ToastRunnable(final RssService s, final String message) {
        super();
        this.service = s;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(this.service, this.message, 0).show();
    }
}
