/*
 * Runs the map screen that locates a user's devices and sends ring, lock and erase commands to
 * them. It binds to DeviceCommandService, registers itself as the service's result listener, and
 * starts a locate-all request once the connection arrives. Service callbacks only post messages;
 * mHandler then updates the device list, the locator view, the command bar and the refresh
 * spinner. The panel on screen is tracked in mState and mPrevState and switched only through
 * changeState. Empty hooks such as updateView, onLocationVisibility and onPanelShown are left for
 * subclasses to fill in with map drawing.
 */
package com.coloros.findphone.client.map;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import color.support.v7.app.ActionBar;

import com.calvofen.support.dialog.app.ColorAlertDialog;
import com.calvofen.support.view.util.ActionBarUtils;
import com.coloros.findphone.client.BaseAppCompatActivity;
import com.coloros.findphone.client.DeviceCommandBarManager;
import com.coloros.findphone.client.DeviceCommandService;
import com.coloros.findphone.client.FindPhoneApplication;
import com.coloros.findphone.client.LoadingView;
import com.coloros.findphone.client.LocatingLayoutManager;
import com.coloros.findphone.client.LoginActivity;
import com.coloros.findphone.client.R;
import com.coloros.findphone.client.device.DeviceInfo;
import com.coloros.findphone.client.device.DeviceListManager;
import com.coloros.findphone.client.http.HttpEngine;
import com.coloros.findphone.client.lockmode.KeyValue;
import com.coloros.findphone.client.analytics.Analytics;
import com.coloros.findphone.client.util.ErrorHelper;
import com.coloros.findphone.client.util.Logger;
import com.coloros.findphone.client.util.Utilities;
import com.coloros.findphone.client.util.WindowUtils;
import com.oppo.findphone.codes.CommandType;
import com.oppo.findphone.codes.FindStatus;
import com.oppo.findphone.codes.SendState;
import com.oppo.usercenter.sdk.UCVerifyResultEntity;

import java.util.ArrayList;

/**
 * Implements DeviceCommandService.ResultListener: onRequestResult receives the first reply to a
 * sent command and onResultUpdate receives later status updates. Both only translate the command
 * type into a message code and post it, so all view work runs in mHandler.
 */
public class MapActivity extends BaseAppCompatActivity implements DeviceCommandService.ResultListener {
    private static final String TAG = "MapActivity";

    /**
     * View states of the map screen.
     */
    public static enum ViewState {
        /** Locating View show */
        LOCATING_VIEW_SHOW,
        /** Device list bar show */
        DEVICE_LIST_SHOW,
        /** Map Control bar show */
        MAP_CONTROL_BAR_SHOW,
        /** Device command bar show */
        DEVICE_COMMAND_BAR_SHOW,
        /** No Device */
        NO_DEVICE_SHOW,
        /** No Network */
        NO_NETWORK_SHOW;
    }

    /**
     * Records the state that the last real changeState call left. exitNoNetworkShow uses it to
     * return to the earlier panel once the network is back.
     */
    protected ViewState mPrevState = ViewState.LOCATING_VIEW_SHOW;
    protected ViewState mState = ViewState.LOCATING_VIEW_SHOW;

    /** Message types handled by mHandler */
    private static final int MSG_REQUEST_LOCATION = 1;
    /**
     * Request codes are posted from onRequestResult and result codes from onResultUpdate.
     * statusSuccess, statusFailed, getCommandFailedMessage and hideProgressBar all switch on the
     * result codes, so a new command needs a case in each of them.
     */
    private static final int MSG_RESULT_LOCATION = 5;
    private static final int MSG_REQUEST_RING = 2;
    private static final int MSG_REQUEST_LOCK = 3;
    private static final int MSG_REQUEST_FORMAT = 4;
    private static final int MSG_RESULT_RING = 6;
    private static final int MSG_RESULT_LOCK = 7;
    private static final int MSG_RESULT_FORMAT = 8;
    private static final int MSG_RESULT_DELETE_DEVICE = 9;
    /**
     * Internal codes. MSG_STOP_REFRESH_ANIM is posted 60 seconds after a refresh starts and is
     * removed whenever a result stops the spinner first.
     */
    private static final int MSG_STOP_REFRESH_ANIM = 1001;
    private static final int MSG_RELOGIN = 1002;
    private static final int MSG_RELOGIN_FOR_TIMEOUT = 1003;
    private static final int MSG_HANDLE_NO_DEVICE = 1004;
    private static final int MSG_HANDLE_NO_NETWORK = 1005;
    private static final int MSG_REQUEST_LOCK_VERIFY = 1006;
    private static final int MSG_HANDLE_COMMAND_REQUEST = 2001;

    /**
     * Read and cleared in onActivityResult. A non-empty mPassword there fills mKeyValue and starts
     * the lock verification.
     */
    public static String mPassword = null;
    public static String mPhoneNum = null;
    protected static final Object mLock = new Object();

    private TextView mNetworkText;
    private Button mOkBtn;
    /**
     * Read from R.dimen.touch_slop in onCreate.
     */
    protected int mTouchSlop;
    protected float mLastMotionX;
    protected float mLastMotionY;
    protected boolean mIsBeingDragged;

    /**
     * Holds the password as key and the phone number as value for a LOCK command. getLockInfo
     * hands it to sendCommand only for LOCK.
     */
    KeyValue mKeyValue = new KeyValue();

    protected boolean mLoading = false;

    /**
     * Set true after updateLocation succeeds and cleared on the no-device paths. tryShowDeviceList
     * needs it to leave the locating view.
     */
    protected boolean mHasLocation = false;

    private ActionBar mActionBar = null;

    private MapControlBar mMapControlBar = null;

    private DeviceCommandBarManager mDeviceCommandBar = null;
    private LocatingLayoutManager mDeviceLocator = null;
    protected DeviceListManager mDeviceList = null;
    /** Current showing Device Info */
    protected DeviceInfo mCurrentShowingDeviceInfo = null;

    private MenuItem mMenuLogout = null;
    private MenuItem mMenuRefresh = null;
    private LoadingView mRefreshView = null;
    private View mDeviceOfflineView = null;
    private MenuItem mRefreshItem = null;
    /**
     * Set when a location request reply is handled; only logged.
     */
    private long mLocationStartTime = 0L;
    private FrameLayout mRootView = null;
    private LinearLayout mNoNetworkView = null;
    /**
     * When true, a successful first location in the locating view switches to DEVICE_LIST_SHOW.
     * When false, the locating view stays, although location visibility is still turned off.
     */
    protected boolean mNeedShow = false;

    /**
     * Null until onServiceConnected and again after onServiceDisconnected. Every use is
     * null-checked because menu, lifecycle and handler code can run outside that window.
     */
    DeviceCommandService mService = null;
    /** Flag of service is bound or not */
    boolean mIsBound = false;
    /**
     * Receives the binding started in onCreate.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Logger.d(TAG, "onServiceConnected className = " + className);
            // Bound to DeviceCommandService, cast the IBinder and get the service instance
            DeviceCommandService.LocalBinder binder = (DeviceCommandService.LocalBinder) service;
            // The cast relies on the service returning its LocalBinder, which holds for a service
            // in the same process.
            mService = binder.getService();
            // The listener is registered before the first request is sent, so the reply to that
            // request reaches this activity.
            mService.setResultListener(MapActivity.this);
            Logger.d(TAG, "onServiceConnected mService = " + mService);
            Analytics.reportPending = true;
            // The first locate-all request (type 1) goes out as soon as the service exists. The
            // locating view set up in onCreate stays until its reply is handled.
            requestLocation(1);
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            Logger.d(TAG, "onServiceDisconnected mIsBound = " + mIsBound);
            // Clearing mIsBound here makes onDestroy skip unbindService.
            mService = null;
            mIsBound = false;
        }
    };

    /**
     * Created lazily by showMultiDeviceLoginHint and set to null when its OK button is pressed. It
     * is dismissed in onDestroy.
     */
    ColorAlertDialog mMultiDeviceLoginHintDialog = null;

