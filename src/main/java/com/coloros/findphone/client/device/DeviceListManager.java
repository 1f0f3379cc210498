/*
 * Keeps one process-wide list of devices, shows it in a list view on the map screen, and slides
 * that view in and out from below. An incoming device list either replaces the stored list or
 * updates one entry in it. The list is then reordered: current device first, then located devices,
 * then the rest. The adapter is refreshed and copies of the entries go back to the map activity.
 * Location results are merged into matching entries, setting state text, coordinates and distance.
 * The update and lookup methods hold sLock, and nothing shown is refreshed on screen until
 * initListView has created the adapter.
 */
package com.coloros.findphone.client.device;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ListView;

import com.coloros.findphone.client.R;
import com.coloros.findphone.client.analytics.Analytics;
import com.coloros.findphone.client.util.Logger;
import com.coloros.findphone.client.map.MapActivity;
import com.oppo.findphone.codes.SendState;

import java.util.ArrayList;
import java.util.Iterator;

public final class DeviceListManager {

    /**
     * Static, so every instance works on this one list. The adapter is built on this same object,
     * so changes appear on screen once notifyDataSetChanged runs.
     */
    private static final ArrayList<DeviceInfo> sDeviceListData = new ArrayList<>();
    /**
     * Monitor taken by the methods below around reads and writes of sDeviceListData. Because it is
     * public, code outside this class can take it too.
     */
    public static final Object sLock = new Object();
    /**
     * Holds the running show or hide animation, so that a new animated or instant show/hide can
     * cancel it first.
     */
    private ValueAnimator mAnimator;
    private DeviceListAdapter mDeviceListAdapter;
    private ListView mDeviceListView;
    private MapActivity mMapActivity;
    private AdapterView.OnItemClickListener mOnItemClickListener;

    /**
     * A click on the current device recentres the map on the phone's own position; a click on any
     * other device opens the command bar for it. Either way the click goes to analytics. Nothing
     * happens until both the activity and the adapter exist.
     */
    class DeviceItemClickListener implements AdapterView.OnItemClickListener {
        DeviceItemClickListener() {
        }

