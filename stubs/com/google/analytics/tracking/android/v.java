/*
 * Stand-in for the analytics library's dispatcher, which would send the kept hits every period.
 * It sends nothing anywhere.
 */
package com.google.analytics.tracking.android;

public final class v {
    private static final v instance = new v();

    public static v a() {
        return instance;
    }

    /** Would set the dispatch period in seconds; nothing is dispatched. */
    public void a(final int seconds) {
    }

    /** Would send the kept hits now; nothing is sent. */
    public void c() {
    }
}
