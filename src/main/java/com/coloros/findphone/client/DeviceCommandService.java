/*
 * Sends device commands (locate, ring, lock, erase, delete) to the server and polls for their
 * outcome. A bound client gets the service through LocalBinder, registers a ResultListener and
 * calls sendCommand, which runs a RequestTask for each command group. When a request succeeds, the
 * task's onPostExecute hands the command to a single ResultThread. That thread polls HttpEngine at
 * a slowing rate and pushes each result to the listener from its own thread. The client can pause,
 * resume, reset or stop the polling and set the locate mode, which changes what a LOCATION poll
 * fetches. onDestroy cancels every task and stops the thread.
 */
package com.coloros.findphone.client;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;

import com.coloros.findphone.client.analytics.Analytics;
import com.coloros.findphone.client.util.Logger;
import com.coloros.findphone.client.device.DeviceInfo;
import com.coloros.findphone.client.http.HttpEngine;
import com.coloros.findphone.client.lockmode.KeyValue;
import com.oppo.findphone.codes.CommandType;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;

public class DeviceCommandService extends Service {
    private final static String TAG = "DeviceCommandService";
    /**
     * Single listener set by setResultListener; it may be null, and each call site checks for
     * that.
     */
    private ResultListener mListener;
    /**
     * One slot per command group; a new command in the same group cancels the task in its slot
     * (see startRequestTask).
     */
    private RequestTask mLocateTask = null;
    private RequestTask mRingTask = null;
    private RequestTask mDeleteTask = null;
    /**
     * Created on demand by queryDeviceCommandResult and set back to null when stopped, so a
     * stopped thread is never reused.
     */
    private ResultThread mResultThread = null;
    /**
     * Read by ResultThread on each LOCATION poll; holds one of the LocateMode constants.
     */
    private int mLocateMode = LocateMode.MODE_NORMAL;

    @Override
    public void onCreate() {
        Logger.debug(TAG, "onCreate this = " + this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.debug(TAG, "onStartCommand intent = " + intent);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind returns a new LocalBinder that hands out this instance directly, so it serves
        // only clients in the same process.
        return new LocalBinder();
    }

    public final class LocalBinder extends Binder {
        public DeviceCommandService getService() {
            return DeviceCommandService.this;
        }
    }

    @Override
    public void onDestroy() {
        Logger.debug(TAG, "onDestroy");
        // A task cancelled here does not run onPostExecute, so no listener callback follows after
        // destruction.
        if (mLocateTask != null) {
            mLocateTask.cancel(true);
            mLocateTask = null;
        }
        if (mRingTask != null) {
            mRingTask.cancel(true);
            mRingTask = null;
        }
        if (mDeleteTask != null) {
            mDeleteTask.cancel(true);
            mDeleteTask = null;
        }
        if (mResultThread != null) {
            mResultThread.stopThread();
            mResultThread = null;
        }
    }

    @Override
    protected void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        Logger.dump();
    }

    /**
     * Values for setDeviceMode; they decide whether a LOCATION poll asks for one device's result
     * or for the whole device list.
     */
    public static final class LocateMode {
        public static final int MODE_NORMAL = 1;
        public static final int MODE_LOW_POWER = 2;
        public static final int MODE_LOCK_SCREEN = 3;
        public static final int MODE_OFF = 4;

        private static final int[] MODES = new int[]{};

        protected LocateMode() {
        }

    }

    public final void setDeviceMode(int locateMode) {
        // Takes effect on the next LOCATION poll, without restarting the thread.
        mLocateMode = locateMode;
    }

    public final void resetResultThread() {
        // This and the thread controls below do nothing while no ResultThread exists.
        if (mResultThread != null) {
            // reset switches polling back to LOCATION and restarts the clock that drives the
            // back-off and the timeouts.
            mResultThread.reset();
        }
    }

    public final void setThreadDeviceInfo(DeviceInfo deviceInfo) {
        if (mResultThread != null) {
            mResultThread.setDeviceInfo(deviceInfo);
        }
    }

    public final void resumeResultThread() {
        if (mResultThread != null) {
            mResultThread.setPaused(false);
        }
    }

