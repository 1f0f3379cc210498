/* Stand-in for the AMap SDK (a map renderer that can't be had here): makes marker images. */
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId);
    }
}
