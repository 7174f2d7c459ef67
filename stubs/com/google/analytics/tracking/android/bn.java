/*
 * Stand-in for the analytics library's tracker: it keeps the hits it is given in hits, and logs
 * them, so a run can see them. It sends nothing anywhere.
 */
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class bn {
    /** Every hit this tracker was given, oldest first. */
    public final List<String> hits = Collections.synchronizedList(new ArrayList<String>());
    final String trackingId;

    bn(final String trackingId) {
        this.trackingId = trackingId;
    }

    /** Would anonymise the sender's address; this stand-in sends nothing. */
    public void a(final boolean anonymize) {
    }

    /** Would set the app version sent with each hit; this stand-in sends nothing. */
    public void b(final String version) {
    }

    /** A screen view. */
    public void c(final String screen) {
        keep("screen " + screen);
    }

    /** An event. */
    public void a(final String category, final String action, final String label, final Long value) {
        keep("event " + category + "/" + action + "/" + label + "/" + value);
    }

    void keep(final String hit) {
        if (!ap.optedOut) {
            hits.add(hit);
            System.out.println("analytics stand-in (" + trackingId + "): " + hit);
        }
    }
}
