package com.calvofen.support.util;

import java.lang.reflect.Method;

/**
 * The major version of the color OS the device runs, read from the ro.build.version.opporom
 * system property ("V6.0" gives 6). 0 when the property is missing or unreadable.
 */
public final class ColorVersionUtil {
    private ColorVersionUtil() {
    }

    public static int getVersion() {
        String value;
        try {
            // Reached through reflection; any failure, such as a missing class or method, gives 0.
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class, String.class);
            value = (String) get.invoke(null, "ro.build.version.opporom", "");
        } catch (Exception e) {
            return 0;
        }
        int version = 0;
        boolean digits = false;
        // Reads only the first run of digits: "V6.0" stops at '.' and gives 6, and "V12.1" gives
        // 12. With no digits the result is 0, and a very long digit run overflows int silently.
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c >= '0' && c <= '9') {
                version = version * 10 + (c - '0');
                digits = true;
            } else if (digits) {
                break;
            }
        }
        return version;
    }
}
