/*
 * Turns the device's network state into a code and binds that code to the no-network panel.
 * getNetworkErrorCode checks airplane mode before connectivity. bindNetworkError picks the panel
 * text from the code and shows its button. handleNetworkAction opens the wireless settings screen.
 */
package com.coloros.findphone.client.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.coloros.findphone.client.R;

/**
 * Tells why a request could not reach the server: -1 when the network is fine, otherwise the
 * reason the no-network panel shows.
 */
public final class ErrorHelper {
    private static final int NETWORK_OK = -1;
    private static final int AIRPLANE_MODE_ON = 0;
    private static final int NOT_CONNECTED = 1;

    private ErrorHelper() {
    }

    public static int getNetworkErrorCode(Context context) {
        // A null context counts as network OK, so no error is reported.
        if (context == null) {
            return NETWORK_OK;
        }
        // Airplane mode is checked first, so with it on the result is 0 even if a network such as
        // Wi-Fi is still connected.
        if (Settings.Global.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0) {
            return AIRPLANE_MODE_ON;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the absence of an active network both count as not
        // connected.
        NetworkInfo info = (cm == null) ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NOT_CONNECTED;
        }
        return NETWORK_OK;
    }

    public static void bindNetworkError(TextView textView, Button button, int errorCode) {
        if (textView != null) {
            // Any code other than AIRPLANE_MODE_ON, NETWORK_OK included, gets the not-connected
            // text.
            textView.setText(errorCode == AIRPLANE_MODE_ON ? R.string.net_airplane_mode_on
                    : R.string.net_mobile_and_wlan_not_connnect);
        }
        if (button != null) {
            button.setVisibility(View.VISIBLE);
        }
    }

    /** Opens the system's network settings. */
    public static void handleNetworkAction(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
        }
    }
}
