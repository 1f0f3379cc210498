/*
 * Stand-in for the Baidu map SDK's initializer: the map here is a plain view with no engine to set
 * up, so initialize does nothing.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
