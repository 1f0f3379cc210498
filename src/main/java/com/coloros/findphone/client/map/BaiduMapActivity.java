/*
 * Shows the user's devices on a Baidu map: a dot marker for each located remote device, an
 * optional label overlay stacked on a marker, and a separate label for this phone's own position.
 * A LocationClient asks for a fix every 3000 ms. onReceiveLocation stores each usable fix, feeds
 * the my-location dot and the primary device entry, and on the first usable fix posts updateView.
 * updateView frames this phone and the located remote devices inside the part of the map not
 * covered by the top bars and the bottom panel. updateMarkerPosition, onDeviceInfoChanged and
 * onDeviceListUpdated keep the static marker and label maps in step with the device list under
 * mLock. Click and touch callbacks switch view states and move the camera.
 */
package com.coloros.findphone.client.map;

import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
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

/**
 * Registers itself as every map listener it implements and as the location listener, so all map
 * and fix events come back into this one instance.
 */
public class BaiduMapActivity extends MapActivity implements
		BaiduMap.OnMapClickListener, BaiduMap.OnMapTouchListener, BaiduMap.OnMapLoadedCallback,
		BaiduMap.OnMyLocationClickListener, BaiduMap.OnMarkerClickListener, BDLocationListener {
	private static final String TAG = "BaiduMapActivity";
	/**
	 * Static, so these maps outlive a single activity instance and are shared with the static
	 * removeDeviceMarkers; onDestroy clears both so stale markers from a destroyed map are not reused.
	 */
	private static final HashMap<Marker, DeviceInfo> markerDeviceMap = new HashMap<>();
	/**
	 * Keys are device markers, that is keys of markerDeviceMap, and values are the label overlay
	 * drawn on that marker; removing a device marker must also remove and unmap its label.
	 */
	private static final HashMap<Marker, Marker> labelMarkerMap = new HashMap<>();
	MapView mapView;
	BaiduMap baiduMap;
	LocationClient locationClient;
	/**
	 * Label for this phone, kept outside both maps; null while not shown, set by
	 * showCurrentDevicePosition, cleared by removeLabels or when the primary device is gone.
	 */
	private Marker currentDeviceLabel = null;
	/**
	 * Latest usable fix for this phone; null until one arrives, so getDistanceFromCurrentPosition
	 * returns null before then.
	 */
	private LatLng currentDeviceLatLng = null;
	/**
	 * Lets only the first usable fix post updateView; later fixes only move the dot and labels.
	 */
	boolean isFirstLocation = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.d(TAG, "onCreate");
		mapView = (MapView) findViewById(R.id.bmapView);
		mapView.onCreate(this, savedInstanceState);
		// Stays invisible until updateView or onLocationVisibility makes it visible.
		mapView.setVisibility(View.INVISIBLE);
		mapView.showScaleControl(false);
		mapView.showZoomControls(false);
		baiduMap = mapView.getMap();
		// If getMap returns null, no listeners and no LocationClient are set up, so locationClient
		// stays null; onStart, onStop and onDestroy check for that.
		if (baiduMap != null) {
			baiduMap.setMyLocationEnabled(true);
			baiduMap.setOnMapLoadedCallback(this);
			baiduMap.setOnMapClickListener(this);
			baiduMap.setOnMarkerClickListener(this);
			baiduMap.setOnMapTouchListener(this);
			baiduMap.setOnMyLocationClickListener(this);
			UiSettings uiSettings = baiduMap.getUiSettings();
			if (uiSettings != null)
				uiSettings.setCompassEnabled(false);
			locationClient = new LocationClient(this);
			LocationClientOption locationClientOption = new LocationClientOption();
			locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
			locationClientOption.setOpenGps(true);
			// bd09ll gives latitude and longitude in the coordinate system the Baidu map draws in,
			// so fixes go onto the map without conversion.
			locationClientOption.setCoorType("bd09ll");
			// Requests a fix every 3000 ms; each one arrives in onReceiveLocation.
			locationClientOption.setScanSpan(3000);
			locationClient.setLocOption(locationClientOption);
			locationClient.registerLocationListener(this);
			locationClient.start();
		} else
			Logger.e(TAG, "initMap mBaiduMap = null");
	}

	@Override
	protected void onStart() {
		super.onStart();
		Logger.d(TAG, "onStart");
		// The map view's resume and pause follow onStart and onStop, so it keeps running while the
		// activity is visible even without focus.
		mapView.onResume();
		if (locationClient != null)
			locationClient.start();
	}

	@Override
	protected void onStop() {
		super.onStop();
		Logger.d(TAG, "onStop");
		mapView.onPause();
		if (locationClient != null)
			locationClient.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Logger.d(TAG, "onDestroy");
		if (locationClient != null)
			locationClient.stop();
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
		markerDeviceMap.clear();
		labelMarkerMap.clear();
	}

	@Override
	public final void updateView() {
		// Returns before super.updateView in other states, so the base class update is skipped as
		// well; the framing below needs to know which bottom panel covers the map.
		if (mState != ViewState.DEVICE_LIST_SHOW && mState != ViewState.MAP_CONTROL_BAR_SHOW) {
			Logger.d(TAG, "showAllPositionInMapView mState = " + mState);
			return;
		}
		Logger.d(TAG, "showAllPositionInMapView mBaiduMap = " + baiduMap
				+ ", mMapView = " + mapView);
		if (baiduMap != null && mapView != null) {
			mapView.setVisibility(View.VISIBLE);
			// Counts the points put into the bounds: 1 for this phone, plus 1 for each located
			// remote device.
			int i = 0;
			Logger.d(TAG, "showAllPositionInMapView mIsCurrentDeviceLocationReady = "
					+ mLoading + ", mIsRemoteDeviceLocationReady = " + mHasLocation);
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			// mLoading is set by the first usable fix in onReceiveLocation, so before that only
			// remote devices can be framed.
			if (mLoading) {
				MyLocationData myLocationData = baiduMap.getLocationData();
				Logger.d(TAG, "showAllPositionInMapView location = "
						+ myLocationData);
				if (myLocationData != null) {
					builder.include(new LatLng(myLocationData.latitude,
							myLocationData.longitude));
					i = 1;
				}
			}
			if (mHasLocation) {
				synchronized (DeviceListManager.sLock) {
					ArrayList<DeviceInfo> deviceList = DeviceListManager
							.getDeviceList();
					Logger.d(TAG, "showAllPositionInMapView deviceList.size() = "
							+ deviceList.size());
					for (int j = 0; j < deviceList.size(); j++) {
						DeviceInfo deviceInfo = deviceList.get(j);
						Logger.d(TAG,
								"showAllPositionInMapView info = " + deviceInfo);
						// This phone is left out here because its position was already added from
						// the my-location data.
						if (deviceInfo != null && !deviceInfo.isCurrentDevice
								&& deviceInfo.locatingSuccess) {
							builder.include(new LatLng(deviceInfo.latitude,
									deviceInfo.longitude));
							i++;
						}
					}
				}
			}
			// With no points the camera is left alone and the empty builder is never built.
			if (i > 0) {
				MapStatus.Builder mapStatusBuilder = new MapStatus.Builder();
				MapStatusUpdate mapStatusUpdate = null;
				// Height of the strip covered at the top by the action bar and status bar.
				int tabHeight = getActionBarHeight()
						+ Utilities.getStatusBarHeight(this);
				if (mState == ViewState.DEVICE_LIST_SHOW) {
					// Centres the target in the band between the top strip and the device list;
					// e.g. map height 2000, list 800, tabHeight 200 gives a 1000 px band centred
					// at y = 200 + 500 = 700.
					mapStatusBuilder.targetScreen(new Point((int) (mapView
							.getWidth() / 2.0f),
							(int) (tabHeight + ((mapView.getHeight()
									- getDeviceListHeight() - tabHeight) / 2.0f))));
					// Bounds are fitted into 85% of the band height, e.g. (2000 - 800 - 200) *
					// 0.85 = 850 px, leaving a margin around the outermost points.
					mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(
							builder.build(),
							mapView.getWidth(),
							(int) ((mapView.getHeight() - getDeviceListHeight() - tabHeight) * 0.85f));
				} else if (mState == ViewState.MAP_CONTROL_BAR_SHOW) {
					mapStatusBuilder
							.targetScreen(new Point((int) (mapView.getWidth() / 2.0f),
									(int) (tabHeight + ((mapView.getHeight() - getMapControlBarHeight() - tabHeight) / 2.0f))));
					mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(
							builder.build(),
							mapView.getWidth(),
							(int) ((mapView.getHeight() - getMapControlBarHeight() - tabHeight) * 0.85f));
				}
				mapStatusBuilder.overlook(0.0f);
				// A single point gives bounds with no extent, so a fixed zoom of 18.5 goes into
				// the status set first.
				if (i == 1) {
					mapStatusBuilder.zoom(18.5f);
				}
				// The status holding targetScreen and zero tilt is set at once, without animation,
				// so the bounds animation below starts from it.
				baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.build()));
				if (mapStatusUpdate != null) {
					baiduMap.animateMapStatus(mapStatusUpdate);
				}
			}
		}
		super.updateView();
	}

	@Override
	public final void onDeviceChanged(DeviceInfo info) {
		if (info != null && baiduMap != null) {
			MapStatus.Builder mapStatusBuilder = new MapStatus.Builder();
			mapStatusBuilder.overlook(-70.0f);
			mapStatusBuilder.targetScreen(new Point(
					(int) (mapView.getWidth() / 2.0f),
					(int) ((mapView.getHeight() - getCommandBarHeight()) / 2.0f)));
			mapStatusBuilder.target(new LatLng(info.latitude, info.longitude));
			mapStatusBuilder.zoom(20.0f);
			baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.build()));
		}
	}

	@Override
	public final void onLocationVisibility(boolean visible) {
		super.onLocationVisibility(visible);
		// Becoming visible reframes the devices; otherwise the map is only made visible again.
		if (visible) {
			updateView();
		} else if (mapView != null) {
			mapView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onPanelShown() {
		super.onPanelShown();
		if (mapView != null) {
			mapView.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public final void updateMarkerPosition(DeviceInfo deviceInfo) {
		Logger.d(TAG, "updateMarkPositionInMap deviceInfo = " + deviceInfo);
		// This phone never gets an entry in markerDeviceMap; it is drawn by the my-location dot
		// and currentDeviceLabel.
		if (deviceInfo != null && !deviceInfo.isCurrentDevice) {
			synchronized (mLock) {
				// Matching uses DeviceInfo.equals, both here and in the loop: a known device has
				// its marker and label moved, and an unknown one gets a new marker.
				if (markerDeviceMap.containsValue(deviceInfo)) {
					Logger.d(TAG, "updateMarkPositionInMap mMarkerMap.containsValue");
					Iterator<Map.Entry<Marker, DeviceInfo>> it = markerDeviceMap.entrySet()
							.iterator();
					while (true) {
						if (!it.hasNext()) {
							break;
						}
						Map.Entry<Marker, DeviceInfo> next = it.next();
						// The break after the first match means only one marker per device is
						// moved.
						if (deviceInfo.equals(next.getValue())) {
							LatLng latLng = new LatLng(deviceInfo.latitude, deviceInfo.longitude);
							Marker key = next.getKey();
							key.setPosition(latLng);
							Marker marker = labelMarkerMap.get(key);
							Logger.d(TAG, "updateMarkPositionInMap latlng = " + latLng
									+ ", marker = " + key);
							if (marker != null) {
								// The label moves with its marker so the two stay stacked.
								marker.setPosition(latLng);
							}
							break;
						}
					}
				} else if (baiduMap != null) {
					Logger.d(TAG, "updateMarkPositionInMap addOverlay");
					LatLng latLng = new LatLng(deviceInfo.latitude,
							deviceInfo.longitude);
					// The 0.5, 0.5 anchor centres the dot on the coordinate. A new marker gets no
					// label here; onDeviceInfoChanged or a click adds one.
					BitmapDescriptor markerIcon = BitmapDescriptorFactory
							.fromResource(R.drawable.dot_find_positioning);
					MarkerOptions markerOptions = new MarkerOptions()
							.position(latLng).icon(markerIcon).zIndex(9)
							.anchor(0.5f, 0.5f);
					Marker marker = (Marker) baiduMap.addOverlay(markerOptions);
					markerDeviceMap.put(marker, deviceInfo);
				}
			}
		}
	}

	@Override
	protected final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
		Logger.d(TAG, "showLabel info = " + deviceInfo);
		if (deviceInfo != null) {
			synchronized (mLock) {
				if (markerDeviceMap.containsValue(deviceInfo)) {
					for (Marker marker : markerDeviceMap.keySet()) {
						if (markerDeviceMap.get(marker).equals(deviceInfo)
								&& !labelMarkerMap.containsKey(marker)) {
							addLabel(marker, deviceInfo, false);
						}
					}
				}
			}
		}
	}

	/**
	 * Removes every device marker from the map and forgets them; labels are left to
	 * removeLabels.
	 */
	private static void removeDeviceMarkers() {
		// Each marker is taken off the map before the map is cleared, so no overlay stays drawn
		// with no entry pointing at it.
		synchronized (mLock) {
			if (markerDeviceMap.size() > 0) {
				Iterator<Marker> it = markerDeviceMap.keySet().iterator();
				while (it.hasNext()) {
					it.next().remove();
				}
				markerDeviceMap.clear();
			}
		}
	}

	@Override
	protected final void onDeviceListUpdated(ArrayList<DeviceInfo> deviceListData) {
		Logger.d(TAG, "updateMarkList deviceListData = " + deviceListData);
		if (deviceListData != null && deviceListData.size() != 0) {
			Logger.d(TAG, "updateMarkList mMarkerMap.size() = "
					+ markerDeviceMap.size());
			synchronized (mLock) {
				if (markerDeviceMap.size() > 0) {
					// Entries are removed through the iterator, because removing them from the map
					// while looping over keySet would throw ConcurrentModificationException.
					Iterator<Marker> it = markerDeviceMap.keySet().iterator();
					while (it.hasNext()) {
						Marker next = it.next();
						DeviceInfo deviceInfo = markerDeviceMap.get(next);
						if (!deviceListData.contains(deviceInfo)) {
							Logger.d(TAG, "updateMarkList info = " + deviceInfo);
							next.remove();
							it.remove();
							// The label is removed as well, or it would stay drawn with no marker
							// pointing at it.
							if (labelMarkerMap.containsKey(next)) {
								labelMarkerMap.get(next).remove();
								labelMarkerMap.remove(next);
							}
						} else if (isDeviceOffline(deviceInfo)) {
							Logger.d(TAG, "updateMarkList Device Offline info = " + deviceInfo);
							next.remove();
							it.remove();
							if (labelMarkerMap.containsKey(next)) {
								labelMarkerMap.get(next).remove();
								labelMarkerMap.remove(next);
							}
						}
					}
				}
			}
		} else {
			removeDeviceMarkers();
			removeLabels();
		}
	}

	@Override
	protected final void removeLabels() {
		// Removes every label overlay and this phone's label; device markers stay on the map.
		if (labelMarkerMap.size() > 0) {
			for (Marker marker : labelMarkerMap.keySet()) {
				Marker label = labelMarkerMap.get(marker);
				if (label != null) {
					label.remove();
				}
			}
			labelMarkerMap.clear();
		}
		if (currentDeviceLabel != null) {
			currentDeviceLabel.remove();
			currentDeviceLabel = null;
		}
	}

	@Override
	public final void setNormalMapType() {
		if (baiduMap != null && baiduMap.getMapType() != BaiduMap.MAP_TYPE_NORMAL) {
			baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		}
	}

	@Override
	public final void setSatelliteMapType() {
		if (baiduMap != null && baiduMap.getMapType() != BaiduMap.MAP_TYPE_SATELLITE) {
			baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
		}
	}

	/**
	 * Draws the label at the device's stored coordinates, not at the marker's current position.
	 * grow animates it on the click path and is false for onDeviceInfoChanged. Any label already
	 * mapped for the marker is replaced in the map, so callers check containsKey first.
	 */
	private void addLabel(Marker marker, DeviceInfo deviceInfo, boolean grow) {
		if (marker != null && deviceInfo != null) {
			Marker label = (Marker) baiduMap.addOverlay(
					new MarkerOptions().position(new LatLng(deviceInfo.latitude, deviceInfo.longitude))
							.icon(BitmapDescriptorFactory
									.fromResource(R.drawable.bg_find_positioning_online))
							.zIndex(9)
							.animateType(grow ? MarkerOptions.MarkerAnimateType.grow
									: MarkerOptions.MarkerAnimateType.none));
			synchronized (mLock) {
				labelMarkerMap.put(marker, label);
			}
		}
	}

	@Override
	public final String getDistanceFromCurrentPosition(double latitude, double longitude) {
		String distanceText = null;
		if (currentDeviceLatLng != null) {
			LatLng latLng = new LatLng(latitude, longitude);
			double distance = DistanceUtil.getDistance(currentDeviceLatLng, latLng);
			Logger.d(TAG, "getDistanceFromCurrentPosition distance = "
					+ distance);
			// The clamp means a distance of 0 meters is never shown.
			if (distance < 1.0d) {
				distance = 1.0d;
			}
			if (distance < 1000.0d) {
				distanceText = ((int) distance) + getString(R.string.distance_meter);
			} else {
				distanceText = new DecimalFormat("#.0").format((distance / 1000.0d))
						+ getString(R.string.distance_kilometer);
			}
		}
		return distanceText;
	}

	@Override
	public void onMapClick(LatLng latLng) {
		Logger.d(TAG, "onMapClick mState = " + mState
				+ ", mCurrentShowingDeviceInfo = " + mCurrentShowingDeviceInfo);
		if (mState == ViewState.DEVICE_LIST_SHOW) {
			changeState(ViewState.MAP_CONTROL_BAR_SHOW, true, true);
			onStateChanged(ViewState.MAP_CONTROL_BAR_SHOW, ViewState.DEVICE_LIST_SHOW);
			removeLabels();
		} else if (mState == ViewState.DEVICE_COMMAND_BAR_SHOW) {
			changeState(ViewState.MAP_CONTROL_BAR_SHOW, true, true);
			if (mCurrentShowingDeviceInfo == null) {
				updateView();
				removeLabels();
			}
		}
	}

	@Override
	public boolean onMapPoiClick(MapPoi mapPoi) {
		Logger.d(TAG, "onMapPoiClick");
		return false;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		Logger.d(TAG, "onMarkerClick mState = " + mState + ", marker = "
				+ marker);
		if (baiduMap != null && marker != null) {
			synchronized (mLock) {
				// An unlabelled device marker is labelled with the grow animation, and its command
				// bar opens after the older labels are cleared; a second click on a labelled
				// marker falls through to the later branches.
				if (markerDeviceMap.containsKey(marker)
						&& !labelMarkerMap.containsKey(marker)) {
					Logger.d(TAG, "onMarkerClick mMarkerMap.containsKey");
					removeLabels();
					DeviceInfo info = markerDeviceMap.get(marker);
					addLabel(marker, info, true);
					showDeviceCommandBar(info);
				} else if (mState != ViewState.DEVICE_COMMAND_BAR_SHOW
						&& labelMarkerMap.containsValue(marker)) {
					Logger.d(TAG, "onMarkerClick mLabelMap.containsValue");
					for (Marker key : labelMarkerMap.keySet()) {
						if (labelMarkerMap.get(key) == marker
								&& markerDeviceMap.containsKey(key)) {
							showDeviceCommandBar(markerDeviceMap.get(key));
						}
					}
				} else if (!markerDeviceMap.containsKey(currentDeviceLabel)
						&& !labelMarkerMap.containsKey(marker)) {
					Logger.d(TAG, "onMarkerClick mCurrentDeviceLabel = "
							+ currentDeviceLabel);
					// This phone's label reopens the command bar for mCurrentShowingDeviceInfo;
					// any other marker shows this phone's position.
					if (marker == currentDeviceLabel) {
						showDeviceCommandBar(mCurrentShowingDeviceInfo);
					} else {
						showCurrentDevicePosition();
					}
				}
			}
		}
		return true;
	}

	@Override
	public void onTouch(MotionEvent motionEvent) {
		// Touches are only tracked while the device list is shown.
		if (mState == ViewState.DEVICE_LIST_SHOW) {
			switch (motionEvent.getAction()) {
				// the down point is the start for the drag distance
				case MotionEvent.ACTION_DOWN:
					mIsBeingDragged = false;
					mLastMotionX = motionEvent.getX();
					mLastMotionY = motionEvent.getY();
					return;
				case MotionEvent.ACTION_MOVE:
					float x = motionEvent.getX();
					float y = motionEvent.getY();
					// a drag beyond the touch slop collapses the device list
					if (!mIsBeingDragged
							&& (((mLastMotionX - x) * (mLastMotionX - x))
									+ ((mLastMotionY - y) * (mLastMotionY - y))) > (mTouchSlop * mTouchSlop)) {
						mIsBeingDragged = true;
						// mIsBeingDragged stops further posts in the same gesture until the next
						// ACTION_DOWN; the post runs the state change after this touch callback
						// returns.
						mHandler.post(new Runnable() {
							@Override
							public final void run() {
								changeState(ViewState.MAP_CONTROL_BAR_SHOW, true, true);
							}
						});
						return;
					}
					return;
				default:
			}
		}
	}

	@Override
	public final void showCurrentDevicePosition() {
		Logger.d(TAG, "showCurrentDevicePosition mCurrentDeviceLabel = "
				+ currentDeviceLabel + ", mCurrentDeviceLatLng = "
				+ currentDeviceLatLng);
		// Acts only when no command bar is open, a fix exists, no label is shown and mDeviceList
		// is set; the fix is copied into the primary device before its command bar opens.
		if (mState != ViewState.DEVICE_COMMAND_BAR_SHOW && currentDeviceLatLng != null
				&& currentDeviceLabel == null && mDeviceList != null) {
			DeviceInfo primaryDevice = DeviceListManager.getPrimaryDevice();
			if (primaryDevice != null) {
				primaryDevice.latitude = currentDeviceLatLng.latitude;
				primaryDevice.longitude = currentDeviceLatLng.longitude;
				if (currentDeviceLabel == null && currentDeviceLatLng != null) {
					currentDeviceLabel = (Marker) baiduMap.addOverlay(new MarkerOptions()
							.position(currentDeviceLatLng)
							.icon(BitmapDescriptorFactory
									.fromResource(R.drawable.bg_find_positioning_online))
							.zIndex(9)
							.animateType(MarkerOptions.MarkerAnimateType.grow));
				}
				showDeviceCommandBar(primaryDevice);
			}
		}
	}

	@Override
	public final void switchSingleDeviceVisualAngle(View view) {
		// Toggles the tilt: an overlook in (-30, 0] goes to -60, any other value goes to 0. The
		// rotation is reset to 0 and the view rotates by half the tilt, e.g. -30 degrees.
		float targetOverlook = 0.0f;
		if (baiduMap == null || mapView == null || baiduMap.getMapStatus() == null) {
			Logger.w(TAG, "switchSingleDeviceVisualAngle, mBaiduMap == null || mMapView == null || mBaiduMap.getMapStatus() == null, return");
			return;
		}
		DeviceInfo deviceInfo = mCurrentShowingDeviceInfo;
		if (deviceInfo == null && mDeviceList != null) {
			deviceInfo = DeviceListManager.getFirstDevice();
		}
		// The device is only checked for null; the camera change below does not use it.
		if (deviceInfo == null) {
			Toast.makeText(this, R.string.location_failed, Toast.LENGTH_SHORT).show();
			Logger.w(TAG, "switchSingleDeviceVisualAngle, mCurrentDeviceLatLng == null, return!");
			return;
		}
		float currentOverlook = baiduMap.getMapStatus().overlook;
		if (currentOverlook <= 0.0f && currentOverlook > -30.0f) {
			targetOverlook = -60.0f;
		}
		try {
			Logger.i(TAG, "switchSingleDeviceVisualAngle, mapStatus = "
					+ baiduMap.getMapStatus());
			baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder(baiduMap.getMapStatus()).overlook(targetOverlook).rotate(0.0f).build()));
			view.animate().rotationX(targetOverlook / 2.0f).setDuration(300);
		} catch (NumberFormatException e) {
			Logger.w(TAG, "switchSingleDeviceVisualAngle, NumberFormatException e = " + e);
		}
	}

	@Override
	public void onReceiveLocation(BDLocation bdLocation) {
		if (bdLocation == null || mapView == null || baiduMap == null) {
			Logger.w(TAG, "onReceiveLocation bdLocation = " + bdLocation + ", mMapView = " + mapView + ", mBaiduMap = " + baiduMap);
			return;
		}
		Logger.d(TAG, "onReceiveLocation bdLocation.getLocType() = "
				+ bdLocation.getLocType());
		// Only these four location types count as a usable fix; any other type is ignored and the
		// previous fix stays in place.
		if (bdLocation.getLocType() == BDLocation.TypeGpsLocation
				|| bdLocation.getLocType() == BDLocation.TypeNetWorkLocation
				|| bdLocation.getLocType() == BDLocation.TypeCacheLocation
				|| bdLocation.getLocType() == BDLocation.TypeOffLineLocation) {
			MyLocationData locationData = new MyLocationData.Builder().accuracy(
					bdLocation.getRadius()).direction(
					bdLocation.getDirection()).latitude(
					bdLocation.getLatitude()).longitude(
					bdLocation.getLongitude()).build();
			currentDeviceLatLng = new LatLng(bdLocation.getLatitude(),
					bdLocation.getLongitude());
			Logger.d(TAG, "onReceiveLocation bdLocation.getLatitude() = "
					+ bdLocation.getLatitude() + ", bdLocation.getLongitude() = "
					+ bdLocation.getLongitude());
			baiduMap.setMyLocationData(locationData);
			// Each usable fix is written into the primary device, so its entry follows this
			// phone's real position.
			DeviceInfo primaryDevice = mDeviceList != null ? DeviceListManager
					.getPrimaryDevice() : null;
			if (primaryDevice != null) {
				primaryDevice.latitude = bdLocation.getLatitude();
				primaryDevice.longitude = bdLocation.getLongitude();
			}
			// The phone's label follows the primary device, or is removed when there is no primary
			// device any more.
			if (currentDeviceLabel != null && mDeviceList != null) {
				if (primaryDevice != null) {
					currentDeviceLabel.setPosition(new LatLng(
							primaryDevice.latitude, primaryDevice.longitude));
				} else {
					currentDeviceLabel.remove();
					currentDeviceLabel = null;
				}
			}
			if (isFirstLocation) {
				isFirstLocation = false;
				mLoading = true;
				// updateView is posted to mHandler, so it runs later from the handler's queue
				// rather than inside this callback.
				mHandler.post(new Runnable() {
					@Override
					public final void run() {
						updateView();
					}
				});
			}
		}
	}

	@Override
	public boolean onMyLocationClick() {
		showCurrentDevicePosition();
		// Returns false after showing this phone's position.
		return false;
	}

	@Override
	public void onMapLoaded() {
		Logger.d(TAG, "onMapLoaded mState = " + mState);
		// Marks the map as loaded so tryShowDeviceList may show the device list.
		mNeedShow = true;
		tryShowDeviceList();
	}

	@Override
	protected final void onStateChanged(ViewState oldState, ViewState newState) {
		Logger.d(TAG, "moveToTargetScreen");
		if (newState != ViewState.LOCATING_VIEW_SHOW
				&& (oldState == ViewState.DEVICE_LIST_SHOW || oldState == ViewState.MAP_CONTROL_BAR_SHOW)
				&& baiduMap != null && mapView != null) {
			MapStatus mapStatus = baiduMap.getMapStatus();
			if (mapStatus != null && mapStatus.targetScreen != null) {
				Point point = new Point((int) (mapView.getWidth() / 2.0f),
						oldState == ViewState.DEVICE_LIST_SHOW ? (int)((mapView.getHeight() - getMapControlBarHeight()) / 2.0f)
										: getDeviceListHeight() - getMapControlBarHeight());
				LatLng fromScreenLocation = baiduMap.getProjection().fromScreenLocation(point);
				MapStatus.Builder mapStatusBuilder = new MapStatus.Builder();
				mapStatusBuilder.target(fromScreenLocation);
				baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.build()), 600);
			}
		}
	}
}
