/*
 * Stand-in for the AMap SDK (a map renderer that can't be had here): the map behind a MapView. It
 * keeps its markers, camera and map type and its own location layer, and turns view points into
 * coordinates with a plain Mercator projection around the camera target. Nothing is drawn.
 */
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;
import android.view.MotionEvent;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private final List<Marker> markers = new ArrayList<Marker>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 3f, 0f);
    private Point pointToCenter = null;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled = false;
    private Location myLocation = null;
    private LocationSource locationSource = null;
    OnMapClickListener mapClickListener;
    OnMapLoadedListener mapLoadedListener;
    OnMapTouchListener mapTouchListener;

    AMap(MapView view) {
        this.view = view;
    }

    public void setLocationSource(LocationSource source) {
        locationSource = source;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    /**
     * The listener is dropped in this stub, so it is never called, unlike the AMap SDK, which
     * calls it when a marker is tapped.
     */
    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    /** Turning the layer on activates the location source; its fixes become getMyLocation. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (locationSource == null) {
            return;
        }
        if (enabled) {
            locationSource.activate(new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    if (myLocationEnabled) {
                        myLocation = location;
                    }
                }
            });
        } else {
            locationSource.deactivate();
            myLocation = null;
        }
    }

    /**
     * The type is ignored here, while the AMap SDK uses it to choose how the location layer shows
     * and follows the fix.
     */
    public void setMyLocationType(int type) {
    }

    public Location getMyLocation() {
        return myLocation;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * The new camera takes effect at once in this stub, whereas the AMap SDK moves the camera to
     * it in an animation.
     */
    public void animateCamera(CameraUpdate update) {
        camera = update.apply(camera, view.getWidth(), view.getHeight());
    }

    /** The view point where the camera target is shown. */
    public void setPointToCenter(int x, int y) {
        pointToCenter = new Point(x, y);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(markers, options);
        markers.add(marker);
        return marker;
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    static double mercator(double latitude) {
        double rad = Math.toRadians(latitude);
        return Math.log(Math.tan(Math.PI / 4 + rad / 2));
    }

    /** The coordinates shown at a point of the view. */
    LatLng fromScreenLocation(float x, float y) {
        Point centre = pointToCenter != null ? pointToCenter
                : new Point(view.getWidth() / 2, view.getHeight() / 2);
        double world = 256 * Math.pow(2, camera.zoom);
        double longitude = camera.target.longitude + (x - centre.x) * 360 / world;
        double mercY = mercator(camera.target.latitude) - (y - centre.y) * 2 * Math.PI / world;
        return new LatLng(Math.toDegrees(2 * Math.atan(Math.exp(mercY)) - Math.PI / 2), longitude);
    }
}
