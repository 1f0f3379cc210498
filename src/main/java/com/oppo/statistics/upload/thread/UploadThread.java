/*
 * Runs upload jobs, each identified by an integer type, on one background worker shared through a
 * static instance. addTask forwards the type and delay to the instance from getInstance, which
 * starts a new worker when none exists or the last one has finished. Each job calls the matching
 * UploadModel method and subtracts the number it reports from UploadManager's pending count. After
 * two idle minutes the worker quits and, when isUploadService is set, asks the upload service to
 * shut down.
 */
package com.oppo.statistics.upload.thread;

import static com.oppo.statistics.util.ConstantsUtil.LOG_TAG;

import android.content.Context;

import com.oppo.statistics.upload.UploadManager;
import com.oppo.statistics.upload.UploadModel;
import com.oppo.statistics.upload.UploadService;
import com.oppo.statistics.util.LogUtil;

public class UploadThread extends TaskThread<Integer> {

    /**
     * 1000 * 60 * 2 = 120000 ms with an empty queue before the worker quits.
     */
    private static final long IDEL_MILLIS = 1000 * 60 * 2;    // 2 minutes.

    private Context mContext;

    private UploadModel mUploadModel = new UploadModel();

    private static volatile UploadThread mUploadThread;

    private static Object mInstanceLock = new Object();

    /**
     * Set through setIsUploadService; read only when the worker finishes.
     */
    private static boolean isUploadService = false;

    private UploadThread(Context context) {
        super("HttpThread");
        mContext = context;
    }

    public static void setIsUploadService(boolean isService) {
        isUploadService = isService;
    }

    /**
     * Equal types are queued once, so repeating a request while it is still pending adds nothing.
     * A failure from a finished worker is retried once through getInstance, and a second failure
     * propagates.
     */
    public static void addTask(Context context, Integer taskType, long delayMiles) {
        try {
            getInstance(context).addTask(taskType, delayMiles);
        } catch (IllegalThreadStateException e) {
            getInstance(context).addTask(taskType, delayMiles);
        } catch (NullPointerException npe) {
            getInstance(context).addTask(taskType, delayMiles);
        }
    }

    private static UploadThread getInstance(Context context) {
        synchronized (mInstanceLock) {
            if ((mUploadThread == null) || mUploadThread.isFinished()) {
                mUploadThread = new UploadThread(context.getApplicationContext());
                mUploadThread.start();
            }
            return mUploadThread;
        }
    }

    @Override
    protected void onTask(Integer taskId) {
        if (taskId != null) {
            // Example: if uploadData reports 3, changeCount(-3) lowers the pending count by 3; a
            // failed upload reports 0 and leaves the count unchanged.
            int count = uploadData(taskId);
            UploadManager.changeCount(-count);
            LogUtil.d(LOG_TAG, "UploadThread--count:" + count + "globalCount:" + UploadManager.getCount());
        }
    }

    @Override
    protected long getIdelMillis() {
        return IDEL_MILLIS;
    }

    /**
     * Returns the value of the UploadModel method for the type, or 0 for an unknown type or when
     * that method throws.
     */
    public int uploadData(Integer taskId) {
        int ret = 0;
        try {
            switch (taskId) {
            case 5:
            	ret = mUploadModel.uploadException(mContext);
                break;
            case 1:
            	ret = mUploadModel.uploadAppStart(mContext);
                break;
            case 2:
            	ret = mUploadModel.uploadUserAction(mContext);
                break;
            case 3:
            	ret = mUploadModel.uploadPageVisit(mContext);
                break;
            case 4:
            	ret = mUploadModel.uploadAppLog(mContext);
                break;
            case 6:
            	ret = mUploadModel.updateServerConfig(mContext);
                break;
            case 7:
            	ret = mUploadModel.uploadSpecialAppStart(mContext);
                break;
            case 8:
                ret = mUploadModel.uploadDownloadAction(mContext);
                break;
            case 9:
                ret = mUploadModel.uploadBaseEvent(mContext);
            default:
                break;
            }
        } catch (Exception e) {
            LogUtil.e(LOG_TAG, e);
        }

        return ret;
    }

    @Override
    protected void onFinishThread() {
        super.onFinishThread();
        LogUtil.d(LOG_TAG, "onFinishThread--isUploadService:" + isUploadService);
        // The context is still set here because it is cleared only below.
        if (isUploadService) {
            UploadManager.startUploadService(mContext, UploadService.TASK_TYPE_KILL);
        }
        // Clearing the static reference makes the next getInstance build a new thread; one that
        // getInstance has already made in this one's place stays.
        mContext = null;
        synchronized (mInstanceLock) {
            if (mUploadThread == this) {
                mUploadThread = null;
            }
        }
    }
}
