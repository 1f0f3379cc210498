/*
 * Draws this device's own position and the positions of other devices on an AMap map view, and
 * drives the camera, marker clicks and map touches for a screen built on MapActivity. Location
 * fixes arrive from AMapLocationClient in onLocationChanged, which feeds the map's location dot,
 * stores currentLatLng and the primary device's coordinates, and on the first good fix posts
 * updateView to fit every known position on screen. Device markers and their label markers are
 * kept in two static maps keyed by the device marker, mostly accessed under mLock, and are
 * created, moved, labelled and pruned as the device list and device states change. The map view
 * stays hidden after onCreate until updateView or onLocationVisibility shows it, and MapView needs
 * each Activity lifecycle call forwarded to it.
 */
package com.coloros.findphone.client.map;

import android.location.Location;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.coloros.findphone.client.R;
import com.coloros.findphone.client.util.Logger;
import com.coloros.findphone.client.util.Utilities;
import com.coloros.findphone.client.device.DeviceInfo;
import com.coloros.findphone.client.device.DeviceListManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Acts as its own location source: the map calls activate and deactivate, and the location client
 * it builds reports back through onLocationChanged, so both roles must stay on the same instance.
 */
public class AMapActivity extends MapActivity implements
        AMapLocationListener, AMap.OnMapClickListener, AMap.OnMapLoadedListener, AMap.OnMapTouchListener,
        AMap.OnMarkerClickListener, LocationSource {
    private static final String TAG = "AMapActivity";

    /**
     * marker map, not include current device'marker.
     */
    private static final HashMap<Marker, DeviceInfo> markerDeviceMap = new HashMap<Marker, DeviceInfo>();
    /**
     * marker and label map
     */
    private static final HashMap<Marker, Marker> labelMarkerMap = new HashMap<Marker, Marker>();
    /**
     * Marker for this device's own position: created once in showCurrentDevicePosition, moved in
     * onLocationChanged, and removed and reset to null by removeLabels so that it can be created
     * again.
     */
    private Marker currentDeviceMarker = null;

    private MapView mMapView;
    private AMap aMap;
    /**
     * Last successful fix, null until the first one arrives; getDistanceFromCurrentPosition
     * returns null and showCurrentDevicePosition does nothing while it is null.
     */
    private LatLng currentLatLng = null;

    /**
     * Map-supplied callback set in activate and cleared in deactivate; onLocationChanged forwards
     * fixes only while it is set.
     */
    private LocationSource.OnLocationChangedListener mListener;
    /**
     * Built lazily in activate and destroyed in deactivate, so onResume, onPause and onDestroy
     * must tolerate null.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    /**
     * onCreate
     * 
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "onCreate");
        mMapView = (MapView) findViewById(R.id.amap_View);
        // MapView must receive the saved state in onCreate before getMap is used below.
        mMapView.onCreate(savedInstanceState);
        // Stays hidden until updateView or onLocationVisibility makes it visible; onPanelShown
        // hides it again.
        mMapView.setVisibility(View.INVISIBLE);
        if (aMap == null) {
            aMap = mMapView.getMap();
            // Registering this activity as location source and then enabling my-location makes the
            // map call activate, which starts the location client.
            aMap.setLocationSource(this);
            aMap.setOnMapClickListener(this);
            aMap.setOnMapTouchListener(this);
            aMap.setOnMarkerClickListener(this);
            aMap.setOnMapLoadedListener(this);
            aMap.setMyLocationEnabled(true);
            // 设定定位的类型为定位模式，可以由定位、跟随或地图根据面向方向旋转几种
            aMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);

            // set some ui
            UiSettings uiSettings = aMap.getUiSettings();
            if (uiSettings != null) {
                uiSettings.setMyLocationButtonEnabled(false);// disable my location button by default
                uiSettings.setZoomControlsEnabled(false);// hide zoom button by default
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume");
        mMapView.onResume();
        if (mlocationClient != null) {
            // Resumes updates only if activate has already built the client; the first start
            // happens in activate itself.
            mlocationClient.startLocation();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.d(TAG, "onPause");
        mMapView.onPause();
        // stop location updates while paused.
        if (mlocationClient != null) {
            if (mlocationClient.isStarted()) {
                mlocationClient.stopLocation();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d(TAG, "onDestroy");

        if (mlocationClient != null) {
            if (mlocationClient.isStarted()) {
                mlocationClient.stopLocation();
            }
        }
        // The marker maps are static, so clearing them here also drops entries that would
        // otherwise outlive this instance.
        mMapView.onDestroy();
        mMapView = null;
        markerDeviceMap.clear();
        labelMarkerMap.clear();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * show all located positions in one screen.
     */
    @Override
    public final void updateView() {
        // Fitting runs only while the device list or the map control bar is showing; in any other
        // state nothing moves and super.updateView is skipped as well.
        if (mState == ViewState.DEVICE_LIST_SHOW || mState == ViewState.MAP_CONTROL_BAR_SHOW) {
            Logger.d(TAG, "showAllPositionInMapView mAMap = " + aMap + ", mMapView = " + mMapView);

            if ((aMap != null) && (mMapView != null)) {
                mMapView.setVisibility(View.VISIBLE);
                Logger.d(TAG, "showAllPositionInMapView mLoading = "
                        + mLoading + ", mHasLocation = "
                        + mHasLocation);

                // build position list for latlangbounds build
                ArrayList<LatLng> latlngList = new ArrayList<LatLng>();
                // The own position is included only after the first successful fix sets mLoading
                // in onLocationChanged, and it is read from the map's location layer rather than
                // from currentLatLng.
                if (mLoading) {
                    Location location = aMap.getMyLocation();
                    Logger.d(TAG, "showAllPositionInMapView location = " + location);
                    if (location != null) {
                        latlngList.add(new LatLng(location.getLatitude(), location
                                .getLongitude()));
                    }
                }

                if (mHasLocation) {
                    // Reads the shared device list under DeviceListManager.sLock; only devices
                    // other than the current one whose locatingSuccess is set contribute a point.
                    synchronized (DeviceListManager.sLock) {
                        ArrayList<DeviceInfo> deviceList = DeviceListManager
                                .getDeviceList();
                        Logger.d(TAG, "showAllPositionInMapView deviceList.size() = "
                                + deviceList.size());
                        for (int i = 0; i < deviceList.size(); i++) {
                            DeviceInfo info = deviceList.get(i);
                            Logger.d(TAG, "showAllPositionInMapView info = " + info);
                            if (info != null && !info.isCurrentDevice) {
                                if (info.locatingSuccess) {
                                    latlngList.add(new LatLng(info.latitude,
                                            info.longitude));
                                }
                            }
                        }
                    }
                }

                // show in map view
                int size = latlngList.size();
                if (size > 0) {
                    CameraUpdate cameraUpdate;
                    LatLngBounds.Builder latlngBounds = new LatLngBounds.Builder();

                    // A single point gives bounds of zero size, so a second point 0.000001 degrees
                    // away is added: latitude 30.5 and longitude 120.0 give 30.499999 and
                    // 119.999999, since both exceed the 22 and 113 thresholds; values at or below
                    // them are shifted upward instead.
                    if (size == 1) {
                        // only have one point to show, the zoom level will set to max, for a
                        // better view
                        LatLng oneLatLng = latlngList.get(0);
                        if (oneLatLng != null) {
                            latlngBounds.include(oneLatLng);
                            // a hack to add another point, with limit offset.
                            double easyLatitude = (oneLatLng.latitude > 22.000000) ?
                                    (oneLatLng.latitude - 0.000001) :
                                    (oneLatLng.latitude + 0.000001);
                            double easyLongitude = (oneLatLng.longitude > 113.000000) ?
                                    (oneLatLng.longitude - 0.000001)
                                    : (oneLatLng.longitude + 0.000001);
                            latlngBounds.include(
                                    new LatLng(easyLatitude, easyLongitude));
                        }
                    } else {
                        for (LatLng latlng : latlngList) {
                            latlngBounds.include(latlng);
                        }
                    }

                    // Left and right padding are 15% of the map width, e.g. 162 px each on a 1080
                    // px wide view; top padding is the action bar plus status bar plus 15% of the
                    // map height.
                    int statusBarHeight = getActionBarHeight() + Utilities.getStatusBarHeight(this);
                    // Bottom padding reserves the device list's height plus 15% of the map height
                    // so the points fit above the list; the else branch reserves the map control
                    // bar's height instead.
                    if (mState == ViewState.DEVICE_LIST_SHOW) {
                        // DeviceListView occurs, if zoom out too much, the marker in bottom of the
                        // map may be covered.
                        cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(
                                latlngBounds.build(),
                                (int)(mMapView.getWidth() * 0.15F),
                                (int)(mMapView.getWidth() * 0.15F),
                            (int)(statusBarHeight + mMapView.getHeight() * 0.15F),
                        (int)(getDeviceListHeight() + mMapView.getHeight()
                                    * 0.15F));
                    } else {
                        cameraUpdate = CameraUpdateFactory.newLatLngBoundsRect(
                                latlngBounds.build(),
                                (int)(mMapView.getWidth() * 0.15F),
                                (int)(mMapView.getWidth() * 0.15F),
                                (int)(statusBarHeight + mMapView.getHeight() * 0.15F),
                                (int)(getMapControlBarHeight() + mMapView.getHeight()
                                    * 0.15F));
                    }
                    if (cameraUpdate != null) {
                        aMap.animateCamera(cameraUpdate);
                    }
                }
            }
            // The superclass update runs whenever the state check passes, even if the map was
            // missing or there were no points to fit.
            super.updateView();

        } else {
            Logger.d(TAG, "showAllPositionInMapView mState = " + mState);
        }
    }

    /**
     * move the camera to the given device.
     */
    @Override
    public final void onDeviceChanged(DeviceInfo info) {
        // Moves the map's center point to the middle of the area above the command bar, e.g. a
        // 2000 px high view with a 400 px bar puts it at y 800, then animates to a close tilted
        // view (tilt 70, zoom 20) on the device.
        if ((info != null) && (aMap != null)) {
            aMap.setPointToCenter((int)(mMapView.getWidth() * 0.5F),
                    (int)((mMapView.getHeight() - getCommandBarHeight()) / 2.0f));
            CameraPosition.Builder builder = new CameraPosition.Builder();
            builder.tilt(70).zoom(20).target(new LatLng(info.latitude, info.longitude));
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(builder.build());
            aMap.animateCamera(update);
        }
    }

    @Override
    public final void onLocationVisibility(boolean visible) {
        // Unlike onPanelShown, this makes the map visible regardless of the visible argument.
        super.onLocationVisibility(visible);
        if (mMapView != null) {
            mMapView.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    public final void onPanelShown() {
        super.onPanelShown();
        if (mMapView != null) {
            mMapView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * create a marker for the device, or move its existing marker and label.
     */
    @Override
    public final void updateMarkerPosition(DeviceInfo deviceInfo) {
        Logger.d(TAG, "updateMarkPositionInMap deviceInfo = " + deviceInfo);
        // The current device never gets an entry in markerDeviceMap; its position is drawn through
        // currentDeviceMarker instead.
        if ((deviceInfo != null) && !deviceInfo.isCurrentDevice) {
            // Lookups and inserts happen under mLock, as in the other methods that change the
            // marker maps.
            synchronized (mLock) {
                // Matching uses DeviceInfo.equals, so a device already on the map only moves its
                // marker and label, and the loop stops at the first equal entry.
                if (markerDeviceMap.containsValue(deviceInfo)) {
                    Logger.d(TAG, "updateMarkPositionInMap mMarkerMap.containsValue");
                    Set<Map.Entry<Marker, DeviceInfo>> markerMapEntrySet = markerDeviceMap
                            .entrySet();
                    for (Iterator<Map.Entry<Marker, DeviceInfo>> iter = markerMapEntrySet
                            .iterator(); iter.hasNext();) {
                        Map.Entry<Marker, DeviceInfo> markerMapEntry = iter.next();
                        if (deviceInfo.equals(markerMapEntry.getValue())) {
                            LatLng latlng = new LatLng(deviceInfo.latitude, deviceInfo.longitude);
                            Marker marker = markerMapEntry.getKey();
                            marker.setPosition(latlng);

                            Marker markerLabel = labelMarkerMap.get(marker);
                            Logger.d(TAG, "updateMarkPositionInMap latlng = " + latlng
                                    + ", marker = " + marker);
                            if (markerLabel != null) {
                                markerLabel.setPosition(latlng);
                            }
                            break;
                        }
                    }
                } else {
                    // add a new marker for the device.
                    if (aMap != null) {
                        Logger.d(TAG, "updateMarkPositionInMap addOverlay");
                        LatLng latlng = new LatLng(deviceInfo.latitude, deviceInfo.longitude);
                        // A new device marker starts without a label, which is added later by
                        // onDeviceInfoChanged or a marker click; zIndex 9 keeps it below labels at
                        // 10, and the 0.5 anchor centres the dot on the coordinates.
                        BitmapDescriptor markerIcon = BitmapDescriptorFactory
                                .fromResource(R.drawable.dot_find_positioning);
                        MarkerOptions markerOption = new MarkerOptions().position(latlng).icon(
                                markerIcon).zIndex(9.f).anchor(0.5f, 0.5f);
                        Marker marker = aMap.addMarker(markerOption);
                        markerDeviceMap.put(marker, deviceInfo);
                    }
                }
            }
        }
    }

    /**
     * device status changed, if label not exist, create one
     */
    @SuppressWarnings("deprecation")
    @Override
    protected final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        Logger.d(TAG, "showLabel info = " + deviceInfo);
        if (deviceInfo != null) {
            synchronized (mLock) {
                // Adds a label to each marker mapped to an equal device that has none yet;
                // existing labels are neither moved nor replaced.
                if (markerDeviceMap.containsValue(deviceInfo)) {
                    Marker[] markers = markerDeviceMap.keySet().toArray(new Marker[] {});
                    for (Marker marker : markers) {
                        if (markerDeviceMap.get(marker).equals(deviceInfo)) {
                            if (!labelMarkerMap.containsKey(marker)) {
                                addLabel(marker, deviceInfo);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * remove all device markers.
     */
    private static void removeDeviceMarkers() {
        // Only device markers are removed here; labels and the current-device marker are cleared
        // separately in removeLabels.
        synchronized (mLock) {
            // Being static, this method can lock only on a static mLock; each marker is taken off
            // the map before all entries are cleared.
            if (markerDeviceMap.size() > 0) {
                Marker[] markers = markerDeviceMap.keySet().toArray(new Marker[] {});
                for (Marker marker : markers) {
                    marker.remove();
                }
                markerDeviceMap.clear();
            }
        }
    }

    /**
     * remove markers of devices that are no longer in the list or are offline; remove all markers
     * and labels if the list is empty.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected final void onDeviceListUpdated(ArrayList<DeviceInfo> deviceListData) {
        Logger.d(TAG, "updateMarkList deviceListData = " + deviceListData);
        // A null or empty list clears every device marker, every label and the own-position
        // marker.
        if ((deviceListData == null) || (deviceListData.size() == 0)) {
            removeDeviceMarkers();
            removeLabels();
        } else {
            Logger.d(TAG, "updateMarkList mMarkerMap.size() = " + markerDeviceMap.size());
            synchronized (mLock) {
                if (markerDeviceMap.size() > 0) {
                    Set<Marker> markerSet = markerDeviceMap.keySet();
                    // Loops over a copy of the keys because entries are removed from
                    // markerDeviceMap inside the loop, which would break iteration over the live
                    // key set.
                    Marker[] markers = markerSet.toArray(new Marker[] {});
                    for (Marker marker : markers) {

                        DeviceInfo cachedDevice = markerDeviceMap.get(marker);
                        // remove device if not exist in new device list
                        if (!deviceListData.contains(cachedDevice)) {
                            Logger.d(TAG, "updateMarkList info = " + cachedDevice);
                            marker.remove();
                            markerDeviceMap.remove(marker);

                            // also remove its label.
                            if (labelMarkerMap.containsKey(marker)) {
                                labelMarkerMap.get(marker).remove();
                                labelMarkerMap.remove(marker);
                            }
                        } else {
                            // remove marker while device is unavailable.
                            if (isDeviceOffline(cachedDevice)) {
                                Logger.d(TAG,
                                        "updateMarkList Device Offline info = " + cachedDevice);
                                marker.remove();
                                markerDeviceMap.remove(marker);
                                // also remove its label.
                                if (labelMarkerMap.containsKey(marker)) {
                                    labelMarkerMap.get(marker).remove();
                                    labelMarkerMap.remove(marker);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected final void removeLabels() {
        // Removes every label from the map, then the own-position marker, so callers also use this
        // to clear currentDeviceMarker; unlike the other marker methods it takes no lock itself.
        if (labelMarkerMap.size() > 0) {
            Set<Marker> markerLabelSet = labelMarkerMap.keySet();
            Marker[] markerLabelArray = markerLabelSet.toArray(new Marker[] {});
            for (Marker markerLabel : markerLabelArray) {
                Marker label = labelMarkerMap.get(markerLabel);
                if (label != null) {
                    label.remove();
                }
            }
            labelMarkerMap.clear();
        }

        if (currentDeviceMarker != null) {
            currentDeviceMarker.remove();
            currentDeviceMarker = null;
        }
    }

    /**
     * switch the map to the normal map type.
     */
    @SuppressWarnings("deprecation")
    @Override
    public final void setNormalMapType() {
        // Switches only when the type differs, so repeated calls leave the map untouched.
        if ((aMap != null) && (aMap.getMapType() != AMap.MAP_TYPE_NORMAL)) {
            // 设置默认地图模式，aMap是地图控制器对象。
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        }
    }

    /**
     * switch the map to the satellite map type.
     */

    @SuppressWarnings("deprecation")
    @Override
    public final void setSatelliteMapType() {

        if ((aMap != null) && (aMap.getMapType() != AMap.MAP_TYPE_SATELLITE)) {
            // 设置卫星地图模式，aMap是地图控制器对象。
            aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
        }
    }

    /**
     * Add a label on mark
     * 
     * @param marker
     * @param deviceInfo
     */
    @SuppressWarnings("deprecation")
    private void addLabel(Marker marker, DeviceInfo deviceInfo) {
        // Does nothing for a null marker or device. The label sits at the device's coordinates
        // with the default anchor and zIndex 10, so it draws above the device dot at 9.
        if ((marker != null) && (deviceInfo != null)) {
            LatLng labelLatlng = new LatLng(deviceInfo.latitude, deviceInfo.longitude);
            BitmapDescriptor markerLabelIcon = BitmapDescriptorFactory
                    .fromResource(R.drawable.bg_find_positioning_online);
            MarkerOptions labelOption = new MarkerOptions().position(labelLatlng).icon(
                        markerLabelIcon).zIndex(10.f);
            Marker markerLabel = aMap.addMarker(labelOption);

            // Callers such as onMarkerClick already hold mLock; taking it again here works because
            // Java monitors are reentrant.
            synchronized (mLock) {
                labelMarkerMap.put(marker, markerLabel);
            }
        }
    }


    @SuppressWarnings("deprecation")
    @Override
    public final String getDistanceFromCurrentPosition(double latitude, double longitude) {
        // Stays null, and so is returned as null, until the first fix sets currentLatLng.
        String distanceDescription = null;
    
        if (currentLatLng != null) {
            LatLng selectedDeviceLatlng = new LatLng(latitude, longitude);

            double distance = AMapUtils.calculateLineDistance(currentLatLng,
                    selectedDeviceLatlng);
            Logger.d(TAG, "getDistanceFromCurrentPosition distance = " + distance);
    
            // Straight-line metres are clamped to at least 1, then shown as whole metres below
            // 1000: 0.4 gives 1, and 999.8 gives 999 because the cast truncates.
            if (distance < 1) {
                distance = 1;
            }
            if (distance < 1000) {
                distanceDescription = (int)distance + getString(R.string.distance_meter);
            } else {
                // From 1000 m up, kilometres are shown with one decimal, e.g. 1234 m gives 1.2 and
                // 2000 m gives 2.0, since the pattern always prints the decimal digit.
                DecimalFormat decimalFormat = new DecimalFormat("#.0");
                distanceDescription = decimalFormat.format(distance / 1000)
                        + getString(R.string.distance_kilometer);
            }
        }
        return distanceDescription;
    }

    @SuppressWarnings("null")
    @Override
    public void onMapClick(LatLng arg0) {
        Logger.d(TAG, "onMapClick mState = " + mState + ", mCurrentShowingDeviceInfo = "
                + mCurrentShowingDeviceInfo);

        // deviceList be shown previously, dismiss it.
        if (mState == ViewState.DEVICE_LIST_SHOW) {
            changeState(ViewState.MAP_CONTROL_BAR_SHOW, true, true);
            updateView();
            onStateChanged(ViewState.MAP_CONTROL_BAR_SHOW, ViewState.DEVICE_LIST_SHOW);
            removeLabels();
        } else if (mState == ViewState.DEVICE_COMMAND_BAR_SHOW) {// device command bar be shown
                                                                 // previously, dismiss it.

            changeState(ViewState.MAP_CONTROL_BAR_SHOW, true, true);

            // no device is being shown, hide label.
            if (mCurrentShowingDeviceInfo == null) {
                // Refit and label removal happen here only when no device is being shown;
                // otherwise the shown device keeps its label.
                updateView();
                removeLabels();
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Logger.d(TAG, "onMarkerClick mState = " + mState + ", marker = " + marker);
        // Every path returns true, telling the map that the click was handled.
        if (aMap != null) {
            if (marker != null) {
                synchronized (mLock) {
                    // device marker without label clicked.
                    if ((markerDeviceMap.containsKey(marker))
                            && !labelMarkerMap.containsKey(marker)) {
                        Logger.d(TAG, "onMarkerClick mMarkerMap.containsKey");
                        removeLabels();
                        DeviceInfo info = markerDeviceMap.get(marker);
                        addLabel(marker, info);
                        showDeviceCommandBar(info);
                    } else if ((mState != ViewState.DEVICE_COMMAND_BAR_SHOW)
                            && labelMarkerMap.containsValue(marker)) {// label marker clicked.
                        Logger.d(TAG, "onMarkerClick mLabelMap.containsValue");
                        Marker[] markers = labelMarkerMap.keySet().toArray(new Marker[] {});
                        for (Marker label : markers) {
                            if (labelMarkerMap.get(label).equals(marker)) {
                                if (markerDeviceMap.containsKey(label)) {
                                    DeviceInfo deviceInfo = markerDeviceMap.get(label);
                                    Logger.d(TAG, "onMarkerClick showDeviceCommandBar info = "
                                            + deviceInfo);
                                    showDeviceCommandBar(deviceInfo);
                                }
                            }
                        }
                    } else if (markerDeviceMap.containsKey(currentDeviceMarker)
                            || labelMarkerMap.containsKey(marker)) {
                        // do nothing.
                    } else if (marker.equals(currentDeviceMarker)) {
                        // while current device clicked
                        showDeviceCommandBar(mCurrentShowingDeviceInfo);
                    } else {
                        // Any other marker falls through to showCurrentDevicePosition.
                        showCurrentDevicePosition();
                    }
                }
            }
        }
        return true;
    }

    /**
     * dismiss the device list once the map is dragged beyond the touch slop.
     * 
     * @param event MotionEvent
     */
    @Override
    public void onTouch(MotionEvent event) {
        // Touches only matter while the device list is showing; every other state ignores them.
        if (mState == ViewState.DEVICE_LIST_SHOW) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mIsBeingDragged = false;
                    mLastMotionX = event.getX();
                    mLastMotionY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    float x = event.getX();
                    float y = event.getY();
                    // Squared distance is compared with the squared slop to avoid a square root:
                    // with a slop of 8, moving 6 px in x and 6 px in y gives 72, which exceeds 64
                    // and counts as a drag.
                    if (!mIsBeingDragged
                            && ((mLastMotionX - x) * (mLastMotionX - x)
                                    + (mLastMotionY - y) * (mLastMotionY - y)) > (mTouchSlop * mTouchSlop)) {

                        // The flag blocks further posts until the next ACTION_DOWN, and the state
                        // change is posted to mHandler rather than run inside the map's touch
                        // callback.
                        mIsBeingDragged = true;
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                changeState(ViewState.MAP_CONTROL_BAR_SHOW, true, true);
                            }
                        });
                    }
                    break;
            }
        }
    }

    /**
     * Cleared on the first successful fix so that only that fix triggers the automatic camera fit.
     */
    boolean isFirstLocation = true;

	@SuppressWarnings("deprecation")
    @Override
    public final void showCurrentDevicePosition() {

        // show a marker at the current device position.
        Logger.d(TAG, "showCurrentDevicePosition mCurrentDeviceLabel = " + currentDeviceMarker
                + ", mCurrentDeviceLatLng = " + currentLatLng);
        // Runs only with a fix, no own-position marker yet, the command bar hidden and mDeviceList
        // set, so a second call does nothing until removeLabels clears the marker.
        if ((mState != ViewState.DEVICE_COMMAND_BAR_SHOW)
                && (currentLatLng != null)
                && (currentDeviceMarker == null)
                && (mDeviceList != null)) {

            DeviceInfo info = DeviceListManager.getPrimaryDevice();
            if (info != null) {
                // The primary device takes the latest fix, so the command bar opened below shows
                // the current coordinates.
                info.latitude = currentLatLng.latitude;
                info.longitude = currentLatLng.longitude;

                if ((currentDeviceMarker == null) && (currentLatLng != null)) {
                    BitmapDescriptor markerIcon = BitmapDescriptorFactory
                            .fromResource(R.drawable.bg_find_positioning_online);
                    MarkerOptions markerOption = new MarkerOptions().position(currentLatLng)
                            .icon(markerIcon).zIndex(10.f);
                    // Uses the label icon at zIndex 10 with the default anchor, the same style as
                    // the labels that addLabel draws.
                    currentDeviceMarker = aMap.addMarker(markerOption);
                }
                showDeviceCommandBar(info);
            }
        }
    }

    /**
     * toggle the camera tilt of the map.
     * 
     * @param rotateButton
     */
	@SuppressWarnings("deprecation")
	@Override
    public final void switchSingleDeviceVisualAngle(View rotateButton) {
        if (aMap == null) {
            Logger.e(TAG, "switchSingleDeviceVisualAngle, mAMap == null, return!");
            return;
        }

        DeviceInfo deviceInfo = mCurrentShowingDeviceInfo;
        // Falls back to the first device when nothing is shown; with neither, a toast reports
        // failure and the camera is left as it is.
        if ((deviceInfo == null) && (mDeviceList != null)) {
            // no device is being shown, fall back to the first device.
            deviceInfo = DeviceListManager.getFirstDevice();
        }

        if (deviceInfo == null) {
            Toast.makeText(this, R.string.location_failed, Toast.LENGTH_SHORT).show();
            Logger.e(TAG, "overlookSelectedDevice, mCurrentDeviceLatLng == null, return!");
            return;
        }

        float currentTilt = aMap.getCameraPosition().tilt;
        Logger.d(TAG, "switchSingleDeviceVisualAngle, currentTilt = " + currentTilt
                + ", currentZoom = " + aMap.getCameraPosition().zoom);

        float targetTilt;
        // Any tilt from 0 to 30 goes to 60 and anything else goes to 0, so repeated presses
        // alternate between a tilted and a flat view.
        if ((currentTilt >= 0) && (currentTilt <= 30)) {
            targetTilt = 60;
        } else {
            targetTilt = 0;
        }

        int statusBarHeight = getActionBarHeight() + Utilities.getStatusBarHeight(this);
        // Centres on the area between the top bars and the map control bar: height 2000, control
        // bar 300 and top bars 200 give y = 200 + 750 = 950.
        aMap.setPointToCenter((int)(mMapView.getWidth() * 0.5F),
                statusBarHeight
                + (int) ((mMapView.getHeight() - getMapControlBarHeight() - statusBarHeight) / 2.0f));

        CameraUpdate update = CameraUpdateFactory.changeTilt(targetTilt);
        aMap.animateCamera(update);
        // The button turns by half the target tilt, to 30 or back to 0 degrees over 300 ms,
        // following the map's state.
        rotateButton.animate().rotationX(targetTilt / 2f).setDuration(300);
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {
            // An error code of 0 marks a usable fix; any other code is only logged and changes no
            // state.
            if (amapLocation.getErrorCode() == 0) {
                // 显示系统小蓝点
                Logger.d(TAG, "onLocationChanged success");
                // Handing the fix to the map's listener draws the location dot; currentLatLng is
                // then kept for distances and the own-position marker.
                mListener.onLocationChanged(amapLocation);
                currentLatLng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());

				DeviceInfo info = null;
				if (mDeviceList != null) {
					info = DeviceListManager.getPrimaryDevice();
				}
                // When mDeviceList is set, the fix is copied into the primary device, keeping it
                // in step with currentLatLng.
                if (info != null) {
                    info.latitude = amapLocation.getLatitude();
                    info.longitude = amapLocation.getLongitude();
                }

                // An existing own-position marker follows the fix, or is removed and nulled when
                // there is no primary device to show.
                if ((currentDeviceMarker != null) && (mDeviceList != null)) {

                    // set marker position
                    if (info != null) {
                        currentDeviceMarker.setPosition(new LatLng(info.latitude, info.longitude));
                    } else {
                        currentDeviceMarker.remove();
                        currentDeviceMarker = null;
                    }
                }
                // Only the first good fix sets mLoading, which lets updateView include the own
                // position, and posts that fit to mHandler.
                if (isFirstLocation) {
                	isFirstLocation = false;
                    mLoading = true;
                    mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                updateView();
                            }
                        });
                }
            } else {
                // 显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Logger.e(TAG, "onLocationChanged errorCode = " + amapLocation.getErrorCode()
                        + "; errorInfo = " + amapLocation.getErrorInfo());
            }
        } else if (amapLocation == null) {
            Logger.e(TAG, "onLocationChanged amapLocation = null");
        }

    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        Logger.d(TAG, "activate listener = " + listener);
        mListener = listener;
        // The client is built and started once per activation, in high-accuracy mode with a 3000
        // ms interval, and keeps sending fixes until onPause or deactivate stops it.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(this);
            mlocationClient.setLocationListener(this);
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setInterval(3000);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        Logger.d(TAG, "deactivate");
        mListener = null;
        if (mlocationClient != null) {
            // Stops and destroys the client, then nulls it so that the next activate builds a
            // fresh one.
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    @Override
    public void onMapLoaded() {
        Logger.d(TAG, "onMapLoaded mState = " + mState);
        // Marks the device list as ready once the map has loaded, then calls tryShowDeviceList.
        mNeedShow = true;
        tryShowDeviceList();
    }
}
