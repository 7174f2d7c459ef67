/*
 * Stand-in for the analytics library's exception reporter: it keeps an uncaught exception as a
 * hit on the tracker, then hands it to the handler that was there before. It sends nothing.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public final class s implements Thread.UncaughtExceptionHandler {
    private final bn tracker;
    private final v dispatcher;
    private final Thread.UncaughtExceptionHandler previous;

    public s(final bn tracker, final v dispatcher, final Thread.UncaughtExceptionHandler previous, final Context context) {
        this.tracker = tracker;
        this.dispatcher = dispatcher;
        this.previous = previous;
    }

    @Override
    public void uncaughtException(final Thread thread, final Throwable e) {
        tracker.keep("exception " + e);
        dispatcher.c();
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
