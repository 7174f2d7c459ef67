/*
 * Stand-in for the analytics library's easy tracker: one per process, reporting activity starts
 * and screens to its tracker bn. It sends nothing anywhere.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public final class n {
    private static final n instance = new n();
    private final bn tracker = new bn("easy");
    private Context context;

    public static n a() {
        return instance;
    }

    /** Sets the context the tracker works in. */
    public void a(final Context context) {
        this.context = context.getApplicationContext();
    }

    /** An activity started. */
    public void b(final Activity activity) {
        a((Context) activity);
        tracker.keep("start " + activity.getClass().getSimpleName());
    }

    public bn b() {
        return tracker;
    }
}
