package com.mivorio.dev162819.app336398;

/**
 * Returning true makes chooseActivity return null, so no activity is started or recorded.
 */
public interface ShareActionPredicate {
    boolean isShareAllowed();
}
