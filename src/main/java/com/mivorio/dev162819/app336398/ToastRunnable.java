package com.mivorio.dev162819.app336398;

import android.widget.Toast;

/**
 * A short toast. The service serves as the toast's context.
 */
final class ToastRunnable implements Runnable {
    String message;
    final RssService service;

    public ToastRunnable(final RssService service, final String message) {
        this.service = service;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(this.service, this.message, Toast.LENGTH_SHORT).show();
    }
}
