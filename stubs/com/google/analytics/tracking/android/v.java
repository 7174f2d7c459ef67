/*
 * Stand-in for the analytics library's dispatcher: it would send the kept hits every period; this
 * one only counts the dispatches asked for. It sends nothing anywhere.
 */
package com.google.analytics.tracking.android;

public final class v {
    private static final v instance = new v();
    private int periodSeconds;
    public int dispatches;

    public static v a() {
        return instance;
    }

    /** Sets the dispatch period in seconds. */
    public void a(final int seconds) {
        periodSeconds = seconds;
    }

    /** Dispatches now. */
    public void c() {
        dispatches++;
    }
}
