package com.calvofen.support.badge;

/**
 * The badge of one menu item: type 1 is a plain dot, type 2 shows the count, 0 shows nothing.
 */
public class BadgeTip {
    private final int type;
    private final int count;

    public BadgeTip(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public int getType() {
        return type;
    }

    /**
     * Shown only for type 2; a dot or no badge ignores it.
     */
    public int getCount() {
        return count;
    }
}
