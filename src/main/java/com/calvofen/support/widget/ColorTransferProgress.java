package com.calvofen.support.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Shows how far a transfer has come: a determinate bar whose progress runs from 0 to its max.
 */
public class ColorTransferProgress extends ProgressBar {

    public ColorTransferProgress(Context context, AttributeSet attrs) {
        // Defaults to the platform's horizontal bar style, which draws a track that can show
        // progress.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public ColorTransferProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Set after super, so it overrides an indeterminate setting from the style or XML.
        setIndeterminate(false);
    }
}
