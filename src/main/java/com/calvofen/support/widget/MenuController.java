package com.calvofen.support.widget;

/**
 * Receives how the split menu is to be updated: 1 when the pager has come to rest, 2 while a page
 * change is being dragged or settled.
 */
public interface MenuController {
    /**
     * ColorSplitMenuView has a method of this signature that only stores the mode.
     */
    void setMenuUpdateMode(int mode);
}