        public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Logger.d("DeviceListManager", "onItemClick position = " + position);
            if (mMapActivity != null && mDeviceListAdapter != null) {
                DeviceInfo deviceInfo = (DeviceInfo) mDeviceListAdapter.getItem(position);
                // A null entry is only logged, so no analytics are recorded for it.
                if (deviceInfo == null) {
                    Logger.e("DeviceListManager", "onItemClick info = null, position = " + position);
                    return;
                }
                Logger.d("DeviceListManager", "onItemClick info = " + deviceInfo);
                if (deviceInfo.isCurrentDevice) {
                    mMapActivity.showCurrentDevicePosition();
                } else {
                    mMapActivity.showDeviceCommandBar(deviceInfo);
                }
                Analytics.recordDeviceClick(mMapActivity, deviceInfo);
            }
        }
    }


    /**
     * Pixel height read in initListView and used as the translation of the hidden position. It
     * stays 0 until initListView runs.
     */
    private int mListViewHeight = 0;

    /* Moves the list view from its start translation by offset, scaled by the animated fraction. */
    class TranslationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final int startTranslation;
        private final int offset;

        TranslationUpdateListener(int startTranslation, int offset) {
            this.startTranslation = startTranslation;
            this.offset = offset;
        }

        public final void onAnimationUpdate(ValueAnimator animation) {
            float fraction = ((Float) animation.getAnimatedValue()).floatValue();
            // A frame at fraction 0 is skipped, so the view keeps its translation at the start. At
            // fraction 1 it lands on startTranslation + offset. For example, start 0 and offset
            // 300 give 150 at fraction 0.5, truncated toward zero by the int cast.
            if (fraction != 0.0f) {
                int translation = (int) (startTranslation + fraction * offset);
                if (mDeviceListView != null) {
                    mDeviceListView.setTranslationY(translation);
                }
            }
        }
    }

    /**
     * Only the click listener and the activity are set here; the view and the adapter stay null
     * until initListView.
     */
    public DeviceListManager(MapActivity activity) {
        mDeviceListAdapter = null;
        mAnimator = null;
        mDeviceListView = null;
        mOnItemClickListener = new DeviceItemClickListener();
        mMapActivity = activity;
    }

    /**
     * Call after the activity's layout containing device_listview is set. The adapter is created
     * only on the first call that finds the view, and it wraps sDeviceListData directly.
     */
    public final void initListView() {
        if (mMapActivity != null) {
            mDeviceListView = (ListView) mMapActivity.findViewById(R.id.device_listview);
            if (mDeviceListView != null) {
                mDeviceListView.setOnItemClickListener(mOnItemClickListener);
                if (mDeviceListAdapter == null) {
                    mDeviceListAdapter = new DeviceListAdapter(mMapActivity, sDeviceListData);
                    mDeviceListView.setAdapter(mDeviceListAdapter);
                }
            }
            // Read whenever the activity exists, even if the list view was not found.
            mListViewHeight = (int) mMapActivity.getResources().getDimension(R.dimen.device_listview_height);
        }
    }

    /**
     * Returns the shared list itself, so callers see the live data.
     */
    public static ArrayList<DeviceInfo> getDeviceList() {
        return sDeviceListData;
    }

    public static void clearDeviceList() {
        sDeviceListData.clear();
    }

    public static void removeDevice(DeviceInfo deviceInfo) {
        Logger.d("DeviceListManager", "removeDevice deviceInfo = " + deviceInfo + ", sDeviceListData = " + sDeviceListData);
        synchronized (sLock) {
            sDeviceListData.remove(deviceInfo);
        }
        Logger.d("DeviceListManager", "removeDevice after sDeviceListData = " + sDeviceListData);
    }

    /**
     * Returns the first entry flagged as the current device, or null when the list is empty or no
     * entry is flagged.
     */
    public static DeviceInfo getPrimaryDevice() {
        synchronized (sLock) {
            if (sDeviceListData.size() > 0) {
                Iterator<DeviceInfo> it = sDeviceListData.iterator();
                while (it.hasNext()) {
                    DeviceInfo deviceInfo = it.next();
                    if (deviceInfo.isCurrentDevice) {
                        return deviceInfo;
                    }
                }
            }
            return null;
        }
    }

    /**
     * After sortDeviceList, index 0 holds the current device whenever one is flagged.
     */
    public static DeviceInfo getFirstDevice() {
        DeviceInfo deviceInfo = null;
        synchronized (sLock) {
            if (sDeviceListData.size() > 0) {
                deviceInfo = sDeviceListData.get(0);
            }
        }
        return deviceInfo;
    }

    /**
     * Runs with sLock held, since its only caller here is inside onDeviceListDataUpdate's
     * synchronized block. It does a three-pass reorder: the first entry flagged current, then
     * other located devices, then the remaining ones, each group in its previous order. Example:
     * [A located, B current, C not located, D located] becomes [B, A, D, C].
     */
    private static void sortDeviceList() {
        // Lists with 0 or 1 entries are left untouched.
        if (sDeviceListData.size() > 1) {
            ArrayList<DeviceInfo> deviceList = new ArrayList<>();
            Iterator<DeviceInfo> it = sDeviceListData.iterator();
            while (it.hasNext()) {
                DeviceInfo deviceInfo = it.next();
                if (deviceInfo.isCurrentDevice) {
                    deviceList.add(deviceInfo);
                    break;
                }
            }
            it = sDeviceListData.iterator();
            while (it.hasNext()) {
                DeviceInfo deviceInfo = it.next();
                if (!deviceInfo.isCurrentDevice && deviceInfo.locatingSuccess) {
                    deviceList.add(deviceInfo);
                }
            }
            it = sDeviceListData.iterator();
            while (it.hasNext()) {
                DeviceInfo deviceInfo = it.next();
                if (!deviceInfo.isCurrentDevice && !deviceInfo.locatingSuccess) {
                    deviceList.add(deviceInfo);
                }
            }
            // The list is rebuilt in place rather than replaced, because the adapter holds this
            // same object.
            sDeviceListData.clear();
            sDeviceListData.addAll(deviceList);
        }
    }

    /**
     * A null or empty input leaves the data as it is, but the adapter is still notified and the
     * activity still gets a fresh copy. Otherwise the result is sorted.
     */
    public final void onDeviceListDataUpdate(ArrayList<DeviceInfo> deviceList, boolean isLocateAll) {
        Logger.d("DeviceListManager", "onDeviceListDataUpdate, isLocateAll = " + isLocateAll + ", deviceList.size = " + (deviceList != null ? deviceList.size() : -1) + ", deviceList = " + deviceList);
        Logger.d("DeviceListManager", "onDeviceListDataUpdate sDeviceListData.size = " + sDeviceListData.size() + ", sDeviceListData = " + sDeviceListData);
        synchronized (sLock) {
            if (deviceList != null) {
                if (deviceList.size() > 0) {
                    // A single entry without isLocateAll is merged. Two or more entries, or a
                    // single entry with isLocateAll, replace the whole list. Example: one device
                    // with isLocateAll false merges; one device with isLocateAll true replaces.
                    if (deviceList.size() != 1 || isLocateAll) {
                        sDeviceListData.clear();
                        sDeviceListData.addAll(deviceList);
                    } else {
                        DeviceInfo deviceInfo = deviceList.get(0);
                        if (deviceInfo != null) {
                            // Matching uses DeviceInfo.equals, so the incoming object can stand in
                            // for a stored one that equals it.
                            int index = sDeviceListData.indexOf(deviceInfo);
                            Logger.d("DeviceListManager", "updateDeviceInfo size = " + sDeviceListData.size() + ",  index = " + index + ",  info = " + deviceInfo);
                            if (index >= 0) {
                                // Removing and re-inserting at the same index puts the new object
                                // where the old one was. New devices are appended; sorting then
                                // fixes the final order.
                                sDeviceListData.remove(deviceInfo);
                                sDeviceListData.add(index, deviceInfo);
                                Logger.d("DeviceListManager", "updateDeviceInfo index = " + index + ",  info = " + deviceInfo);
                            } else {
                                sDeviceListData.add(deviceInfo);
                                Logger.d("DeviceListManager", "updateDeviceInfo  info = " + deviceInfo);
                            }
                        }
                    }
                    sortDeviceList();
                }
            }
            Logger.d("DeviceListManager", "onDeviceListDataUpdate sDeviceListData = " + sDeviceListData);
            if (mDeviceListAdapter != null) {
                mDeviceListAdapter.notifyDataSetChanged();
            }
            // Each entry goes through the DeviceInfo copy constructor into a new list, so the
            // activity receives a list distinct from sDeviceListData.
            ArrayList<DeviceInfo> listData = new ArrayList<>();
            Iterator<DeviceInfo> it = sDeviceListData.iterator();
            while (it.hasNext()) {
                listData.add(new DeviceInfo(it.next()));
            }
            Logger.d("DeviceListManager", "onDeviceListDataUpdate listData = " + listData);
            mMapActivity.onDeviceListDataUpdate(listData);
        }
    }

    /**
     * Returns true if at least one incoming entry matched a stored device and reported
     * locatingSuccess. Each incoming entry updates only the first stored entry equal to it. If
     * either list is null or empty, the method returns false without refreshing the adapter.
     */
    public final boolean updateLocation(MapActivity mapActivity, ArrayList<DeviceInfo> locationListData) {
        boolean result = false;
        Logger.d("DeviceListManager", "updateLocation sDeviceListData = " + sDeviceListData);
        Logger.d("DeviceListManager", "updateLocation locationListData = " + locationListData);
        DeviceInfo deviceBaseInfo;
        if (locationListData != null && locationListData.size() > 0 && sDeviceListData.size() > 0) {
            synchronized (sLock) {
                Iterator<DeviceInfo> it = locationListData.iterator();
                while (it.hasNext()) {
                    DeviceInfo info = it.next();
                    Iterator<DeviceInfo> it2 = sDeviceListData.iterator();
                    while (it2.hasNext()) {
                        deviceBaseInfo = it2.next();
                        if (info.equals(deviceBaseInfo)) {
                            Logger.d("DeviceListManager", "updateLocation info = " + info);
                            Logger.d("DeviceListManager", "updateLocation baseInfo = " + deviceBaseInfo);
                            // SENDING, SEND_SUCCESS and SEND_STAY show as locating, and
                            // SEND_CLIENT_SUCCESS shows as online. Every other status shows
                            // offline; the isDeviceOffline branch and the final else differ only
                            // in their log line.
                            if (info.locationStatus == SendState.SENDING.getCode() || info.locationStatus == SendState.SEND_SUCCESS.getCode() || info.locationStatus == SendState.SEND_STAY.getCode()) {
                                Logger.d("DeviceListManager", "updateLocation locating");
                                deviceBaseInfo.deviceState = mapActivity.getResources().getString(R.string.be_locating);
                            } else if (info.locationStatus == SendState.SEND_CLIENT_SUCCESS.getCode()) {
                                Logger.d("DeviceListManager", "updateLocation online");
                                deviceBaseInfo.deviceState = mapActivity.getResources().getString(R.string.device_online);
                            } else if (MapActivity.isDeviceOffline(info)) {
                                Logger.d("DeviceListManager", "updateLocation offline");
                                deviceBaseInfo.deviceState = mapActivity.getResources().getString(R.string.device_offline);
                            } else {
                                deviceBaseInfo.deviceState = mapActivity.getResources().getString(R.string.device_offline);
                                Logger.d("DeviceListManager", "updateLocation else offline");
                            }
                            // The flag is always copied, but coordinates only on success, so a
                            // failed locate keeps the last stored coordinates.
                            deviceBaseInfo.locatingSuccess = info.locatingSuccess;
                            if (info.locatingSuccess) {
                                deviceBaseInfo.latitude = info.latitude;
                                deviceBaseInfo.longitude = info.longitude;
                            }
                            // For other devices the stored coordinates feed
                            // getDistanceFromCurrentPosition and the device's map marker. The
                            // current device gets no marker here, but it still makes the result
                            // true.
                            if (info.locatingSuccess) {
                                if (!info.isCurrentDevice) {
                                    deviceBaseInfo.distance = mapActivity.getDistanceFromCurrentPosition(deviceBaseInfo.latitude, deviceBaseInfo.longitude);
                                    Logger.d("DeviceListManager", "updateLocation mDistance = " + deviceBaseInfo.distance + ", mLatitude = " + deviceBaseInfo.latitude + ", mLongitude = " + deviceBaseInfo.longitude);
                                    mapActivity.updateMarkerPosition(info);
                                }
                                result = true;
                            }
                            Logger.d("DeviceListManager", "updateLocation baseInfo = " + deviceBaseInfo);
                            // Stops scanning stored devices after the first match.
                            break;
                        }
                    }
                }
            }
            // Runs after the lock is released, whenever both lists were non-empty, even if nothing
            // matched.
            if (mDeviceListAdapter != null) {
                mDeviceListAdapter.notifyDataSetChanged();
            }
        }
        Logger.d("DeviceListManager", "updateLocation result = " + result);
        return result;
    }

    /**
     * The instant path cancels any running animation, then snaps to visible at translation 0.
     * Cancelling a hide animation fires its cancel callback, which sets INVISIBLE; the visibility
     * set here comes after it and wins.
     */
    public final void showListView(boolean animate) {
        if (animate) {
            animateListView(true);
            return;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mDeviceListView == null) {
            Logger.w("DeviceListManager", "showListView mDeviceListView is null");
            return;
        }
        mDeviceListView.setVisibility(View.VISIBLE);
        mDeviceListView.setTranslationY(0.0f);
    }

    /**
     * Mirrors showListView: the instant path leaves the list invisible at translation
     * mListViewHeight.
     */
    public final void hideListView(boolean animate) {
        Logger.d("DeviceListManager", "hideListView ");
        if (animate) {
            animateListView(false);
            return;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mDeviceListView == null) {
            Logger.w("DeviceListManager", "hideListView mDeviceListView is null");
            return;
        }
        mDeviceListView.setVisibility(View.INVISIBLE);
        mDeviceListView.setTranslationY(mListViewHeight);
    }

    public final int getListViewHeight() {
        return mListViewHeight;
    }

    /**
     * Animates from the current translation, so a reversal mid-way continues from where the list
     * is. The target is 0 for show and mListViewHeight for hide. Example: height 400, hide
     * requested while at 100 gives offset 300, so the list moves from 100 to 400.
     */
    private void animateListView(boolean show) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        if (mMapActivity == null || mDeviceListView == null) {
            Logger.w("DeviceListManager", "startDeviceControlBarAnimator mMapActivity = " + mMapActivity + ", mDeviceListView = " + mDeviceListView);
            return;
        }
        // Duration comes from resources; the animator drives a fraction from 0 to 1 that
        // TranslationUpdateListener turns into a translation.
        int duration = mMapActivity.getResources().getInteger(R.integer.config_DeviceListAnimatorDuration);
        int startTranslation = (int) mDeviceListView.getTranslationY();
        int offset = (show ? 0 : mListViewHeight) - startTranslation;
        mAnimator = ValueAnimator.ofFloat(0.0f, 1.0f).setDuration(duration);
        mAnimator.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                // Showing makes the view visible when the animation starts. Hiding makes it
                // invisible at the end, or when cancelled partway.
                if (!show) {
                    mDeviceListView.setVisibility(View.INVISIBLE);
                }
            }

            public void onAnimationStart(Animator animation) {
                if (show && mDeviceListView != null) {
                    mDeviceListView.setVisibility(View.VISIBLE);
                }
            }

            public void onAnimationCancel(Animator animation) {
                if (!show && mDeviceListView != null) {
                    mDeviceListView.setVisibility(View.INVISIBLE);
                }
            }
        });
        mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimator.addUpdateListener(new TranslationUpdateListener(startTranslation, offset));
        mAnimator.start();
    }
}
