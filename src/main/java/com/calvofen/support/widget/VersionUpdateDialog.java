/*
 * Builds an update prompt: the constructor inflates a layout holding version, size, network and
 * description text views and wraps it in a themed AlertDialog with a fixed title. Callers then
 * fill those views, choose button labels with setButtonsForState, set a listener and call show.
 * Both buttons pass the clicked button constant to the listener.
 */
package com.calvofen.support.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import color.support.v7.app.AlertDialog;
import color.support.v7.appcompat.R;

/**
 * 升级弹窗
 */
public final class VersionUpdateDialog {

    public interface OnActionListener {

        void onAction(int which);
    }

    private Context context;
    private AlertDialog dialog;

    private TextView versionNameView;
    private TextView sizeView;
    private TextView networkPromptView;
    private TextView descriptionView;

    /**
     * Must be set before either button is clicked, since both button handlers call it directly.
     */
    private OnActionListener listener;

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    public VersionUpdateDialog(Context context) {
        this.context = context;

        View contentView = LayoutInflater.from(this.context).inflate(R.layout.color_sau_alertdialog_layout, null);
        versionNameView = (TextView) contentView.findViewById(R.id.color_sau_dialog_vername);
        sizeView = (TextView) contentView.findViewById(R.id.color_sau_dialog_size);
        networkPromptView = (TextView) contentView.findViewById(R.id.color_sau_dialog_network_prompt);
        descriptionView = (TextView) contentView.findViewById(R.id.color_sau_dialog_descrpition);

        // The title is a fixed resource and the dialog gets the library alert theme; buttons are
        // added later by setButtons.
        dialog = new AlertDialog.Builder(this.context, R.style.Theme_ColorSupport_Dialog_Alert)
                .setTitle(R.string.color_sau_dialog_new_version)
                .setView(contentView).create();
    }

    public AlertDialog getDialog() {
        return dialog;
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void appendVersionName(String vername) {
        // Appends to whatever text the view already holds; for example, existing text "V" plus
        // "2.1" gives "V2.1", and each call appends again.
        String origin = (String) versionNameView.getText();
        versionNameView.setText(origin + vername);
    }

    public void appendSize(String size) {
        String origin = (String) sizeView.getText();
        sizeView.setText(origin + size);
    }

    /**
     * 0 hides the prompt, 1 and 2 set one of two prompt strings, and any other value leaves the
     * view unchanged.
     */
    public void setNetworkPrompt(int type) {
        switch (type) {
            case 0:
                networkPromptView.setVisibility(View.GONE);
                break;
            case 1:
                networkPromptView.setText(R.string.color_sau_dialog_mobile_propmt);
                break;
            case 2:
                networkPromptView.setText(R.string.color_sau_dialog_downloaded_prompt);
                break;
        }
    }

    public void setDescription(String description) {
        descriptionView.setText(description);
    }

    /**
     * States 6 to 9 each pick a negative and a positive label: 6 is install later and install now,
     * 7 is exit and install now, 8 is upgrade later and upgrade now, and 9 is exit and upgrade
     * now. Any other state leaves the buttons unchanged.
     */
    public void setButtonsForState(int state) {
        if (dialog == null) {
            return;
        }
        switch (state) {
            case 6:
                setButtons(context.getString(R.string.color_sau_dialog_install_later), context.getString(R.string.color_sau_dialog_install_now));
                break;
            case 7:
                setButtons(context.getString(R.string.color_sau_dialog_upgrade_exit), context.getString(R.string.color_sau_dialog_install_now));
                break;
            case 8:
                setButtons(context.getString(R.string.color_sau_dialog_upgrade_later), context.getString(R.string.color_sau_dialog_upgrade_now));
                break;
            case 9:
                setButtons(context.getString(R.string.color_sau_dialog_upgrade_exit), context.getString(R.string.color_sau_dialog_upgrade_now));
                break;
        }
    }

    /**
     * Both handlers forward which, the DialogInterface constant of the clicked button, so the
     * listener can tell the negative choice from the positive one.
     */
    private void setButtons(String negativeLabel, String positiveLabel) {
        dialog.setAlertButton(DialogInterface.BUTTON_NEGATIVE, negativeLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onAction(which);
            }
        });
        dialog.setAlertButton(DialogInterface.BUTTON_POSITIVE, positiveLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onAction(which);
            }
        });
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }
}