    /**
     * Handles every service reply and internal timer on the handler's looper. Cases may set
     * toastMsg and resetThread. Both are applied once after the switch, so a case must not show
     * its own toast or reset the result thread.
     */
    protected Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            String toastMsg = null;
            boolean resetThread = false;
            switch (msg.what) {
                // First reply to a locate-all request. A non-empty list updates views, while an
                // empty one schedules a no-device or delete-device message.
                case MSG_REQUEST_LOCATION: {
                    mLocationStartTime = System.currentTimeMillis();
                    Logger.d(TAG, "handleMessage MSG_REQUEST_LOCATION mLocationStartTime = "
                            + mLocationStartTime + "result = " + null);
                    final DeviceCommandService.DeviceCommandResult result =
                            (DeviceCommandService.DeviceCommandResult) msg.obj;
                    // A null result is ignored, so the spinner is left to the 60-second timeout.
                    if (result == null) {
                        break;
                    }
                    final ArrayList<DeviceInfo> deviceList = result.deviceList;
                    if (deviceList != null && deviceList.size() > 0) {
                        // A reply that carries devices while the no-network overlay is up means
                        // the network is back. The code restores the previous panel instead of
                        // applying the locations.
                        if (mState == ViewState.NO_NETWORK_SHOW) {
                            Logger.d(TAG, "handleMessage MSG_REQUEST_LOCATION mPrevState = " + mPrevState);
                            exitNoNetworkShow();
                            // The map's location layer is turned off unless the restored panel is
                            // the locating view. The list panel is also redrawn.
                            if (mState != ViewState.LOCATING_VIEW_SHOW) {
                                onLocationVisibility(false);
                            }
                            if (mState == ViewState.DEVICE_LIST_SHOW) {
                                updateView();
                            }
                        } else {
                            // The reply seeds the shared list only when it is still empty. Later
                            // lists come through MSG_RESULT_LOCATION, which always pushes its
                            // data.
                            if (mDeviceList != null && DeviceListManager.getDeviceList().isEmpty()) {
                                mDeviceList.onDeviceListDataUpdate(deviceList, result.locateAll);
                            }
                            // updateLocation returns false when mDeviceList is null or the list
                            // manager rejects the data. In that case nothing else changes.
                            final boolean success = updateLocation(deviceList);
                            Logger.d(TAG,
                                    "handleMessage MSG_REQUEST_LOCATION updateLocation success = "
                                            + success);
                            if (success) {
                                mHasLocation = true;

                                if (mState == ViewState.LOCATING_VIEW_SHOW) {
                                    if (mNeedShow) {
                                        changeState(ViewState.DEVICE_LIST_SHOW, false, false);
                                    }
                                    onLocationVisibility(false);
                                }
                                updateView();
                            }
                        }
                    } else if (mState == ViewState.NO_NETWORK_SHOW) {
                        Logger.d(TAG, "handleMessage MSG_REQUEST_LOCATION mPrevState = " + mPrevState);
                        exitNoNetworkShow();
                        if (mDeviceLocator != null) {
                            mDeviceLocator.startLocating(2);
                            Analytics.onEvent(MapActivity.this,
                                    "click_refresh_all_devices_command_when_locating");
                        }
                    } else {
                        String debugInfo = String.valueOf(mCurrentShowingDeviceInfo);
                        Logger.d(TAG, "handleMessage MSG_REQUEST_LOCATION deviceList is null, " +
                                "mCurrentShowingDeviceInfo = " + debugInfo
                                + ", getDeviceListData = " + DeviceListManager.getDeviceList());
                        // Picks a delayed follow-up for an empty reply. For example, a
                        // single-device reply (locateAll false) with three known devices that
                        // include the shown one schedules MSG_RESULT_DELETE_DEVICE after 1500 ms.
                        // With only one known device, it schedules MSG_HANDLE_NO_DEVICE after 3000
                        // ms.
                        long delayTime = 3000;
                        int messageWhat = MSG_HANDLE_NO_DEVICE;
                        if (!result.locateAll) {
                            ArrayList<DeviceInfo> deleteList = DeviceListManager.getDeviceList();
                            if (deleteList != null && deleteList.size() > 1 &&
                                    deleteList.contains(mCurrentShowingDeviceInfo)) {
                                delayTime = 1500;
                                messageWhat = MSG_RESULT_DELETE_DEVICE;
                            }
                        }
                        // The delay lets a non-empty MSG_RESULT_LOCATION arrive first. That
                        // message removes a pending MSG_HANDLE_NO_DEVICE.
                        Message resultMessage = mHandler.obtainMessage(messageWhat, result);
                        mHandler.sendMessageDelayed(resultMessage, delayTime);
                        // Cancels the 60-second spinner timeout. The no-device handler stops the
                        // spinner itself.
                        mHandler.removeMessages(MSG_STOP_REFRESH_ANIM);
                    }
                    break;
                }

                // Runs when no devices were found. It stops the spinner and result polling,
                // empties the shared list and shows the locator's no-device message.
                case MSG_HANDLE_NO_DEVICE: {
                    final DeviceCommandService.DeviceCommandResult result =
                            (DeviceCommandService.DeviceCommandResult) msg.obj;
                    Logger.d(TAG, "handleMessage MSG_HANDLE_NO_DEVICE mState = "
                            + mState + ", result = " + result);
                    stopRefreshAnim();
                    if (mService != null) {
                        mService.stopResultThread();
                    }
                    if (mDeviceList != null) {
                        // The static list is cleared before the null update, so listeners see an
                        // empty list. The current device is dropped because it no longer exists.
                        DeviceListManager.clearDeviceList();
                        mCurrentShowingDeviceInfo = null;
                        mDeviceList.onDeviceListDataUpdate(null, true);
                    }
                    if (mDeviceLocator != null) {
                        mHasLocation = false;
                        // onPanelShown runs only when the state really changes, since changeState
                        // does nothing for the same state.
                        if (mState != ViewState.LOCATING_VIEW_SHOW) {
                            changeState(ViewState.LOCATING_VIEW_SHOW, false, false);
                            onPanelShown();
                        }
                        mDeviceLocator.showNoDevice();
                    }
                    break;
                }
                // Status update for a locate command, either locate-all or single device.
                case MSG_RESULT_LOCATION: {
                    final DeviceCommandService.DeviceCommandResult result =
                            (DeviceCommandService.DeviceCommandResult) msg.obj;
                    Logger.d(TAG, "handleMessage MSG_RESULT_LOCATION result = " + result);
                    if (result == null) {
                        break;
                    }
                    final ArrayList<DeviceInfo> deviceList = result.deviceList;
                    // An empty update stops every spinner but leaves the current panel as it is.
                    if (deviceList == null || deviceList.isEmpty()) {
                        Logger.d(TAG, "handleMessage MSG_RESULT_LOCATION:mDeviceList is null");
                        stopAllProgress();

                    } else {
                        // Devices arrived, so any no-device message still pending from the request
                        // reply is dropped.
                        mHandler.removeMessages(MSG_HANDLE_NO_DEVICE);

                        Logger.d(TAG, "handleMessage MSG_RESULT_LOCATION mState = " + mState
                                + ",  mCurrentShowingDeviceInfo = " + mCurrentShowingDeviceInfo);
                        if (mDeviceList != null) {
                            mDeviceList.onDeviceListDataUpdate(deviceList, result.locateAll);
                        }
                        // Locate-all results drive the list, control-bar and locating views. Any
                        // other state, or a single-device result, only updates the device currently
                        // shown in the command bar.
                        if (result.locateAll && (mState == ViewState.LOCATING_VIEW_SHOW
                                || mState == ViewState.DEVICE_LIST_SHOW || mState == ViewState.MAP_CONTROL_BAR_SHOW)) {
                            // resultSuccess or failedToExit ends the wait at once. Otherwise the
                            // spinner stops as soon as any one device reports success or failure.
                            // For example, with three devices still locating, the first success
                            // stops the spinner while the others keep updating.
                            if (result.resultSuccess || result.failedToExit) {
                                mHandler.removeMessages(MSG_STOP_REFRESH_ANIM);
                                stopRefreshAnim();
                                if (mDeviceCommandBar != null) {
                                    mDeviceCommandBar.hideAllProgress();
                                }
                            } else { // Wait all device location.
                                for (DeviceInfo deviceInfo : deviceList) {
                                    if (statusSuccess(msg.what, deviceInfo)
                                            || statusFailed(msg.what, deviceInfo)) {
                                        mHandler.removeMessages(MSG_STOP_REFRESH_ANIM);
                                        stopRefreshAnim();
                                        break;
                                    }
                                }
                            }
                            final boolean success = updateLocation(deviceList);
                            Logger.d(TAG,
                                    "OnCommandRequestCallback:LOCATION updateLocation success = "
                                            + success);
                            if (success) {
                                mHasLocation = true;

                                if (mState == ViewState.LOCATING_VIEW_SHOW) {
                                    if (mNeedShow) {
                                        changeState(ViewState.DEVICE_LIST_SHOW, false, false);
                                    }
                                    onLocationVisibility(false);
                                }
                                updateView();
                            }
                        } else {
                            // Matches the update to the shown device with equals. Any other device
                            // in the list only reaches the list manager above.
                            for (DeviceInfo deviceInfo : deviceList) {
                                if (mCurrentShowingDeviceInfo != null
                                        && mCurrentShowingDeviceInfo.equals(deviceInfo)) {
                                    Logger.d(TAG,
                                            "handleMessage MSG_RESULT_LOCATION deviceinfo = "
                                                    + deviceInfo);
                                    // Unlike the locate-all loop, failedToExit also stops the
                                    // spinner here.
                                    if (statusSuccess(msg.what, deviceInfo) || result.failedToExit
                                            || statusFailed(msg.what, deviceInfo)) {
                                        mHandler.removeMessages(MSG_STOP_REFRESH_ANIM);
                                        stopRefreshAnim();
                                    }
                                    // The whole list goes to updateLocation, and then the fresh
                                    // DeviceInfo replaces the shown one, so the command bar binds
                                    // the new status.
                                    updateLocation(deviceList);
                                    updateCurrentShowingDeviceInfo(deviceInfo);
                                    Logger.d(TAG, "handleMessage MSG_RESULT_LOCATION mstate = " + mState
                                            + ",  mCurrentShowingDeviceInfo = " + mCurrentShowingDeviceInfo);
                                    // The offline view appears only while the command bar is
                                    // shown. In any other state it is hidden and the location
                                    // layer is turned off.
                                    if (isDeviceOffline(mCurrentShowingDeviceInfo) && mState == ViewState.DEVICE_COMMAND_BAR_SHOW) {
                                        showDeviceOffline(mCurrentShowingDeviceInfo);
                                    } else {
                                        hideDeviceOffline();
                                        onLocationVisibility(false);
                                    }
                                }
                            }
                        }

                        // A receive timeout ends all progress no matter which branch ran above.
                        // For a locate-all result, the locator also shows a failure.
                        if (result.receiveTimeout) {
                            mHandler.removeMessages(MSG_STOP_REFRESH_ANIM);
                            stopRefreshAnim();
                            if (mDeviceCommandBar != null) {
                                mDeviceCommandBar.hideAllProgress();
                            }

                            if (mDeviceLocator != null) {
                                if (result.locateAll && !result.deviceList.isEmpty()) {
                                    mDeviceLocator.showLocateFailed();
                                }
                            }
                        }
                    }

                    break;
                }

                // Ring, lock and erase updates share one path. msg.what picks the status field in
                // statusSuccess and statusFailed, the progress bar in hideProgressBar and the
                // command name in getCommandFailedMessage.
                case MSG_RESULT_RING:
                case MSG_RESULT_LOCK:
                case MSG_RESULT_FORMAT: {
                    final DeviceCommandService.DeviceCommandResult result =
                            (DeviceCommandService.DeviceCommandResult) msg.obj;
                    Logger.d(TAG, "handleMessage result = " + result);
                    if (result == null) {
                        break;
                    }
                    final ArrayList<DeviceInfo> deviceList = result.deviceList;
                    // An empty update counts as a failure. Every spinner stops and the command's
                    // failure toast is shown.
                    if (deviceList == null || deviceList.isEmpty()) {
                        stopAllProgress();
                        toastMsg = getCommandFailedMessage(msg.what);
                    } else {
                        if (mDeviceList != null) {
                            mDeviceList.onDeviceListDataUpdate(deviceList, result.locateAll);
                        }
                        for (DeviceInfo deviceInfo : deviceList) {
                            if (mCurrentShowingDeviceInfo != null
                                    && mCurrentShowingDeviceInfo.equals(deviceInfo)) {
                                Logger.d(TAG, "handleMessage deviceinfo = " + deviceInfo);

                                // Success, failure and timeout each end the command and request a
                                // result-thread reset. A device that is still pending matches none
                                // of them, so polling continues without a toast.
                                if (statusSuccess(msg.what, deviceInfo)) {
                                    Logger.d(TAG, "handleMessage hideProgressBar 11");
                                    hideProgressBar(msg.what, true);
                                    resetThread = true;
                                } else if (result.failedToExit || statusFailed(msg.what, deviceInfo)) {
                                    Logger.d(TAG, "handleMessage hideProgressBar 22");
                                    hideProgressBar(msg.what, false);
                                    toastMsg = getCommandFailedMessage(msg.what);
                                    resetThread = true;
                                } else if (result.receiveTimeout) {
                                    if (mDeviceCommandBar != null) {
                                        Logger.d(TAG, "handleMessage hideAllProgressBar 33");
                                        mDeviceCommandBar.hideAllProgress();
                                    }
                                    resetThread = true;
                                }
                                // Whatever the outcome, the map and the command bar are refreshed
                                // with the latest DeviceInfo.
                                updateLocation(deviceList);
                                updateCurrentShowingDeviceInfo(deviceInfo);
                            }
                        }
                    }
                    break;
                }
                // Spinner timeout, posted 60000 ms after a refresh from the menu.
                case MSG_STOP_REFRESH_ANIM: {
                    stopRefreshAnim();
                    break;
                }
                // Acts only while the command bar is shown; in any other state the message is
                // dropped. It removes the shown device from the shared list and then falls back to
                // the list or to the no-device view.
                case MSG_RESULT_DELETE_DEVICE: {
                    Logger.d(TAG, "handleMessage MSG_RESULT_DELETE_DEVICE mState = " + mState
                            + ", mCurrentShowingDeviceInfo = " + mCurrentShowingDeviceInfo);
                    if (mState == ViewState.DEVICE_COMMAND_BAR_SHOW) {

                        DeviceListManager.removeDevice(mCurrentShowingDeviceInfo);
                        mCurrentShowingDeviceInfo = null;
                        mDeviceList.onDeviceListDataUpdate(null, true);
                        ArrayList<DeviceInfo> list = DeviceListManager.getDeviceList();
                        Logger.d(TAG, "handleMessage MSG_RESULT_DELETE_DEVICE list = " + list);
                        // If the removed device was the last one, the code follows the same steps
                        // as MSG_HANDLE_NO_DEVICE.
                        if (list == null || list.isEmpty()) {
                            if (mService != null) {
                                mService.stopResultThread();
                            }
                            mHasLocation = false;
                            if (mState != ViewState.LOCATING_VIEW_SHOW) {
                                changeState(ViewState.LOCATING_VIEW_SHOW, false, false);
                                onPanelShown();
                            }
                            mDeviceLocator.showNoDevice();
                        } else {
                            updateLocation(DeviceListManager.getDeviceList());

                            // With devices left, it returns to the list with scrolling and
                            // clearing, the same as pressing back from the command bar.
                            changeState(ViewState.DEVICE_LIST_SHOW, true, true);
                            updateView();
                        }
                    }
                    break;
                }
                // Posted by handleRelogin when the account was signed in on another device.
                case MSG_RELOGIN: {
                    showMultiDeviceLoginHint();
                    break;
                }
                // Posted for an abnormal logout or an invalid verify token. It opens the login
                // screen with the relogin extra.
                case MSG_RELOGIN_FOR_TIMEOUT: {
                    relogin(true);
                    break;
                }
                case MSG_HANDLE_NO_NETWORK: {
                    final DeviceCommandService.DeviceCommandResult result =
                            (DeviceCommandService.DeviceCommandResult) msg.obj;
                    showNoNetwork(result);
                    break;
                }
                // Posted 200 ms after onActivityResult has stored the lock password. The command
                // bar then starts the verification.
                case MSG_REQUEST_LOCK_VERIFY: {
                    if (mDeviceCommandBar != null) {
                        mDeviceCommandBar.requestLockVerify();
                    }
                    break;
                }
                // Handles the verify result for a ring, lock or erase command. arg1 carries the
                // CommandType code and obj the UCVerifyResultEntity, as packed by
                // handleCommandRequest.
                case MSG_HANDLE_COMMAND_REQUEST: {
                    Logger.d(TAG, "handleMessage MSG_HANDLE_COMMAND_REQUEST");
                    final CommandType instructionType = CommandType.fromCode(msg.arg1);
                    final UCVerifyResultEntity ucVerifyEntry = (UCVerifyResultEntity) msg.obj;
                    // The request code must belong to the command. For example, LOCK with "1002"
                    // passes, but LOCK with "1001" falls to the else branch and shows the
                    // verify-failed toast.
                    if (ucVerifyEntry != null && isRequestCodeEquals(instructionType, ucVerifyEntry.requestCode)) {
                        // A successful verify must also carry a ticket. The command is sent for
                        // the shown device only (locateAll false, type 0), with the lock data
                        // added only for LOCK.
                        if (ucVerifyEntry.isSuccess && !TextUtils.isEmpty(ucVerifyEntry.ticketNo)) {
                            Logger.d(TAG, "handleMessage MSG_HANDLE_COMMAND_REQUEST verify Succeed");
                            if (mService != null && mCurrentShowingDeviceInfo != null) {
                                mService.sendCommand(instructionType,
                                        mCurrentShowingDeviceInfo, getLockInfo(instructionType),
                                        ucVerifyEntry.ticketNo, false, 0);
                                // The progress bar starts only after sendCommand. Without a
                                // service or a shown device, nothing is sent and nothing is shown.
                                showProgressBar(instructionType);
                            }
                        } else {
                            // An invalid token leads to a relogin, and no toast is shown. Every
                            // other verify error shows the generic failed toast.
                            if ("VERIFY_RESULT_CODE_TOKEN_INVALID".equals(ucVerifyEntry.errorCode)) {
                                mHandler.sendEmptyMessage(MSG_RELOGIN_FOR_TIMEOUT);
                            } else {
                                toastMsg = getResources().getString(R.string.command_verify_failed);
                            }
                            Logger.d(TAG, "handleMessage MSG_HANDLE_COMMAND_REQUEST verify " +
                                    "falied " + ucVerifyEntry.resultMessage);
                        }
                    } else {
                        toastMsg = getResources().getString(R.string.command_verify_failed);
                    }
                    break;
                }
                default:
                    break;
            }

