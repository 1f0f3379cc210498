package com.calvofen.support.util;

/**
 * Version of the colour OS this runs on; 0 where there is none.
 */
public final class ColorVersionUtil {
    private ColorVersionUtil() {
    }

    public static int getVersion() {
        return 0;
    }
}
