/* Stand-in for the Baidu map SDK (a map renderer that can't be had here): a marker image. */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    final int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }
}