    public final void pauseResultThread() {
        if (mResultThread != null) {
            // A paused thread keeps waking but sends no requests, and it ends once 15 minutes have
            // passed since its start time.
            mResultThread.setPaused(true);
        }
    }

    public final void stopResultThread() {
        if (mResultThread != null) {
            mResultThread.stopThread();
            mResultThread = null;
        }
    }

    /**
     * Sends one command request in the background, then reports the outcome on the main thread and
     * starts or stops result polling.
     */
    private final class RequestTask extends AsyncTask<Void, Void, Void> {
        private DeviceInfo mDeviceInfo = null;
        private DeviceCommandResult mDeviceCommandResult = null;
        private CommandType mInstructionType = null;
        private KeyValue mLockInfo = null;
        private String mTicket = null;
        private boolean mIsLocateAll = false;
        private int mRequestCode;

        private RequestTask(CommandType commandType, DeviceInfo info, KeyValue lockInfo, String ticket, boolean isLocateAll, int requestCode) {
            // Applies the same rule as sendCommand: a missing device is allowed only for a
            // locate-all. When the check fails, the fields keep their defaults.
            if ((info == null && !isLocateAll) || commandType == null) {
                Logger.warn(TAG, "RequestTask info = " + info + ",  instructionType = " + commandType
                        + ", isLocateAll = " + isLocateAll);
                return;
            }

            mInstructionType = commandType;
            mDeviceInfo = info;
            mLockInfo = lockInfo;
            mTicket = ticket;
            mIsLocateAll = isLocateAll;
            mRequestCode = requestCode;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // A locate-all asks for every device's location, and any other command targets
            // mDeviceInfo; DEL_DEVICE needs only the device's imei.
            switch (mInstructionType) {
                case LOCATION:
                    if (mIsLocateAll) {
                        mDeviceCommandResult = HttpEngine.requestAllDeviceLocation(DeviceCommandService.this);
                    } else {
                        mDeviceCommandResult = HttpEngine.requestDeviceCommand(DeviceCommandService.this, mInstructionType, mDeviceInfo,
                                mLockInfo, mTicket);
                    }
                    break;
                case RING:
                case LOCK:
                case ERASE_DATA:
                    mDeviceCommandResult = HttpEngine.requestDeviceCommand(DeviceCommandService.this, mInstructionType, mDeviceInfo,
                            mLockInfo, mTicket);
                    break;
                case DEL_DEVICE:
                    mDeviceCommandResult = HttpEngine.requestDeviceDelete(DeviceCommandService.this, mDeviceInfo.imei);
                    break;
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Logger.debug(TAG, "RequestTask onPostExecute mInstructionType = " + mInstructionType + ", mDeviceCommandResult = "
                    + mDeviceCommandResult);
            switch (mInstructionType) {
                case LOCATION:
                case RING:
                case LOCK:
                case ERASE_DATA:
                    Logger.debug(TAG, "RequestTask onPostExecute mDeviceCommandResult = " + mDeviceCommandResult);
                    // Polling starts only when the server accepted the request, but the listener
                    // hears the request outcome either way, even when it is null.
                    if (mDeviceCommandResult != null && mDeviceCommandResult.requestSuccess) {
                        queryDeviceCommandResult(mInstructionType, mDeviceInfo, mRequestCode);
                    }
                    if (mListener != null) {
                        mListener.onRequestResult(mInstructionType, mDeviceCommandResult);
                    }
                    break;
                case DEL_DEVICE:
                    // Delete reports through onResultUpdate rather than onRequestResult and never
                    // starts polling.
                    if (mListener != null) {
                        mListener.onResultUpdate(mInstructionType, mDeviceCommandResult);
                    }
                    break;
            }

            // Runs after the possible queryDeviceCommandResult above, so a null or already
            // completed result stops the polling thread at once; e.g. a failed request returning
            // null also stops any thread left over from an earlier command.
            if (mDeviceCommandResult == null || mDeviceCommandResult.completed) {
                stopResultThread();
            }

            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }
    }

