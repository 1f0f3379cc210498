package com.calvofen.support.widget;

/**
 * Fills the split menu of an action mode.
 */
public interface ColorActionMenuCallback {
    boolean onPrepareActionMenu();
}
