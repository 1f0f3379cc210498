/*
 * Progress dialog that shows a ColorTransferProgress view and is created with a fixed dialog
 * theme. Values passed to setMax or setProgress before onCreate are stored in the parent's fields.
 * They reach the view when the parent's onCreate replays them.
 */
package com.calvofen.support.dialog.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.calvofen.support.widget.ColorTransferProgress;
import com.coloros.findphone.client.R;

public class TransferProgressDialog extends ColorProgressDialog {
    private ColorTransferProgress transferProgress;

    public TransferProgressDialog(Context context) {
        super(context, R.style.Theme_ColorSupport_Dialog_Alert);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext())
                .inflate(color.support.v7.appcompat.R.layout.color_progress_dialog_circle, null);
        progressView = view.findViewById(color.support.v7.appcompat.R.id.progress);
        // Assigned before super.onCreate so the replayed setMax and setProgress calls reach the
        // view instead of the fields.
        transferProgress = (ColorTransferProgress) progressView;
        setCustomView(view);
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void setProgress(int value) {
        // Before the view exists, the value is stored and replayed by the parent's onCreate.
        if (transferProgress != null) {
            transferProgress.setProgress(value);
        } else {
            progress = value;
        }
    }

    @Override
    public final void setMax(int max) {
        // A max stored in the field reaches the view only if it is above zero.
        if (transferProgress != null) {
            transferProgress.setMax(max);
        } else {
            this.max = max;
        }
    }
}