    public final void sendCommand(CommandType instructionType, DeviceInfo deviceInfo, KeyValue lockInfo, String ticket,
                                           boolean isLocateAll, int requestCode) {
        Logger.debug(TAG, "requestDeviceCommand instructionType = " + instructionType + ", ticket = " + ticket
                + ", isLocateAll = " + isLocateAll + ", deviceInfo = " + deviceInfo + ", lockInfo = " + lockInfo);
        // A device command needs its device; only a locate-all goes without one.
        if (instructionType == null || (deviceInfo == null && !isLocateAll)) {
            Logger.error(TAG, "requestDeviceCommand instructionType = " + instructionType + ", deviceInfo = " + deviceInfo);
            return;
        }

        // LOCATION and DEL_DEVICE each have their own slot, while RING, LOCK and ERASE_DATA share
        // mRingTask; e.g. sending LOCK while a RING request runs cancels the RING request. Other
        // command types are ignored.
        switch (instructionType) {
            case LOCATION:
                mLocateTask = startRequestTask(mLocateTask, instructionType, deviceInfo, lockInfo, ticket, isLocateAll, requestCode);
                break;
            case RING:
            case LOCK:
            case ERASE_DATA:
                mRingTask = startRequestTask(mRingTask, instructionType, deviceInfo, lockInfo, ticket, isLocateAll, requestCode);
                break;
            case DEL_DEVICE:
                mDeleteTask = startRequestTask(mDeleteTask, instructionType, deviceInfo, lockInfo, ticket, isLocateAll, requestCode);
                break;
            default:
                break;
        }
    }

    private RequestTask startRequestTask(RequestTask task, CommandType instructionType, DeviceInfo deviceInfo, KeyValue lockInfo, String ticket,
                                  boolean isLocateAll,
                                  int requestCode) {
        // Either way a fresh task is created and run; an existing task is first cancelled with
        // interruption, whether or not it has already finished.
        if (task == null) {
            task = new RequestTask(instructionType, deviceInfo, lockInfo, ticket, isLocateAll, requestCode);
            task.execute();
        } else {
            task.cancel(true);
            task = new RequestTask(instructionType, deviceInfo, lockInfo, ticket, isLocateAll, requestCode);
            task.execute();
        }
        return task;
    }

    /**
     * Polls for the result of the current command until it is stopped, stays paused past the time
     * limit or receives a logout-type result. Its fields are set from the main thread through the
     * setters and read by run.
     */
    final class ResultThread extends Thread {
        private boolean mPause = false;
        private boolean mStopRunning = false;
        private long mStartTime = 0;
        private long mSleepTime = 0;
        private DeviceInfo mDeviceInfo = null;
        private CommandType mInstructionType = null;
        private int mRequestCode;

        public ResultThread() {
            super("GetResultThread");
            mInstructionType = CommandType.LOCATION;
            Logger.debug(TAG, "GetResultThread mInstructionType = " + mInstructionType);
        }

        /**
         * Setting mSleepTime to 0 makes the next poll happen at once, and the clock used by
         * adjustSleepTime starts over.
         */
        protected void setInstructionType(CommandType instructionType) {
            Logger.debug(TAG, "GetResultThread setInstructionType mInstructionType = " + instructionType);
            mInstructionType = instructionType;
            mSleepTime = 0;
            mStartTime = System.currentTimeMillis();
        }

        protected void setDeviceInfo(DeviceInfo info) {
            Logger.debug(TAG, "GetResultThread setDeviceInfo info = " + info);
            mDeviceInfo = info;
        }

        protected void setRequestCode(int requestCode) {
            mRequestCode = requestCode;
        }

        protected void reset() {
            Logger.debug(TAG, "GetResultThread reset mInstructionType = " + mInstructionType);
            mInstructionType = CommandType.LOCATION;
            mSleepTime = 0;
            mStartTime = System.currentTimeMillis();
        }

        protected void setPaused(boolean pause) {
            Logger.debug(TAG, "GetResultThread Pause pause = " + pause);
            mPause = pause;
        }

        protected void stopThread() {
            Logger.debug(TAG, "GetResultThread stopRunning mInstructionType = " + mInstructionType);
            // The flag is set before the interrupt, so run sees it as soon as its sleep is cut
            // short and leaves the loop.
            mStopRunning = true;
            interrupt();
        }

