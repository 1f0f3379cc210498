/*
 * Gathers static helpers used across the client: time and size formatting, string checks, toasts,
 * soft keyboard control, a first-login flag in default SharedPreferences, system bar sizing, and
 * device-describing headers on OkHttp requests. A few results are worked out once and kept in
 * static fields: the version number from ColorVersionUtil, the longer screen side and its size
 * tag, and the status bar height. Once cached, these values are reused for the rest of the
 * process. addDeviceHeaders pulls together getColorOsVersion, ImeiUtils, getVersionCode and
 * getScreenSizeTag to fill one request builder.
 */
package com.coloros.findphone.client.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import okhttp3.Request;

public final class Utilities {
    /**
     * -1 means not yet read; getColorOsVersion caches only results of zero or more, so a negative
     * library result is queried again on every call.
     */
    private static int colorOsVersion = -1;
    public static boolean colorOsAboveSix = false;
    private static String screenSizeTag = null;
    private static int screenWidth = 0;
    private static int statusBarHeight = 0;
    public static String token = "";
    public static String availableMap = "baidu";
    private static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Only the exact setting value "24" selects the 24-hour pattern; a null context or a missing
     * setting falls back to the 12-hour pattern, where 14:05 prints as 02:05 followed by the
     * default locale's PM marker.
     */
    public static String formatCurrentTime(Context context) {
        boolean is24HourFormat = false;
        String strTimeFormat = null;
        if (context != null) {
            strTimeFormat = Settings.System.getString(context.getContentResolver(), "time_12_24");
        }
        if (strTimeFormat != null) {
            is24HourFormat = strTimeFormat.equals("24");
        }
        SimpleDateFormat formatter;
        if (is24HourFormat) {
            formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        } else {
            formatter = new SimpleDateFormat("yyyy/MM/dd hh:mm a");
        }
        return formatter.format(new Date());
    }

    /**
     * trim strips characters up to the space character, so "  " and "\t" count as blank, just like
     * null and "".
     */
    public static boolean isBlank(String str) {
        return str == null || "".equals(str.trim());
    }

    /**
     * The bit is ORed into the decor view's current flags, so flags already set are kept.
     */
    public static void enableTranslucentStatusBar(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int flags = decorView.getSystemUiVisibility();
        flags |= 16;
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * Unlike enableTranslucentStatusBar, this replaces all system UI flags with LAYOUT_STABLE and
     * LAYOUT_FULLSCREEN so content lays out under the status bar; the colour call is guarded
     * because setStatusBarColor exists only from API 21.
     */
    public static void setTranslucentStatusBar(Activity activity) {
        Window win = activity.getWindow();
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        win.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= 21) {
            win.setStatusBarColor(0x00000000);
        }
    }

    private static int getColorOsVersion() {
        // A stored value of zero or more returns at once; otherwise the library is asked and its
        // answer stored, even when negative.
        if (colorOsVersion >= 0) {
            return colorOsVersion;
        }
        return colorOsVersion = com.calvofen.support.util.ColorVersionUtil.getVersion();
    }

