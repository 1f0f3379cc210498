/*
 * Sets vendor window attributes by reflection, and only when Utilities.colorOsAboveSix is set.
 * Each method looks up a hidden int field on the window's LayoutParams class and copies into it
 * the value of a named static constant of WindowManager.LayoutParams, chosen by mode. It then
 * applies the params back to the window. Any failure, including an unknown mode, clears that
 * method's static support flag, and from then on that method does nothing for the rest of the
 * process.
 */
package com.coloros.findphone.client.upgrade;

import android.view.Window;
import android.view.WindowManager;

import com.coloros.findphone.client.util.Utilities;

import java.lang.reflect.Field;

@SuppressWarnings("unused")
public final class WindowCompat {

    /**
     * Start true. Once a call fails they become false and stay false, since the true assignment is
     * reached only inside the guarded block.
     */
    private static boolean statusBarSupported = true;
    private static boolean ignoreHomeMenuSupported = true;

    public static final void setIgnoreHomeMenuKey(Window window, int mode) {
        if (Utilities.colorOsAboveSix && ignoreHomeMenuSupported && window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            try {
                // getDeclaredField looks only at the runtime class itself, so a field declared on
                // a superclass is not found and the feature is turned off.
                Class<? extends WindowManager.LayoutParams> layoutParamsClass = params.getClass();
                Field ignoreHomeMenuKey = layoutParamsClass
                        .getDeclaredField("ignoreHomeMenuKey");

                ignoreHomeMenuKey.setAccessible(true);

                Field ignoreHomeMenuKeyValue = null;

                // Mode mapping: 0 UNSET_ANY_KEY, 1 IGNORE_HOME_MENU_KEY, 2 IGNORE_HOME_KEY, 3
                // IGNORE_MENU_KEY. DialogHelper passes 1 by default.
                switch (mode) {
                    case 0:
                        ignoreHomeMenuKeyValue = WindowManager.LayoutParams.class
                                .getField("UNSET_ANY_KEY");
                        break;
                    case 1:
                        ignoreHomeMenuKeyValue = WindowManager.LayoutParams.class
                                .getField("IGNORE_HOME_MENU_KEY");
                        break;
                    case 2:
                        ignoreHomeMenuKeyValue = WindowManager.LayoutParams.class
                                .getField("IGNORE_HOME_KEY");
                        break;
                    case 3:
                        ignoreHomeMenuKeyValue = WindowManager.LayoutParams.class
                                .getField("IGNORE_MENU_KEY");
                        break;
                    default:
                        // Thrown inside the try block, so an out-of-range mode such as 4 is caught
                        // below and turns the feature off instead of reaching the caller.
                        throw new IllegalArgumentException("getReflectIgnoreKeyValue value="
                                + mode);
                }
                // The field is static, so getInt ignores the object passed to it.
                int value = ignoreHomeMenuKeyValue.getInt(WindowManager.LayoutParams.class);
                ignoreHomeMenuKey.set(params, value);
                // The changed params take effect only once they are handed back to the window.
                window.setAttributes(params);
                ignoreHomeMenuSupported = true;
            } catch (NoSuchFieldException e) {
                ignoreHomeMenuSupported = false;
            } catch (IllegalAccessException e) {
                ignoreHomeMenuSupported = false;
            } catch (IllegalArgumentException e) {
                ignoreHomeMenuSupported = false;
            } catch (Exception e) {
                ignoreHomeMenuSupported = false;
            }
        }
    }

    public static final void setDisableStatusBar(Window window, int enable) {
        if (Utilities.colorOsAboveSix && statusBarSupported && window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            try {
                Class<? extends WindowManager.LayoutParams> layoutParamsClass = params.getClass();
                Field isDisableStatusBar = layoutParamsClass
                        .getDeclaredField("isDisableStatusBar");

                isDisableStatusBar.setAccessible(true);

                Field statusBarEnableValue = null;

                // Mode mapping: 0 DEFAULT_STATUS_BAR, 1 DISABLE_STATUS_BAR, 2 ENABLE_STATUS_BAR.
                // DownloadProgressDialog passes 1 and DialogHelper passes 0 by default.
                switch (enable) {
                    case 0:
                        statusBarEnableValue = WindowManager.LayoutParams.class
                                .getField("DEFAULT_STATUS_BAR");
                        break;
                    case 1:
                        statusBarEnableValue = WindowManager.LayoutParams.class
                                .getField("DISABLE_STATUS_BAR");
                        break;
                    case 2:
                        statusBarEnableValue = WindowManager.LayoutParams.class
                                .getField("ENABLE_STATUS_BAR");
                        break;
                    default:
                        // This is caught by the clause below, so a bad mode disables status-bar
                        // handling for every later call.
                        throw new IllegalArgumentException(
                                "getReflectStatusBarEnableValue value=" + enable);
                }

                int value = statusBarEnableValue.getInt(WindowManager.LayoutParams.class);
                isDisableStatusBar.set(params, value);
                window.setAttributes(params);
                statusBarSupported = true;
            } catch (NoSuchFieldException e) {
                statusBarSupported = false;
            } catch (IllegalAccessException e) {
                statusBarSupported = false;
            } catch (IllegalArgumentException e) {
                statusBarSupported = false;
            } catch (Exception e) {
                statusBarSupported = false;
            }
        }
    }
}