        /**
         * Back-off based on the time since mStartTime: up to 30 s it polls every 4 s, and up to 60
         * s every 12 s. After 60 s the interval stays as it was, and the result is marked as timed
         * out unless it succeeded. E.g. 45 s in gives a 12 s sleep; 70 s in with a failed result
         * sets receiveTimeout.
         */
        private void adjustSleepTime(DeviceCommandResult result) {
            if (System.currentTimeMillis() - mStartTime > 1 * 60 * 1000) { // 1 min
                if (result != null && !result.resultSuccess) {
                    result.receiveTimeout = true;
                } else if (result != null && result.resultSuccess) {
                    result.receiveTimeout = false;
                }
                Logger.debug(TAG,
                        "GetResultThread Time  = " + (System.currentTimeMillis() - mStartTime) + " > " + 1 * 60 * 1000 + " , result = "
                                + result);
            } else if (System.currentTimeMillis() - mStartTime > 30 * 1000) { // 30 secs
                mSleepTime = 1000 * 12; // 12 secs
            } else {
                mSleepTime = 4000; // 4 secs
            }
        }

        @Override
        public final void run() {
            DeviceCommandResult result = null;

            Logger.debug(TAG, "GetResultThread run: mInstructionType = " + mInstructionType + ", mDeviceInfo = " + mDeviceInfo);
            if (mInstructionType == null) {
                return;
            }

            try {
                // Short pause before the first poll; an interrupt from queryDeviceCommandResult
                // cuts it short and is swallowed.
                Thread.sleep(300);
            } catch (Exception e) {
            }
            mStartTime = System.currentTimeMillis();
            // mSleepTime starts at 0, so the first poll follows at once; an interrupt during the
            // sleep lands in the catch below, which logs it and goes on to the next pass.
            while (!mStopRunning) {
                try {
                    Logger.debug(TAG, "GetResultThread run() while mSleepTime = " + mSleepTime
                            + ", mStopRunning = " + mStopRunning + ", mPause = " + mPause + ", mDeviceInfo = " + mDeviceInfo);
                    Thread.sleep(mSleepTime);

                    if (mStopRunning) {
                        Logger.debug(TAG, "GetResultThread StopRunning mInstructionType = " + mInstructionType
                                + ", result = " + result);
                        break;
                    }

                    // When paused, or when a non-LOCATION command has no device, the request is
                    // skipped but the back-off still runs; the thread ends once 15 minutes have
                    // passed since mStartTime.
                    if (mPause || (mDeviceInfo == null && mInstructionType != CommandType.LOCATION)) {
                        adjustSleepTime(result);
                        if (System.currentTimeMillis() - mStartTime > 15 * 60 * 1000) { // 15 min
                            break;
                        } else {
                            continue;
                        }
                    }

                    switch (mInstructionType) {
                        case LOCATION:
                            // With a device in MODE_NORMAL (or any mode besides the three named),
                            // nothing is fetched and result keeps its last value. MODE_OFF fetches
                            // this device's own result. No device, MODE_LOW_POWER or
                            // MODE_LOCK_SCREEN fetches the whole device list.
                            if (mDeviceInfo != null && mLocateMode != LocateMode.MODE_LOW_POWER && mLocateMode != LocateMode.MODE_LOCK_SCREEN) {
                                if (mLocateMode == LocateMode.MODE_OFF) {
                                    result = HttpEngine.getDeviceCommandResult(DeviceCommandService.this, mDeviceInfo, mInstructionType);
                                }
                            } else {
                                result = HttpEngine.getAllDeviceList(DeviceCommandService.this);
                            }
                            adjustSleepTime(result);
                            if (result != null && mListener != null) {
                                mListener.onResultUpdate(CommandType.LOCATION, result);
                            }
                            // Analytics.reportPending allows one report per pending request, since
                            // the flag is cleared after the first success or timeout is reported.
                            if (Analytics.reportPending && result != null && (result.resultSuccess || result.receiveTimeout)) {
                                Analytics.reportResult(DeviceCommandService.this, mInstructionType, result, mRequestCode);
                                Analytics.reportPending = false;
                            }
                            Logger.debug(TAG, "GetResultThread:LOCATION result = " + result);
                            break;
                        case RING:
                        case LOCK:
                        case ERASE_DATA:
                            result = HttpEngine.getDeviceCommandResult(DeviceCommandService.this, mDeviceInfo, mInstructionType);
                            adjustSleepTime(result);

                            if (mListener != null) {
                                mListener.onResultUpdate(mInstructionType, result);
                            }
                            // Unlike LOCATION, every poll that succeeds or times out is reported,
                            // not just the first.
                            if (result != null && (result.resultSuccess || result.receiveTimeout)) {
                                Analytics.reportResult(DeviceCommandService.this, mInstructionType, result, mRequestCode);
                            }
                            Logger.debug(TAG, "GetResultThread:result = " + result);
                            break;
                        case DEL_DEVICE:
                        default:
                            break;
                    }
                } catch (Exception e) {
                    Logger.error(TAG, "GetResultThread e = " + e);
                }

                // A logout or exit failure is reported and ends polling for good; this check also
                // sees a result kept from an earlier pass.
                if (result != null && (result.logoutByNewToken || result.abnormalLogout || result.failedToExit)) {
                    Logger.debug(TAG, "GetResultThread break mInstructionType = " + mInstructionType
                            + ", result = " + result);
                    Analytics.reportResult(DeviceCommandService.this, mInstructionType, result, mRequestCode);
                    break;
                }
                Logger.debug(TAG, "GetResultThread mInstructionType = " + mInstructionType + ", result = " + result);
            }
            Logger.debug(TAG, "GetResultThread run end");
        }

    }

