/* Stand-in for the AMap SDK (a map renderer that can't be had here): makes camera changes. */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return position;
            }
        };
    }

    public static CameraUpdate changeTilt(final float tilt) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                return new CameraPosition(current.target, current.zoom, tilt);
            }
        };
    }

    /** Centres the bounds and takes the largest zoom that fits them inside the padded view. */
    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int left,
            final int right, final int top, final int bottom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(CameraPosition current, int width, int height) {
                LatLng sw = bounds.southwest;
                LatLng ne = bounds.northeast;
                double worldX = (width - left - right) * 360.0 / (ne.longitude - sw.longitude);
                double worldY = (height - top - bottom) * 2 * Math.PI
                        / (AMap.mercator(ne.latitude) - AMap.mercator(sw.latitude));
                float zoom = (float) (Math.log(Math.min(worldX, worldY) / 256) / Math.log(2));
                zoom = Float.isNaN(zoom) ? MAX_ZOOM : Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
                LatLng centre = new LatLng((sw.latitude + ne.latitude) / 2,
                        (sw.longitude + ne.longitude) / 2);
                return new CameraPosition(centre, zoom, current.tilt);
            }
        };
    }
}
