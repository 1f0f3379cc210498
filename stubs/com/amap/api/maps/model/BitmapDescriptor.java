/* Stand-in for the AMap SDK (a map renderer that can't be had here): a marker image. */
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
