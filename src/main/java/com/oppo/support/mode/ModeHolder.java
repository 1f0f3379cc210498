/*
 * Holds a static mode value that starts at 0; setMode switches it to 2.
 */
package com.oppo.support.mode;

public final class ModeHolder {
    private static int mode = 0;

    public static void setMode() {
        mode = 2;
    }
}
