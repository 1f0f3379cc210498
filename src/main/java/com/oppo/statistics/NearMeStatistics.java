package com.oppo.statistics;

import android.app.Activity;
import android.content.Context;

import com.oppo.statistics.data.AppStartBean;
import com.oppo.statistics.data.BaseEventBean;
import com.oppo.statistics.data.PageVisitBean;
import com.oppo.statistics.data.StatisticBean;
import com.oppo.statistics.storage.PreferenceHandler;
import com.oppo.statistics.upload.StrategyManager;
import com.oppo.statistics.upload.UploadManager;
import com.oppo.statistics.upload.UploadService;
import com.oppo.statistics.upload.thread.RecordThread;
import com.oppo.statistics.upload.thread.UploadThread;
import com.oppo.statistics.util.TimeInfoUtil;

import org.json.JSONObject;

/**
 * Entry of the statistics SDK: records events, page visits and app starts in the background and
 * uploads them by the server's strategy, which it asks for again once a day.
 */
public class NearMeStatistics {
    /** Data type of the config update task on UploadThread. */
    private static final int TASK_UPDATE_CONFIG = 6;

    /**
     * 24 h in ms: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    private static final long CONFIG_UPDATE_PERIOD = 24 * 60 * 60 * 1000L;

    /** Ssoid of the starts recorded here, where no account is known. */
    private static final String DEFAULT_SSOID = "0";

    /**
     * Shared by all activities, so a pause in one activity and a resume in the next measure the
     * gap between them.
     */
    private static long sResumeTime = 0;

    private static long sPauseTime = 0;

    /**
     * Records an event of the given type; the body may be null.
     */
    public static void onEvent(Context context, String type, JSONObject body) {
        // A null body is replaced by an empty JSON object.
        record(context, new BaseEventBean(type, body != null ? body : new JSONObject(),
                TimeInfoUtil.getCurrentTime()));
    }

    /**
     * A resume after more than the pause timeout in the background counts as an app start.
     */
    public static void onResume(Activity activity) {
        sResumeTime = TimeInfoUtil.getCurrentTime();
        // The timeout is in seconds, so it is converted to ms: 30 s gives 30,000. On the first
        // resume sPauseTime is 0, so the gap is the whole current time and counts as a start.
        if (sResumeTime - sPauseTime > StrategyManager.getAppPauseTimeout(activity) * 1000L) {
            record(activity, new AppStartBean(DEFAULT_SSOID, sResumeTime));
        }
    }

    /**
     * Records the visit of the activity since its resume; with no resume recorded, no visit.
     */
    public static void onPause(Activity activity) {
        sPauseTime = TimeInfoUtil.getCurrentTime();
        // sResumeTime stays 0 until a resume. Duration is pause minus resume: resumed at 10,000
        // and paused at 25,000 gives 15,000 ms.
        if (sResumeTime != 0) {
            record(activity, new PageVisitBean(activity.getClass().getName(), sResumeTime,
                    sPauseTime - sResumeTime));
        }
    }

    /**
     * Uploads every stored record now, from the upload service.
     */
    public static void startUpload(Context context) {
        UploadManager.startUploadService(context, UploadService.TASK_TYPE_UPLOAD);
    }

    private static void record(Context context, StatisticBean bean) {
        // Checked on every record. The config update task is queued before the record whenever 24
        // h or more have passed since the stored update time.
        if (TimeInfoUtil.getCurrentTime() - PreferenceHandler.getUpdateConfigTime(context)
                >= CONFIG_UPDATE_PERIOD) {
            UploadThread.addTask(context, TASK_UPDATE_CONFIG, 0);
        }
        RecordThread.addTask(context, bean);
    }
}
