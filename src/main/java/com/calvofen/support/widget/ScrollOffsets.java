/*
 * Holds a mutable pair of X and Y float offsets, both starting at 0, with no checks on the values
 * stored.
 */
package com.calvofen.support.widget;

public final class ScrollOffsets  {
    private float offsetX = 0;
    private float offsetY = 0;

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public float getOffsetX()  {
        return this.offsetX;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public float getOffsetY()  {
        return this.offsetY;
    }
}
