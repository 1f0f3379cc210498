/* Stand-in for the Baidu map SDK (a map renderer that can't be had here): view points to coordinates. */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    /** A plain Mercator projection around the camera target, shown at the status' targetScreen. */
    public LatLng fromScreenLocation(Point point) {
        MapStatus status = map.getMapStatus();
        double world = 256 * Math.pow(2, status.zoom);
        double longitude = status.target.longitude + (point.x - status.targetScreen.x) * 360 / world;
        double mercY = BaiduMap.mercator(status.target.latitude)
                - (point.y - status.targetScreen.y) * 2 * Math.PI / world;
        return new LatLng(Math.toDegrees(2 * Math.atan(Math.exp(mercY)) - Math.PI / 2), longitude);
    }
}
