/*
 * Progress dialog that shows a rotating ProgressBar, inflated as the dialog's custom view. Values
 * set before the view exists are kept in fields: max and progress in the parent, and the increment
 * total and indeterminate flag here. They are applied once onCreate has found the bar.
 */
package com.calvofen.support.dialog.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import color.support.v7.appcompat.R;

public final class CircleProgressDialog extends ColorProgressDialog {

    private ProgressBar progressBar;
    private boolean indeterminate;
    /**
     * Sum of the increments requested before the bar existed.
     */
    private int pendingProgress;

    public CircleProgressDialog(Context context) {
        super(context);
    }

    public CircleProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.color_progress_dialog_rotating, null);
        progressView = view.findViewById(R.id.progress);
        progressBar = (ProgressBar) progressView;
        setCustomView(view);
        // Only a positive total is applied; a net zero or negative sum is dropped.
        if (pendingProgress > 0) {
            incrementProgressBy(pendingProgress);
        }
        setIndeterminate(indeterminate);
        // This runs last so the parent's replay of max and progress goes through the overrides
        // below, which by then reach the bar.
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void setProgress(int value) {
        // Before the view exists, the value is stored and replayed by the parent's onCreate.
        if (progressBar != null) {
            progressBar.setProgress(value);
        } else {
            progress = value;
        }
    }

    private void setIndeterminate(boolean indeterminate) {
        if (progressBar != null) {
            progressBar.setIndeterminate(indeterminate);
        } else {
            this.indeterminate = indeterminate;
        }
    }

    @Override
    public final void setMax(int max) {
        if (progressBar != null) {
            progressBar.setMax(max);
        } else {
            // The value is stored here, and the parent's onCreate applies it only if it is greater
            // than zero.
            this.max = max;
        }
    }

    private void incrementProgressBy(int diff) {
        if (progressBar != null) {
            progressBar.incrementProgressBy(diff);
        } else {
            this.pendingProgress += diff;
        }
    }
}
