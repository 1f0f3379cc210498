/* Stand-in for the Baidu map SDK (a map renderer that can't be had here): makes marker images. */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