    /**
     * Starts a thread only if none is alive, then points it at this command; the interrupt wakes
     * it from its sleep so the new command is polled without waiting out the old interval.
     */
    private void queryDeviceCommandResult(CommandType instructionType, DeviceInfo deviceInfo, int requestCode) {
        Logger.debug(TAG, "queryDeviceCommandResult instructionType = " + instructionType + ", deviceInfo = " + deviceInfo);

        if (instructionType == null) {
            Logger.error(TAG, "queryDeviceCommandResult instructionType = null");
            return;
        }
        if (mResultThread == null || !mResultThread.isAlive()) {
            mResultThread = new ResultThread();
            mResultThread.start();
        }
        mResultThread.setDeviceInfo(deviceInfo);
        mResultThread.setInstructionType(instructionType);
        mResultThread.setRequestCode(requestCode);
        mResultThread.interrupt();
    }

    /**
     * Mutable result passed between HttpEngine, the threads and the listener; all flags default to
     * false and networkErrorCode to -1, and adjustSleepTime writes receiveTimeout into it.
     */
    public static final class DeviceCommandResult {
        public ArrayList<DeviceInfo> deviceList = new ArrayList<DeviceInfo>();
        public boolean locateAll = false;
        public boolean requestSuccess = false;
        public boolean resultSuccess = false;
        public boolean logoutByNewToken = false;
        public boolean abnormalLogout = false;
        public boolean completed = false;
        public boolean receiveTimeout = false;
        public boolean failedToExit = false;
        public int networkErrorCode = -1;

        @Override
        public final String toString() {
            // The completed flag is not included in this text.
            return "DeviceCommandResult:" + "mLocateAll = " + locateAll + ", mRequestSuccess = " + requestSuccess + ", mResultSuccess = "
                    + resultSuccess + ", mLogoutByNewToken = " + logoutByNewToken + ", mAbnormalLogout = " + abnormalLogout + ", mReceiveTimeout = "
                    + receiveTimeout + ", mFailedToExit = " + failedToExit + ", mNetworkErrorCode = " + networkErrorCode + ", mDeviceList = "
                    + deviceList;
        }
    }

    public interface ResultListener {
        void onRequestResult(CommandType type, DeviceCommandResult result);

        void onResultUpdate(CommandType type, DeviceCommandResult result);
    }

    /**
     * Passing null stops callbacks; onRequestResult arrives on the main thread, while
     * onResultUpdate may arrive on the polling thread.
     */
    public final void setResultListener(ResultListener li) {
        mListener = li;
    }
}