    /**
     * Returns true if the ColorOS version is at least 6 and the system is Lollipop or newer.
     */
    public static boolean isColorOsAboveSix() {
        // The version lookup runs first, so it happens and is cached even on devices where the SDK
        // test then fails.
        return getColorOsVersion() >= 6 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Divides by 1024 in steps, switching unit at 1000 * 1024^n-style bounds: 1024000 is 1000 *
     * 1024, 104857600 is 100 * 1024^2, 1048576000 is 1000 * 1024^2, 10737418240 is 10 * 1024^3.
     * For example 1536 falls in the second band, 1536 / 1024.0 = 1.5, and "#" rounds half-even to
     * "2"; 5242880 gives 5.0 and prints "5.0". Negative input is printed as is.
     */
    public static String formatFileSize(long l) {
        String strSize = "";
        String strUnit = "";
        DecimalFormat decimalFormat;
        if (l < 0) {
            strSize = String.valueOf(l);
        } else if (l >= 0 && l < 1000) {
            decimalFormat = new DecimalFormat("#");
            strSize = decimalFormat.format(l);
        } else if (l >= 1000 && l < 1024000) {
            decimalFormat = new DecimalFormat("#");
            strSize = decimalFormat.format(l / 1024.0);
        } else if (l >= 1024000 && l < 104857600) {
            decimalFormat = new DecimalFormat("#.0");
            strSize = decimalFormat.format(l / 1024.0 / 1024.0);
        } else if (l >= 104857600 && l < 1048576000) {
            decimalFormat = new DecimalFormat("#");
            strSize = decimalFormat.format(l / 1024.0 / 1024.0);
        } else if (l >= 1048576000 && l < 10737418240L) {
            // Two fixed decimals in this band: 1610612736 / 1024^3 = 1.5 prints as "1.50".
            decimalFormat = new DecimalFormat("0.00");
            strSize = decimalFormat.format(l / 1024.0 / 1024.0 / 1024.0);
        } else if (l >= 10737418240L && l < 107374182400L) {
            decimalFormat = new DecimalFormat("#.0");
            strSize = decimalFormat.format(l / 1024.0 / 1024.0 / 1024.0);
        } else {
            decimalFormat = new DecimalFormat("#");
            strSize = decimalFormat.format(l / 1024.0 / 1024.0 / 1024.0);
        }
        return strSize + strUnit;
    }

    public static void showToast(Context context, int textResId) {
        // The resource is resolved through the same context, so context must not be null.
        Toast.makeText(context, context.getString(textResId), Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Matches the whole string against any run of plus signs followed by any run of digits: "12",
     * "+12", "++12" and even "+" pass, while "1+2", "-5" and "1.5" fail; the empty string is
     * rejected before the pattern is compiled.
     */
    public static boolean isNumeric(String str) {
        if (str == null || str.isEmpty()) {
            return false;
        } else {
            Pattern pattern = Pattern.compile("[+]*[0-9]*");
            return pattern.matcher(str).matches();
        }
    }

    /**
     * The limit of 2 splits only at the first comma: "a,b,c" gives ["a", "b,c"], "a," gives ["a",
     * ""], text without a comma gives a one-element array, and null or "" gives null.
     */
    public static String[] splitPair(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        return str.split("\\,", 2);
    }

    public static Integer nullToMinusOne(Integer integer) {
        return integer == null ? Integer.valueOf(-1) : integer;
    }

    /**
     * A false result from showSoftInput is only logged; nothing is retried.
     */
    public static void showInputMethod(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) view.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            boolean result = inputMethodManager.showSoftInput(view, 0);
            Logger.d("Utilities", "showInputMethod, result = " + result);
        }
    }

    public static void hideInputMethod(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the view's window token, so the view must belong to the window whose keyboard
            // should close.
            boolean result = imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            Logger.d("Utilities", "hideInputMethod, result = " + result);
        }
    }

    public static boolean isFirstLogin(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Reads true until setFirstLoginDone has stored false under the same key.
        return sp.getBoolean("first_login", true);
    }

    public static void setFirstLoginDone(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following isFirstLogin already returns false.
        sp.edit().putBoolean("first_login", false).apply();
    }

    /**
     * Adds header fields about current phone.
     */
    public static void addDeviceHeaders(Request.Builder builder, Context context) {
        if (!TextUtils.isEmpty(Build.MODEL)) {
            addHeader(builder, "", Build.MODEL);
        }
        if (!TextUtils.isEmpty(Build.VERSION.RELEASE)) {
            addHeader(builder, "", Build.VERSION.RELEASE);
        }
        // Sent on every call, even when the version lookup is negative, as that number's decimal
        // text.
        builder.addHeader("cosv", String.valueOf(Utilities.getColorOsVersion()));
        if (context != null) {
            // The imei header is added only with a non-null context and a non-empty value.
            final String imei = ImeiUtils.getImei(context);
            if (!TextUtils.isEmpty(imei)) {
                builder.addHeader("imei", imei);
            }
            // getVersionCode returns -1 on failure, so appVersion is never empty and the text "-1"
            // is passed on in that case.
            final String appVersion = Integer.toString(Utilities.getVersionCode(context));
            if (!TextUtils.isEmpty(appVersion)) {
                addHeader(builder, "", appVersion);
            }

            String screenSize = getScreenSizeTag(context);
            if (!TextUtils.isEmpty(screenSize)) {
                addHeader(builder, "", screenSize);
            }
        }
    }

    // OkHttp refuses a header without a name, so such a header is left out
    private static void addHeader(Request.Builder builder, String name, String value) {
        if (!TextUtils.isEmpty(name)) {
            builder.addHeader(name, value);
        }
    }

    /**
     * Gets current app version code.
     */
    private static int getVersionCode(Context context) {
        // Stays -1 when the package manager cannot find this app's own package.
        int versionCode = -1;
        final PackageManager packageManager = context.getPackageManager();
        try {
            final PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(),
                    0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException pne) {
            pne.printStackTrace();
        }
        return versionCode;
    }

