/*
 * Stand-in for the analytics library: told when the user opts out of tracking (true) or back in.
 */
package com.google.analytics.tracking.android;

public interface as {
    void a(boolean optedOut);
}
