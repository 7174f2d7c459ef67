package com.mivorio.dev162819.app336398;

/**
 * Declares no members or constants; it is an empty final class.
 */
public final class FeedConstants {
}
