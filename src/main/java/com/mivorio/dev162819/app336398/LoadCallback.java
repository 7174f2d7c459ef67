package com.mivorio.dev162819.app336398;

/**
 * How a shown ad leaves the screen: it stays (NONE) or slides away upward or downward.
 */
public enum LoadCallback {
    NONE,
    UP,
    DOWN
}
