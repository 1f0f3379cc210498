/* Stand-in for the Baidu map SDK (a map renderer that can't be had here): makes camera changes. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {
    private static final float MIN_ZOOM = 4f;
    private static final float MAX_ZOOM = 21f;

    public static MapStatusUpdate newMapStatus(final MapStatus status) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current) {
                return current.with(status);
            }
        };
    }

    /** Centres the bounds and takes the largest zoom that fits them in width x height pixels. */
    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds, final int width,
            final int height) {
        return new MapStatusUpdate() {
            @Override
            MapStatus apply(MapStatus current) {
                LatLng sw = bounds.southwest;
                LatLng ne = bounds.northeast;
                double worldX = width * 360.0 / (ne.longitude - sw.longitude);
                double worldY = height * 2 * Math.PI
                        / (BaiduMap.mercator(ne.latitude) - BaiduMap.mercator(sw.latitude));
                float zoom = (float) (Math.log(Math.min(worldX, worldY) / 256) / Math.log(2));
                zoom = Float.isNaN(zoom) ? MAX_ZOOM : Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
                LatLng centre = new LatLng((sw.latitude + ne.latitude) / 2,
                        (sw.longitude + ne.longitude) / 2);
                return current.with(new MapStatus.Builder().target(centre).zoom(zoom).build());
            }
        };
    }
}
