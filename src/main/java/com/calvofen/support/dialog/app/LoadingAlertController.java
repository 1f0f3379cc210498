/*
 * Alert controller that swaps in the loading dialog layout and makes no changes to button layout.
 */
package com.calvofen.support.dialog.app;

import android.content.Context;
import android.view.Window;
import android.widget.Button;

import color.support.v7.app.AppCompatDialog;
import color.support.v7.appcompat.R;

public final class LoadingAlertController extends AlertController {

    public LoadingAlertController(Context context, AppCompatDialog di, Window window) {
        super(context, di, window);
    }

    @Override
    public final int getLayoutId() {
        // Stores the layout in the inherited field as well as returning it.
        mAlertDialogLayout = R.layout.color_alert_dialog_loading;
        return mAlertDialogLayout;
    }

    @Override
    protected final void updateButtonLayout(Button button) {

    }
}
