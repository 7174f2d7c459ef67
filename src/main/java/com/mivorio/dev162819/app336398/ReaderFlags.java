package com.mivorio.dev162819.app336398;

/**
 * Both modes are 0 unless reassigned elsewhere, and isEnabled always returns false.
 */
public final class ReaderFlags {
    public static int MODE_ALPHA;
    public static int MODE_BETA;

    static {
        ReaderFlags.MODE_ALPHA = 0;
        ReaderFlags.MODE_BETA = 0;
    }

    public static boolean isEnabled() {
        return false;
    }
}