            // Reset at most once per message, and only after a command reached a final state.
            if (mService != null && resetThread) {
                Logger.d(TAG, "handleMessage resetThread");
                mService.resetResultThread();
            }
            // Shown last, so each message shows at most one toast.
            if (toastMsg != null) {
                Utilities.showToast(MapActivity.this, toastMsg);
            }
        }

    };

    /**
     * Only LOCK carries the stored password and phone data. Every other command gets null.
     */
    private KeyValue getLockInfo(CommandType instructionType) {
        Logger.d(TAG, "getLockInfo, instructionType = " + instructionType + ", mLockInfo = " + mKeyValue);
        return instructionType == CommandType.LOCK ? mKeyValue : null;
    }

    /**
     * Builds the "command failed" toast text for a command result message.
     */
    private String getCommandFailedMessage(int what) {
        String commandName = null;
        switch (what) {
            case MSG_RESULT_RING:
                commandName = getResources().getString(R.string.command_ring);
                break;
            case MSG_RESULT_LOCK:
                commandName = getResources().getString(R.string.command_lock);
                break;
            case MSG_RESULT_FORMAT:
                commandName = getResources().getString(R.string.command_format);
                break;
            default:
                break;
        }
        // For example, a failed lock gives the lock command name followed by the execution-failed
        // text. Codes without a name return null, which handleMessage treats as no toast.
        return commandName != null ? commandName + getResources().getString(R.string.command_excute_fail) : commandName;
    }

    /**
     * The server logout runs on its own thread because HttpEngine does network I/O. Its result is
     * only logged, so the local logout or relogin goes ahead either way.
     */
    private void logoutFromServer(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Logger.d(TAG, "logoutFromServer, result = "
                        + HttpEngine.logoutFromServer(context, Utilities.token));
            }
        }, "logoutFromServer").start();
    }

    /**
     * Binding the new object keeps the command bar in step with the last update for the same
     * device.
     */
    private void updateCurrentShowingDeviceInfo(DeviceInfo info) {
        Logger.d(TAG, "updateCurrentShowingDeviceInfo info = " + info + ", mCurInfo = " + mCurrentShowingDeviceInfo);
        mCurrentShowingDeviceInfo = info;
        if (mDeviceCommandBar != null) {
            mDeviceCommandBar.bindDeviceInfo(mCurrentShowingDeviceInfo);
        }
    }

    /**
     * Compares the status field for the given result code with SEND_CLIENT_SUCCESS. An unknown
     * code returns false.
     */
    private static boolean statusSuccess(int what, DeviceInfo deviceInfo) {
        boolean success;
        switch (what) {
            case MSG_RESULT_LOCATION:
                success = deviceInfo.locationStatus == SendState.SEND_CLIENT_SUCCESS.getCode();
                break;
            case MSG_RESULT_RING:
                success = deviceInfo.ringStatus == SendState.SEND_CLIENT_SUCCESS.getCode();
                break;
            case MSG_RESULT_LOCK:
                success = deviceInfo.lockStatus == SendState.SEND_CLIENT_SUCCESS.getCode();
                break;
            case MSG_RESULT_FORMAT:
                success = deviceInfo.formatStatus == SendState.SEND_CLIENT_SUCCESS.getCode();
                break;
            default:
                success = false;
                break;
        }
        Logger.d(TAG, "statusSuccess success = " + success);
        return success;
    }

    /**
     * Delegates to the list manager, passing this activity. It returns false when the manager does
     * not exist yet.
     */
    private boolean updateLocation(ArrayList<DeviceInfo> deviceList) {
        Logger.d(TAG, "updateLocation deviceList = " + deviceList);
        return mDeviceList != null ? mDeviceList.updateLocation(this, deviceList) : false;
    }

    /**
     * Maps RING, LOCK and ERASE_DATA to their verify request codes and compares them null-safely.
     * Any other command type returns false, so its verify result is always rejected.
     */
    private static boolean isRequestCodeEquals(CommandType instructionType, String requestCode) {
        Logger.d(TAG, "isRequestCodeEquals, instructionType = "
                + instructionType + ", requestCode = " + requestCode);
        String instructionRequesteCode = null;
        switch (instructionType) {
            case RING:
                instructionRequesteCode = "1001";
                break;
            case LOCK:
                instructionRequesteCode = "1002";
                break;
            case ERASE_DATA:
                instructionRequesteCode = "1003";
                break;
            default:
                break;
        }
        return instructionRequesteCode != null ?
                TextUtils.equals(instructionRequesteCode, requestCode) : false;
    }

    /**
     * SEND_FAIL and SEND_CLIENT_FAIL both count as failed. A status that is neither failed nor
     * success (statusSuccess) means the command is still pending.
     */
    private static boolean statusFailed(int what, DeviceInfo deviceInfo) {
        boolean failed = false;
        switch (what) {
            case MSG_RESULT_LOCATION:
                failed = (deviceInfo.locationStatus == SendState.SEND_FAIL.getCode() ||
                        deviceInfo.locationStatus == SendState.SEND_CLIENT_FAIL.getCode());
                break;
            case MSG_RESULT_RING:
                failed = (deviceInfo.ringStatus == SendState.SEND_FAIL.getCode() ||
                        deviceInfo.ringStatus == SendState.SEND_CLIENT_FAIL.getCode());
                break;
            case MSG_RESULT_LOCK:
                failed = (deviceInfo.lockStatus == SendState.SEND_FAIL.getCode() ||
                        deviceInfo.lockStatus == SendState.SEND_CLIENT_FAIL.getCode());
                break;
            case MSG_RESULT_FORMAT:
                failed = (deviceInfo.formatStatus == SendState.SEND_FAIL.getCode() ||
                        deviceInfo.formatStatus == SendState.SEND_CLIENT_FAIL.getCode());
                break;
            default:
                break;
        }
        Logger.d(TAG, "statusFailed failed = " + failed);
        return failed;
    }

    /**
     * Binds the service first and then builds the views. The connection callback is delivered on
     * the main thread, so it cannot run before onCreate returns and the managers exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log(TAG, "onCreate--->");

        Logger.d(TAG, "bindService mIsBound = " + mIsBound);
        bindService(new Intent(this, DeviceCommandService.class), mConnection,
                Context.BIND_AUTO_CREATE);
        mIsBound = true;

        WindowUtils.applyWindowStyle(this);
        setContentView(R.layout.activity_map);
        mRootView = (FrameLayout) findViewById(R.id.root_view);
        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayOptions(12, 30);
            mActionBar.setDisplayHomeAsUpEnabled(false);
        }
        // The list is hidden without scrolling, because the screen starts in the locating view
        // that mDeviceLocator shows.
        mDeviceList = new DeviceListManager(this);
        mDeviceList.initListView();
        mDeviceList.hideListView(false);
        mMapControlBar = new MapControlBar(this);
        mMapControlBar.initViews();

        mDeviceCommandBar = new DeviceCommandBarManager(this);
        mDeviceCommandBar.initViews();

        mState = ViewState.LOCATING_VIEW_SHOW;
        mDeviceLocator = new LocatingLayoutManager(this);
        mDeviceLocator.init();
        mTouchSlop = getResources().getDimensionPixelSize(R.dimen.touch_slop);

        // Overlay shown by showDeviceOffline and hidden by hideDeviceOffline.
        mDeviceOfflineView = findViewById(R.id.device_locate_failed);
    }

    /**
     * Resumes the service's result thread paused in onPause. The service may still be null on the
     * first resume, and then the call is skipped.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mService != null) {
            mService.resumeResultThread();
        }
        Logger.log(TAG, "onResume--->");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mService != null) {
            mService.pauseResultThread();
        }
        Logger.log(TAG, "onPause--->");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.log(TAG, "onStart--->");
    }

    /**
     * Spinners and progress bars do not survive the activity going to the background.
     */
    @Override
    protected void onStop() {
        super.onStop();
        stopAllProgress();
        Logger.log(TAG, "onStop--->");
    }

    /**
     * Clears the static device list, unbinds the service once and dismisses any dialog still
     * showing. This keeps a destroyed activity from leaking their windows.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.log(TAG, "onDestroy--->");

        if (mDeviceList != null) {
            DeviceListManager.clearDeviceList();
        }

        Logger.d(TAG, "unbindService mIsBound = " + mIsBound);
        if (mIsBound) {
            unbindService(mConnection);
            mIsBound = false;
        }

        if (mMultiDeviceLoginHintDialog != null && mMultiDeviceLoginHintDialog.isShowing()) {
            mMultiDeviceLoginHintDialog.dismiss();
        }

        if (mLogoutDialog != null && mLogoutDialog.isShowing()) {
            mLogoutDialog.dismiss();
        }
    }

    /**
     * The state is saved under "map_state", but onRestoreInstanceState discards it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putSerializable("map_state", mState);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Any restored value, including null, is replaced by LOCATING_VIEW_SHOW, so a recreated screen
     * always starts in the locating view.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mState = (ViewState) savedInstanceState.getSerializable("map_state");
            if (mState != ViewState.LOCATING_VIEW_SHOW) {
                mState = ViewState.LOCATING_VIEW_SHOW;
            }
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * When mPassword is non-empty, the code copies it and the phone number into mKeyValue and
     * posts the verify step after 200 ms. It then clears both statics so a later result does not
     * repeat the lock.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.log(TAG, "onActivityResult---> hasPassword = " + !TextUtils.isEmpty(mPassword)
                + ", hasPhoneNum = " + !TextUtils.isEmpty(mPhoneNum));
        if (!TextUtils.isEmpty(mPassword)) {
            mKeyValue.setKey(mPassword);
            mKeyValue.setValue(mPhoneNum);

            Message msg = mHandler.obtainMessage(MSG_REQUEST_LOCK_VERIFY);
            mHandler.sendMessageDelayed(msg, 200);

            mPassword = null;
            mPhoneNum = null;
        }
    }

    /**
     * The menu items are kept for setRefreshVisible and changeState. Until this method runs, both
     * fields are null and changes to their visibility are skipped.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_map_menu, menu);
        mMenuLogout = menu.findItem(R.id.menu_logout);
        mMenuRefresh = menu.findItem(R.id.menu_refresh_device_or_location);
        return true;
    }

    /**
     * Home acts only in the command bar state. Refresh restarts the locator, locates all devices,
     * or locates the shown device, depending on mState.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        if (item != null) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    if (mState == ViewState.DEVICE_COMMAND_BAR_SHOW) {
                        toListView();
                        changeState(ViewState.DEVICE_LIST_SHOW, true, true);
                        updateView();
                        Analytics.onEvent(MapActivity.this, "click_back_to_all_devices_command");
                    }
                    break;
                case R.id.menu_logout:
                    logout(false);

                    Analytics.onEvent(MapActivity.this, "click_logout_findphone");
                    handled = true;

                    break;
                case R.id.menu_refresh_device_or_location:
                    Analytics.reportPending = true;
                    if (mState == ViewState.LOCATING_VIEW_SHOW) {
                        if (mDeviceLocator != null) {
                            mDeviceLocator.startLocating(2);

                            Analytics.onEvent(MapActivity.this,
                                    "click_refresh_all_devices_command_when_locating");
                        }
                        handled = true;
                    } else if (mState != ViewState.DEVICE_COMMAND_BAR_SHOW) {
                        // LoadingView.isLoading blocks a second refresh while one is running, and
                        // the 60-second message bounds how long the spinner can last.
                        if (mService != null && !LoadingView.isLoading()) {
                            requestLocation(2);
                            mHandler.sendMessageDelayed(
                                    mHandler.obtainMessage(MSG_STOP_REFRESH_ANIM), 60000);
                            startRefreshAnim(item);

                            Analytics.onEvent(MapActivity.this, "click_refresh_all_devices_command");
                        }
                        handled = true;
                    } else {
                        if (mDeviceCommandBar != null && !LoadingView.isLoading()) {
                            // The spinner starts only if the command bar actually sent the
                            // single-device request.
                            if (mDeviceCommandBar.requestDeviceLocation()) {
                                mHandler.sendMessageDelayed(
                                        mHandler.obtainMessage(MSG_STOP_REFRESH_ANIM), 60000);
                                startRefreshAnim(item);

                                Analytics.onEvent(MapActivity.this, "click_refresh_single_device_command");
                            }
                        }
                        handled = true;
                    }
                    break;
                default:
                    break;
            }
        }

        // Home keeps handled false, so it also reaches the superclass.
        return item != null && (handled || super.onOptionsItemSelected(item));
    }

    public final Handler getHandler() {
        return mHandler;
    }

    /**
     * Start the anim.
     * 
     * @param item The MenuItem will refresh data anim
     */
    private void startRefreshAnim(MenuItem item) {
        if (mRefreshView == null) {
            mRefreshView = (LoadingView) getLayoutInflater().inflate(
                    R.layout.loading_view_layout, null);
        }
        mRefreshItem = item;
        mRefreshView.showLoading();
        mRefreshItem.setActionView(mRefreshView);
        item.setCheckable(false);
        if (mDeviceCommandBar != null) {
            mDeviceCommandBar.setAllControlsEnabled(false);
        }
        Logger.d(TAG, "startRotateAnim mRefreshView = " + mRefreshView);
    }

    /**
     * Safe to call repeatedly: it restores the item only while one is stored, clears it, and
     * enables the command bar controls again.
     */
    private void stopRefreshAnim() {
        Logger.d(TAG, "stopRotateAnim mRefreshView = " + mRefreshView);
        if (mRefreshItem != null) {
            mRefreshItem.setCheckable(true);
            mRefreshItem.setActionView(null);
        }
        if (mRefreshView != null) {
            mRefreshView.hideLoading();
        }
        mRefreshItem = null;
        if (mDeviceCommandBar != null) {
            mDeviceCommandBar.setAllControlsEnabled(true);
        }
    }

    /**
     * Request the location of all devices.
     * 
     * @param type Location request type passed to the service.
     */
    public final void requestLocation(int type) {
        if (mService != null) {
            toListView();
            mService.sendCommand(CommandType.LOCATION, null, null, null,
                    true, type);
        }
    }

    /**
     * Set the refresh button is visble or not.
     * 
     * @param visible Flag if it is visible.
     */
    public final void setRefreshVisible(boolean visible) {
        // Calls made before onCreateOptionsMenu only log an error.
        Logger.d(TAG, "setRefreshVisible visible = " + visible);
        if (mMenuRefresh == null) {
            Logger.e(TAG, "setRefreshVisible mMenuRefresh = null");
            return;
        }
        mMenuRefresh.setVisible(visible);
    }

    /**
     * Set the refresh button is enable or not
     * 
     * @param enable Flag if it is enable
     */
    public final void setRefreshEnable(boolean enable) {
        Logger.d(TAG, "setRefreshEnable enable = " + enable);
        if (mMenuRefresh != null) {
            mMenuRefresh.setEnabled(enable);
        }
    }

    /**
     * Removes the device labels; called when the locating view or the device list is shown
     */
    protected void removeLabels() {

    }

    /**
     * Update the state.
     */
    public void updateView() {
        // This base version only hides the offline view. Callers run it after moving to the list
        // or after applying new locations.
        hideDeviceOffline();
    }

    /*
     * Get the distance text from the current position to the location
     * @param latitude latitude of the location
     * @param longitude longitude of the location
     */
    public String getDistanceFromCurrentPosition(double latitude, double longitude) {
        // This base version has no position to measure from and returns null.
        return null;
    }

    /**
     * Returns the panel's view height, and 0 when the panel is missing.
     */
    protected final int getDeviceListHeight() {
        // Each height getter returns 0 when its panel has not been created.
        return mDeviceList != null ? mDeviceList.getListViewHeight() : 0;
    }

    protected final int getMapControlBarHeight() {
        return mMapControlBar != null ? mMapControlBar.getBarHeight() : 0;
    }

    protected final int getCommandBarHeight() {
        return mDeviceCommandBar != null ? mDeviceCommandBar.getCommandBarHeight() : 0;
    }

    /**
     * Called when device list data updated
     * 
     * @param deviceList Device list data
     */
    public final void onDeviceListDataUpdate(ArrayList<DeviceInfo> deviceList) {
        // The subclass hook runs before the locator is told about the new list.
        Logger.d(TAG, "onDeviceListDataUpdate mState = " + mState);
        onDeviceListUpdated(deviceList);
        if (mDeviceLocator != null) {
            mDeviceLocator.onDeviceListUpdate(deviceList);
        }
    }

    /**
     * Show device command bar
     * 
     * @param info Device info
     */
    public final void showDeviceCommandBar(final DeviceInfo info) {
        // Null info or a missing command bar returns early. Otherwise the service first leaves
        // lock-screen mode and polls only this device, and then the panel switches to the command
        // bar.
        Logger.d(TAG, "showDeviceCommandBar info = " + info);
        if (info == null || mDeviceCommandBar == null) {
            return;
        }
        if (mService != null) {
            Logger.d(TAG, "toDeviceView setDeviceMode");
            mService.setDeviceMode(DeviceCommandService.LocateMode.MODE_OFF);
        }
        if (mService != null) {
            Logger.d(TAG, "showDeviceCommandBar setThreadDeviceInfo");
            mService.setThreadDeviceInfo(info);

        }
        mDeviceCommandBar.bindDeviceInfo(info);

        changeState(ViewState.DEVICE_COMMAND_BAR_SHOW, true, true);
        // Set after changeState, which has already stopped all progress for the new panel.
        mCurrentShowingDeviceInfo = info;
        if (isDeviceOffline(info)) {
            showDeviceOffline(info);
        } else {
            onDeviceChanged(info);
            onDeviceInfoChanged(info);
            hideDeviceOffline();
        }
    }

    /**
     * A device whose userDeviceStatus equals FindStatus.ERASE also loses the refresh item and
     * stops result polling.
     */
    public final void showDeviceOffline(final DeviceInfo info) {
        Logger.d(TAG, "showDeviceOffline mstate = " + mState + ", info = " + info);
        if (info == null) {
            return;
        }
        if (mDeviceOfflineView != null) {
            mDeviceOfflineView.setVisibility(View.VISIBLE);
        }
        if (mMenuRefresh != null && info.userDeviceStatus == FindStatus.ERASE.getCode()) {
            mMenuRefresh.setVisible(false);
            if (mService != null) {
                mService.stopResultThread();
            }
        }

        onPanelShown();
    }

    /**
     * Hide device offline view
     */
    public final void hideDeviceOffline() {
        // Only the view visibility changes; mCurrentShowingDeviceInfo is logged and kept.
        Logger.d(TAG, "hideDeviceOffline mCurrentShowingDeviceInfo = " + mCurrentShowingDeviceInfo);
        if (mDeviceOfflineView != null) {
            mDeviceOfflineView.setVisibility(View.GONE);
        }
    }

    /**
     * A device counts as offline when info is null, when its latitude and longitude are not both
     * above the DeviceInfo defaults, or when its last location failed. For example, a latitude
     * equal to the default makes it offline even with a valid longitude.
     */
    public static boolean isDeviceOffline(final DeviceInfo info) {
        Logger.d(TAG, "isDeviceOffline info = " + info);
        boolean deviceOffline = (info == null
                || !(info.latitude > DeviceInfo.defaultLatitude
                        && info.longitude > DeviceInfo.defaultLongitude)
        || info.locationStatus == SendState.SEND_FAIL.getCode() ||
                info.locationStatus == SendState.SEND_CLIENT_FAIL.getCode());

        return deviceOffline;
    }

    public void showCurrentDevicePosition() {
    }

    /**
     * Called when device changed
     * 
     * @param info Device info
     */
    public void onDeviceChanged(final DeviceInfo info) {
    }

    /**
     * Called when device info changed
     * 
     * @param info Device info
     */
    protected void onDeviceInfoChanged(final DeviceInfo info) {
    }

    public final DeviceInfo getCurrentDeviceInfo() {
        return mCurrentShowingDeviceInfo;
    }

    public final boolean isLocatingView() {
        return mState == ViewState.LOCATING_VIEW_SHOW;
    }

    /**
     * Only switches the service to lock-screen mode; the panels are changed through changeState.
     */
    public final void toListView() {
        if (mService != null) {
            Logger.d(TAG, "toListView setDeviceMode");
            mService.setDeviceMode(DeviceCommandService.LocateMode.MODE_LOCK_SCREEN);
        }
    }

    /**
     * The MapActivity state change to newState from oldState;
     * 
     * @param newState The new State;
     * @param scroll Flag if the view need scroll
     * @param clear Flag if need clear data when new View state
     */
    public final void changeState(ViewState newState, boolean scroll, boolean clear) {
        // Does nothing when the state is unchanged. Otherwise it hides the old panel, records it
        // in mPrevState, shows the new panel with its action bar and menu setup, and finally stops
        // all progress.
        if (mState != newState) {
            Logger.d(TAG, "changeState old state = " + mState + ", new state = " + newState);
            switch (mState) {
                case LOCATING_VIEW_SHOW:
                    if (mDeviceLocator != null) {
                        mDeviceLocator.hideLocatingLayout();
                    }
                    break;
                case DEVICE_LIST_SHOW:
                    if (mDeviceList != null) {
                        mDeviceList.hideListView(scroll);
                    }
                    break;
                case MAP_CONTROL_BAR_SHOW:
                    if (mMapControlBar != null) {
                        mMapControlBar.hide(scroll);
                    }
                    break;
                case DEVICE_COMMAND_BAR_SHOW:
                    if (mDeviceCommandBar != null) {
                        mDeviceCommandBar.hideCommandBar(scroll);
                    }
                    break;
                case NO_NETWORK_SHOW:
                    if (mNoNetworkView != null) {
                        // The no-network overlay is removed and set to null, so it is inflated
                        // fresh the next time it is needed.
                        mRootView.removeView(mNoNetworkView);
                        mNoNetworkView = null;
                    }
                    break;
                default:
                    break;
            }
            mPrevState = mState;

            mState = newState;
            switch (mState) {
                case LOCATING_VIEW_SHOW:
                    if (mDeviceLocator != null) {
                        mDeviceLocator.showLocatingLayout();
                    }
                    if (mActionBar != null) {
                        mActionBar.setDisplayHomeAsUpEnabled(false);
                        mActionBar.setTitle(R.string.app_name);
                    }
                    if (mMenuLogout != null) {
                        mMenuLogout.setVisible(true);
                    }
                    // The locating view hides refresh, while the list and both bar states show it.
                    setRefreshVisible(false);
                    hideDeviceOffline();
                    removeLabels();
                    break;

                case DEVICE_LIST_SHOW:
                    if (mDeviceList != null) {
                        mDeviceList.showListView(clear);
                    }
                    if (mActionBar != null) {
                        mActionBar.setDisplayHomeAsUpEnabled(false);
                        mActionBar.setTitle(R.string.app_name);
                    }
                    if (mMenuLogout != null) {
                        mMenuLogout.setVisible(true);
                    }
                    setRefreshVisible(true);
                    hideDeviceOffline();
                    removeLabels();
                    break;

                case MAP_CONTROL_BAR_SHOW:
                    if (mMapControlBar != null) {
                        mMapControlBar.show(clear);
                    }
                    if (mActionBar != null) {
                        mActionBar.setDisplayHomeAsUpEnabled(false);
                        mActionBar.setTitle(R.string.app_name);
                    }
                    if (mMenuLogout != null) {
                        mMenuLogout.setVisible(true);
                    }

                    if (mMenuRefresh != null) {
                        mMenuRefresh.setVisible(true);
                    }
                    break;

                case DEVICE_COMMAND_BAR_SHOW:
                    if (mDeviceCommandBar != null) {
                        mDeviceCommandBar.showCommandBar(clear);
                    }
                    if (mActionBar != null) {
                        mActionBar.setDisplayHomeAsUpEnabled(true);
                        ActionBarUtils.setHomeDescription(mActionBar, R.string.show_device_list);
                        mActionBar.setTitle(R.string.actionbar_title_command);
                    }
                    if (mMenuLogout != null) {
                        mMenuLogout.setVisible(false);
                    }
                    if (mMenuRefresh != null) {
                        mMenuRefresh.setVisible(true);
                    }
                    break;

                case NO_NETWORK_SHOW:
                    // The overlay is inflated and attached once per stay in this state. A touch
                    // anywhere on it retries the locate-all request with type 3, and returning
                    // false leaves the touch unconsumed.
                    if (mNoNetworkView == null) {
                        mNoNetworkView = (LinearLayout) LayoutInflater.from(this)
                                .inflate(R.layout.no_network, null);
                        mNetworkText = (TextView) mNoNetworkView.findViewById(R.id.no_network);
                        mOkBtn = (Button) mNoNetworkView.findViewById(R.id.no_net_btn);
                        mNoNetworkView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                Analytics.reportPending = true;
                                requestLocation(3);
                                return false;
                            }
                        });
                        mOkBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ErrorHelper.handleNetworkAction(MapActivity.this);
                            }
                        });
                        mRootView.addView(mNoNetworkView);
                    }
                    if (mNoNetworkView != null) {
                        mNoNetworkView.bringToFront();
                    }
                    if (mActionBar != null) {
                        mActionBar.setDisplayHomeAsUpEnabled(false);
                        mActionBar.setTitle(R.string.app_name);
                    }
                    if (mMenuLogout != null) {
                        mMenuLogout.setVisible(false);
                    }
                    if (mMenuRefresh != null) {
                        mMenuRefresh.setVisible(false);
                    }
                    onPanelShown();
                    hideDeviceOffline();
                    if (mDeviceLocator != null) {
                        mDeviceLocator.hideNoDevice();
                    }
                    // Polling stops while offline; onRequestResult later brings the screen back
                    // through exitNoNetworkShow.
                    if (mService != null) {
                        mService.stopResultThread();
                    }
                    break;

                default:
                    break;

            }

            stopAllProgress();
        }
    }

    /**
     * Cancels the spinner timeout, stops the spinner, hides every command progress bar and enables
     * the command controls again.
     */
    private void stopAllProgress() {
        mHandler.removeMessages(MSG_STOP_REFRESH_ANIM);
        stopRefreshAnim();
        if (mDeviceCommandBar != null) {
            mDeviceCommandBar.hideAllProgress();
            if (mDeviceCommandBar != null) {
                mDeviceCommandBar.setAllControlsEnabled(true);
            }
        }
    }

    /**
     * Hook for a change of MapActivity state from oldState to newState
     * 
     * @param oldState Old state
     * @param newState New state
     */
    protected void onStateChanged(ViewState oldState, ViewState newState) {

    }

    /**
     * Puts the device's marker on the map, or moves it to the device's location
     * 
     * @param deviceInfo Device info
     */
    public void updateMarkerPosition(DeviceInfo deviceInfo) {

    }

    /**
     * Called when device list data updated
     * 
     * @param deviceList Device list data.
     */
    protected void onDeviceListUpdated(ArrayList<DeviceInfo> deviceList) {

    }

    /**
     * Called when device's location is visible
     * 
     * @param visible Flag if it is visible
     */
    public void onLocationVisibility(boolean visible) {

    }

    /**
     * Empty hooks for subclasses that draw the map.
     */
    public void onPanelShown() {
    }

    public void setNormalMapType() {
    }

    public void setSatelliteMapType() {
    }

    /**
     * Switch the visual angle
     * 
     * @param fullScreenLayout Full screen layout.
     */
    public void switchSingleDeviceVisualAngle(View fullScreenLayout) {
    }

    /**
     * Null until the service is connected.
     */
    public final DeviceCommandService getCommandService() {
        return mService;
    }

    /**
     * logoutByNewToken is checked before abnormalLogout. Either one posts its relogin message and
     * returns true, so the caller stops handling the result.
     */
    private boolean handleRelogin(final DeviceCommandService.DeviceCommandResult result) {
        if (result.logoutByNewToken) {
            Logger.d(TAG, "handleRelogin your account login on other device now, "
                    + "please relogin!!!!");
            mHandler.sendEmptyMessage(MSG_RELOGIN);

            Analytics.onLogout(MapActivity.this, 2);

            return true;
        } else if (result.abnormalLogout) {
            Logger.d(TAG, "handleRelogin relogin for no operation for a long time!");
            mHandler.sendEmptyMessage(MSG_RELOGIN_FOR_TIMEOUT);

            Analytics.onLogout(MapActivity.this, 3);

            return true;
        }
        return false;
    }

    /**
     * Any non-negative networkErrorCode, including 0, shows the no-network overlay. A negative
     * code means there is no network error.
     */
    private boolean handleNoNetwork(final DeviceCommandService.DeviceCommandResult result) {
        if (result.networkErrorCode >= 0) {
            Logger.d(TAG, "handleNoNetwork mNetworkErrorCode = " + result.networkErrorCode);
            Message message = mHandler.obtainMessage(MSG_HANDLE_NO_NETWORK, result);
            mHandler.sendMessage(message);
            return true;
        }
        return false;
    }

    /**
     * Takes a result code, not a CommandType. Codes other than ring, lock and format are ignored.
     */
    public final void hideProgressBar(int type, boolean success) {
        if (mDeviceCommandBar != null) {
            switch (type) {
                case MSG_RESULT_RING:
                    mDeviceCommandBar.hideRingProgress(success);
                    break;
                case MSG_RESULT_LOCK:
                    mDeviceCommandBar.hideLockProgress(success);
                    break;
                case MSG_RESULT_FORMAT:
                    mDeviceCommandBar.hideFormatProgress(success);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Packs the command code into arg1 and the verify entity into obj for
     * MSG_HANDLE_COMMAND_REQUEST. If either is null, nothing is posted.
     */
    public final void handleCommandRequest(CommandType type, UCVerifyResultEntity entity) {
        if (type != null && entity != null) {
            Logger.d(TAG, "handleCommandRequest, type = " + type);
            final Message message = mHandler.obtainMessage(MSG_HANDLE_COMMAND_REQUEST,
                    type.getCode(), 0, entity);
            mHandler.sendMessage(message);
        } else {
            Logger.e(TAG, "handleCommandRequest type = " + type + ", entity = " + entity);
        }
    }

    /**
     * Checks run in this order: null, relogin, no network, send-count limit. When the send count
     * is reached, a toast appears and progress stops without posting anything. Otherwise the type
     * becomes a request code.
     */
    @Override
    public final void onRequestResult(CommandType type, DeviceCommandService.DeviceCommandResult result) {
        if (result == null) {
            Logger.e(TAG, "OnCommandRequestCallback result is null, type = " + type);
            return;
        }
        if (handleRelogin(result)) {
            return;
        }
        if (handleNoNetwork(result)) {
            return;
        }

        boolean sentCountLimit = result.completed;

        if (sentCountLimit) {
            Logger.d(TAG, "handleSendCountLimit mSentCountLimit = " + result.completed);
            Utilities.showToast(this, R.string.sent_count_limit);
            stopAllProgress();
        }

        if (!sentCountLimit) {
            Logger.d(TAG, "OnCommandRequestCallback, type = " + type + ", result = " + result);

            // Types other than the four commands map to 0 and are dropped.
            int what = MSG_REQUEST_LOCATION;
            switch (type) {
                case LOCATION:
                    what = MSG_REQUEST_LOCATION;
                    break;
                case RING:
                    what = MSG_REQUEST_RING;
                    break;
                case LOCK:
                    what = MSG_REQUEST_LOCK;
                    break;
                case ERASE_DATA:
                    what = MSG_REQUEST_FORMAT;
                    break;
                default:
                    what = 0;
                    break;
            }

            if (what > 0) {
                Message msg = mHandler.obtainMessage(what, result);
                mHandler.sendMessage(msg);
            }

        }
    }

    /**
     * Same checks as onRequestResult but without the send-count limit. DEL_DEVICE also maps to the
     * delete-device handler.
     */
    @Override
    public final void onResultUpdate(CommandType type, DeviceCommandService.DeviceCommandResult result) {
        if (result == null) {
            Logger.e(TAG, "OnCommandResultCallback result is null, type = " + type);
            return;
        }
        if (handleRelogin(result)) {
            return;
        }
        if (handleNoNetwork(result)) {
            return;
        }
        int what = MSG_RESULT_LOCATION;
        Logger.d(TAG, "OnCommandResultCallback, type = " + type + ", result = " + result);
        switch (type) {
            case LOCATION:
                what = MSG_RESULT_LOCATION;
                break;
            case RING:
                what = MSG_RESULT_RING;
                break;
            case LOCK:
                what = MSG_RESULT_LOCK;
                break;
            case ERASE_DATA:
                what = MSG_RESULT_FORMAT;
                break;
            case DEL_DEVICE:
                what = MSG_RESULT_DELETE_DEVICE;
                break;
            default:
                what = 0;
                break;
        }
        if (what > 0) {
            Message msg = mHandler.obtainMessage(what, result);
            mHandler.sendMessage(msg);
        }
    }

    /**
     * One dialog is shared by logout and exit. It is set to null after confirming, so the next
     * call builds a new one.
     */
    ColorAlertDialog mLogoutDialog = null;

    /**
     * Returns if the dialog is already showing. The text and button label depend on exitApp, and
     * the positive listener is replaced on every call so it uses the current exitApp.
     */
    private void logout(final boolean exitApp) {
        if (mLogoutDialog != null && mLogoutDialog.isShowing()) {
            return;
        }
        int msgResId = R.string.logout_tip;
        int titleResId = R.string.log_out;
        if (exitApp) {
            msgResId = R.string.exit_findphone_tip;
            titleResId = R.string.exit;
        }
        if (mLogoutDialog == null) {
            ColorAlertDialog.Builder builder = new ColorAlertDialog.Builder(this);
            builder.setTitle(msgResId).useCustomLayout().setDefaultNegativeButton();
            mLogoutDialog = builder.create();
        } else {
            mLogoutDialog.setTitle(msgResId);
        }
        mLogoutDialog.setButton(
                DialogInterface.BUTTON_POSITIVE, getResources()
                        .getString(titleResId), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // The server logout starts first. After 200 ms, the app exits or the login
                        // screen opens.
                        logoutFromServer(MapActivity.this);

                        mLogoutDialog = null;
                        Analytics.onLogout(MapActivity.this, 1);

                        if (exitApp) {
                            Analytics.onEvent(MapActivity.this, "click_exit_findphone_confirm");
                        } else {
                            Analytics.onEvent(MapActivity.this, "click_logout_findphone_confirm");
                        }

                        mHandler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                if (exitApp) {
                                    FindPhoneApplication.exitApp();
                                } else {
                                    relogin(false);
                                }
                            }
                        }, 200);
                    }
                });

        if (mLogoutDialog.getButton() != null) {
            mLogoutDialog.getButton().setText(titleResId);
        }
        mLogoutDialog.show();

    }

    /**
     * From the command bar, back returns to the device list; in every other state it asks to exit
     * the app.
     */
    @Override
    public void onBackPressed() {
        if (mState == ViewState.DEVICE_COMMAND_BAR_SHOW) {
            toListView();
            changeState(ViewState.DEVICE_LIST_SHOW, true, true);
            updateView();
            Analytics.onEvent(MapActivity.this, "click_back_to_all_devices_command");
        } else {
            logout(true);
        }
    }

    /**
     * Leaves the locating view only after a location has arrived.
     */
    protected final void tryShowDeviceList() {
        if (mHasLocation && mState == ViewState.LOCATING_VIEW_SHOW) {
            changeState(ViewState.DEVICE_LIST_SHOW, false, false);
            onLocationVisibility(false);
            updateView();
        }
    }

    protected final int getActionBarHeight() {
        return mActionBar != null ? mActionBar.getHeight() : 0;
    }

    /**
     * Any exception from startActivity is only logged. This activity is not finished here.
     */
    private void relogin(boolean isRelogin) {
        try {
            Logger.d(TAG, "relogin");
            Intent intent = new Intent(MapActivity.this, LoginActivity.class);
            if (isRelogin) {
                intent.putExtra("relogin", true);
            }
            startActivity(intent);
        } catch (Exception e) {
            Logger.d(TAG, "relogin e = " + e);
        }
    }

    /**
     * The command bar is restored through showDeviceCommandBar so the device is rebound. If no
     * device is current, that call returns early and the no-network overlay stays.
     */
    private void exitNoNetworkShow() {
        Logger.d(TAG, "exitNoNetworkShow mPrevState = " + mPrevState);
        if (mPrevState == ViewState.DEVICE_COMMAND_BAR_SHOW) {
            showDeviceCommandBar(mCurrentShowingDeviceInfo);
        } else {
            changeState(mPrevState, false, false);
        }
    }

    /**
     * Keeps a single non-cancelable hint. A showing logout dialog is dismissed first, and OK opens
     * the relogin screen after 200 ms.
     */
    private void showMultiDeviceLoginHint() {
        if (mMultiDeviceLoginHintDialog != null
                && mMultiDeviceLoginHintDialog.isShowing()) {
            Logger.d(TAG,
                    "handleRelogin mMultiDeviceLoginHintDialog is showing return isShowing");
        } else {
            if (mLogoutDialog != null && mLogoutDialog.isShowing()) {
                mLogoutDialog.dismiss();
            }
            if (mMultiDeviceLoginHintDialog == null) {
                ColorAlertDialog.Builder builder = new ColorAlertDialog.Builder(
                        MapActivity.this);
                builder.setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mMultiDeviceLoginHintDialog = null;
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        relogin(true);
                                    }
                                }, 200);
                            }
                        });

                builder.setNotCancelable();
                mMultiDeviceLoginHintDialog = builder.create();
                mMultiDeviceLoginHintDialog.setTitle(getString(R.string.multi_device_login_hint));
            }
            mMultiDeviceLoginHintDialog.show();
        }
    }

    /**
     * changeState must run first, because it inflates the overlay and assigns mNetworkText and
     * mOkBtn before the error is bound to them.
     */
    private void showNoNetwork(DeviceCommandService.DeviceCommandResult result) {
        if (result == null) {
            Logger.e(TAG, "showNoNetwork result is null");
        } else {
            changeState(ViewState.NO_NETWORK_SHOW, true, true);
            Logger.d(TAG, "showNoNetwork mNetworkErrorCode = " + result.networkErrorCode);
            ErrorHelper.bindNetworkError(mNetworkText, mOkBtn,
                    result.networkErrorCode);
        }
    }

    /**
     * Takes a CommandType. Types other than ring, lock and erase show nothing.
     */
    private void showProgressBar(CommandType instructionType) {
        Logger.d(TAG, "showProgressBar type = " + instructionType);
        if (mDeviceCommandBar != null) {
            switch (instructionType) {
                case RING:
                    mDeviceCommandBar.showRingProgress();
                    break;
                case LOCK:
                    mDeviceCommandBar.showLockProgress();
                    break;
                case ERASE_DATA:
                    mDeviceCommandBar.showFormatProgress();
                    break;
                default:
                    break;
            }
        }
    }
}