    private static String getScreenSizeTag(Context context) {
        // The tag is worked out once and cached; screenWidth is cached separately, so the display
        // is queried only on the first call.
        if (screenSizeTag == null) {
            if (screenWidth == 0) {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display disp = wm.getDefaultDisplay();
                Point sz = new Point();
                disp.getRealSize(sz);
                // The longer side of the real display size is used, so the result does not depend
                // on orientation.
                screenWidth = Math.max(sz.x, sz.y);
            }
            // Must stay ascending and as long as sizeTags for the search and the neighbour lookup
            // below to work.
            int[] threshSizes = new int[] {
                    854, 960, 1280, 1920, 2560
            };
            String[] sizeTags = new String[] {
                    "", "", "", "", ""
            };

            int idx0 = -1;
            int idx1 = sizeTags.length;
            // Binary search leaving idx0 at the last threshold not above screenWidth and idx1 =
            // idx0 + 1. For 2340: mid 2 (1280) sets idx0 = 2, mid 3 (1920) sets idx0 = 3, mid 4
            // (2560) sets idx1 = 4, ending with idx0 = 3 and idx1 = 4.
            while (idx1 - idx0 > 1) {
                int idxMid = (idx0 + idx1) / 2;
                if (screenWidth < threshSizes[idxMid]) {
                    idx1 = idxMid;
                } else {
                    idx0 = idxMid;
                }
            }

            if (idx0 < 0) {
                screenSizeTag = sizeTags[0];
            } else if (idx1 > 4) {
                // the largest tag is returned without being cached
                return sizeTags[4];
            } else {
                int diff0 = screenWidth - threshSizes[idx0];
                int diff1 = threshSizes[idx1] - screenWidth;
                // The nearer threshold wins and ties go to the larger one; for 2340, diff0 = 420
                // and diff1 = 220, so index 4 is chosen.
                if (diff0 < diff1) {
                    screenSizeTag = sizeTags[idx0];
                } else {
                    screenSizeTag = sizeTags[idx1];
                }
            }

        }

        return screenSizeTag;
    }

    /**
     * Get standard status bar height.
     */
    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            Logger.e("Utilities", "getStatusBarHeight() context = null");
            return 0;
        }

        // Computed once and reused; if both the lookup and the fallback fail it stays 0 and is
        // tried again on the next call.
        if (statusBarHeight <= 0) {
            Resources res = context.getResources();
            if (res == null) {
                Logger.e("Utilities", "getStatusBarHeight() res = null");
                return 0;
            }

            try {
                // Reads the framework's internal dimension id for the status bar height by
                // reflection, then resolves it to pixels for this context's display.
                Class<?> cls = Class.forName("com.android.internal.R$dimen");
                Object obj = cls.newInstance();
                Field field = cls.getField("status_bar_height");
                int x = Integer.parseInt(field.get(obj).toString());
                statusBarHeight = res.getDimensionPixelSize(x);
            } catch (Exception e) {
                Logger.e("Utilities", "getStatusBarHeight() Exception = " + e);
                DisplayMetrics dm = res.getDisplayMetrics();
                if (dm != null) {
                    // Falls back to 18 density-independent pixels, e.g. density 3.0 gives 54 px,
                    // truncated to an int.
                    statusBarHeight = (int) (dm.density * 18f);
                }
            }
        }

        Logger.d("Utilities", "getStatusBarHeight mStatusBarHeight = " + statusBarHeight);
        return statusBarHeight;
    }

    private static boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // The framework boolean resource is the starting value; without that resource the answer
        // starts as false.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "");
            // A system property read through SystemProperties by reflection overrides the
            // resource: "1" forces false, "0" forces true, and any other value or a reflection
            // failure keeps the resource value.
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {
            Logger.e("Utilities", "checkDeviceHasNavigationBar e = " + e);
        }
        Logger.d("Utilities", "checkDeviceHasNavigationBar hasNavigationBar = "
                + hasNavigationBar);
        return hasNavigationBar;
    }

    public static int getNavigationBarHeight(Context context) {
        int navigationBarHeight = 0;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        // Both the height resource and hasNavigationBar must agree before a height is returned;
        // unlike the status bar height, nothing is cached, so each call repeats both lookups.
        if (id > 0 && hasNavigationBar(context)) {
            navigationBarHeight = rs.getDimensionPixelSize(id);
        }
        Logger.d("Utilities", "getNavigationBarHeight navigationBarHeight = "
                + navigationBarHeight);
        return navigationBarHeight;
    }
}
