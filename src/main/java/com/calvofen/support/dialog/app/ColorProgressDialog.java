/*
 * Base for progress dialogs built on the loading alert layout. Subclasses override setMax and
 * setProgress, which do nothing here. The overrides write to their own progress view or, before
 * that view exists, into max and progress. onCreate replays those stored values before the base
 * dialog sets up its controller.
 */
package com.calvofen.support.dialog.app;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import color.support.v7.appcompat.R;

public class ColorProgressDialog extends ColorAlertDialog {
    protected boolean started;
    protected int max;
    protected int progress;
    protected CharSequence pendingMessage;
    protected View progressView;
    protected TextView messageView;

    public ColorProgressDialog(Context context) {
        super(context);
    }

    public ColorProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Zero means the value was never set, so a stored max or progress of zero is not replayed.
        if (max > 0) {
            setMax(max);
        }
        if (progress > 0) {
            setProgress(progress);
        }
        if (pendingMessage != null) {
            CharSequence message = pendingMessage;
            if (progressView != null) {
                messageView.setText(message);
            } else {
                pendingMessage = message;
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    final void initController(int dialogType) {
        this.controller = new LoadingAlertController(this.getContext(), this, this.getWindow());
        setCanceledOnTouchOutside(false);
        this.getWindow().setWindowAnimations(R.style.ColorDialogAnimation);
    }

    public void setProgress(int value) {

    }

    public void setMax(int max) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // True while the dialog is started; reset on stop.
        started = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
    }

}
