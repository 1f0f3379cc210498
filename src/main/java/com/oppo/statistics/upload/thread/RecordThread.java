/*
 * Queues statistic beans on one background worker that stores each bean in the database and then
 * triggers uploads. The static addTask filters beans by strategy and region, then hands them to
 * the shared instance from getInstance, which starts a new worker when none exists or the last one
 * has finished. On the worker, onTask starts the upload service, writes the bean through
 * recordData, raises the pending-record count shared with UploadManager and forces a full upload
 * once that count passes the limit.
 */
package com.oppo.statistics.upload.thread;

import static com.oppo.statistics.util.ConstantsUtil.LOG_TAG;

import android.content.Context;

import com.oppo.statistics.data.AppLogBean;
import com.oppo.statistics.data.AppStartBean;
import com.oppo.statistics.data.BaseEventBean;
import com.oppo.statistics.data.DownloadActionBean;
import com.oppo.statistics.data.PageVisitBean;
import com.oppo.statistics.data.SpecialAppStartBean;
import com.oppo.statistics.data.StatisticBean;
import com.oppo.statistics.data.UserActionBean;
import com.oppo.statistics.storage.DBHandler;
import com.oppo.statistics.upload.StrategyManager;
import com.oppo.statistics.upload.UploadManager;
import com.oppo.statistics.upload.UploadService;
import com.oppo.statistics.util.LogUtil;
import com.oppo.statistics.util.SystemInfoUtil;

public class RecordThread extends TaskThread<StatisticBean> {
    /**
     * 1000 * 60 * 3 = 180000 ms that the worker waits with an empty queue before TaskThread quits
     * its looper.
     */
    private static final long IDEL_MILLIS = 1000 * 60 * 3; // 3 minutes.

    private Context mContext;

    /**
     * Replaced only under mInstanceLock; when it is null or finished, the next getInstance starts
     * a new worker.
     */
    private static volatile RecordThread mRecordThread;

    private static Object mInstanceLock = new Object();

    private RecordThread(Context context) {
        super("RecordThread");
        mContext = context;
    }

    public static void addTask(Context context, StatisticBean bean) {
        // Beans rejected here never reach the queue, so they are neither stored nor counted.
        if (StrategyManager.isNeedless(context)
                || !StrategyManager.isRegionNeedUpload(context, SystemInfoUtil.getRegion())) {
            return;
        }

        // A finished worker throws IllegalThreadStateException; each catch retries once through
        // getInstance, which replaces a finished worker, and a second failure propagates to the
        // caller.
        try {
            getInstance(context).addTask(bean, 0);
        } catch (IllegalThreadStateException e) {
            getInstance(context).addTask(bean, 0);
        } catch (NullPointerException npe) {
            getInstance(context).addTask(bean, 0);
        }
    }

    private static RecordThread getInstance(Context context) {
        synchronized (mInstanceLock) {
            if ((mRecordThread == null) || mRecordThread.isFinished()) {
                // The application context is kept so the long-lived worker holds no shorter-lived
                // context such as an activity.
                mRecordThread = new RecordThread(context.getApplicationContext());
                mRecordThread.start();
            }
            return mRecordThread;
        }
    }

    @Override
    protected void onTask(StatisticBean bean) {
        if (bean != null) {
            // Any failure in storing or counting is only logged, so the upload step below still
            // runs for the bean.
            try {
                UploadManager.startUploadService(mContext, UploadService.TASK_TYPE_RECORD);
                recordData(mContext, bean);
                // Reached only when recordData did not throw, so the count follows stored records.
                UploadManager.changeCount(1);
                LogUtil.d(LOG_TAG, "RecordThread--count:" + UploadManager.getCount());
                // Upload everything at once when too many records are pending.
                if (UploadManager.getCount() > UploadManager.MaxRecordCount) {
                    UploadManager.uploadAllRecordNow(mContext);
                }
            } catch (Exception e) {
                LogUtil.e(LOG_TAG, e);
            }

            // Beans of type 5 are not written by recordData and are not passed to uploadRecord
            // either.
            if (5 != bean.getDataType()) {
                UploadManager.uploadRecord(mContext, bean);
            }
        }
    }

    @Override
    protected long getIdelMillis() {
        return IDEL_MILLIS;
    }

    /**
     * Casts the bean by its data type; a bean whose class does not match its type raises
     * ClassCastException, which onTask logs. Types with no case, such as 5 or 6, are skipped
     * without writing anything.
     */
    private void recordData(Context context, StatisticBean bean) throws Exception {
        switch (bean.getDataType()) {
            case 1: {
                AppStartBean startBean = (AppStartBean) bean;
                DBHandler.addAppStart(context, startBean.getSsoid(), startBean.getTime());
                break;
            }
            case 2: {
                UserActionBean paraBean = (UserActionBean) bean;
                DBHandler.addUserAction(context, paraBean.getActionCode(),
                        paraBean.getActionDate(), paraBean.getActionAmount());
                break;
            }
            case 3: {
                PageVisitBean paraBean = (PageVisitBean) bean;
                DBHandler.addPageVisit(context, paraBean);
                break;
            }
            case 4: {
                AppLogBean paraBean = (AppLogBean) bean;
                DBHandler.addAppLog(context, paraBean);
                break;
            }
            case 7: {
                SpecialAppStartBean paraBean = (SpecialAppStartBean) bean;
                DBHandler.addSpecialAppStart(context, paraBean);
                break;
            }
            case 8: {
                DownloadActionBean paraBean = (DownloadActionBean) bean;
                DBHandler.addDownloadAction(context, paraBean);
                break;
            }
            case 9: {
                BaseEventBean paraBean = (BaseEventBean) bean;
                DBHandler.addBaseEvent(context, paraBean);
                break;
            }
            default:
                break;
        }

    }

    @Override
    protected void onFinishThread() {
        // Clearing the static reference lets the next addTask create a new worker; one that
        // addTask has already made in this one's place stays.
        super.onFinishThread();
        mContext = null;
        synchronized (mInstanceLock) {
            if (mRecordThread == this) {
                mRecordThread = null;
            }
        }
    }
}
