package com.calvofen.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * An item view the color menu row leaves out when it measures its items.
 */
public class IgnoredItemView extends View {
    /**
     * Adds no behaviour to View; only its type sets it apart.
     */
    public IgnoredItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
