/*
 * Stand-in for the analytics library's entry point: it makes trackers and holds the opt-out
 * switch that stops every tracker keeping hits. It sends nothing anywhere.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public final class ap {
    private static ap instance;
    static volatile boolean optedOut;
    private as listener;

    private ap() {
    }

    public static synchronized ap a(final Context context) {
        if (instance == null) {
            instance = new ap();
        }
        return instance;
    }

    /** A tracker for the given tracking id. */
    public bn a(final String trackingId) {
        return new bn(trackingId);
    }

    public void a(final as listener) {
        this.listener = listener;
    }

    /** Opts out of tracking (true) or back in, and tells the listener. */
    public void b(final boolean optOut) {
        optedOut = optOut;
        if (listener != null) {
            listener.a(optOut);
        }
    }
}
