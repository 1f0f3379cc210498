/*
 * Stores itself in a static context at startup and sets the Utilities.colorOsAboveSix and
 * Analytics.notFirstLogin flags that other classes read. It provides exitApp, which uploads
 * statistics, finishes every activity tracked by BaseAppCompatActivity and then kills the process.
 */
package com.coloros.findphone.client;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.baidu.mapapi.SDKInitializer;
import com.coloros.findphone.client.analytics.Analytics;
import com.coloros.findphone.client.util.Utilities;
import com.oppo.statistics.NearMeStatistics;

public class FindPhoneApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Utilities.colorOsAboveSix = Utilities.isColorOsAboveSix();
        // The map SDK is initialized only when Utilities.isFirstLogin reports that this is not the
        // first login.
        Analytics.notFirstLogin = !Utilities.isFirstLogin(this);
        if (Analytics.notFirstLogin)
            SDKInitializer.initialize(this);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Needs a thread with a Looper, since new Handler() binds to the calling thread; the process
     * is killed 500 ms after the activities are asked to finish.
     */
    public static void exitApp() {
        NearMeStatistics.startUpload(context);
        finishActivities();
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        }, 500);
    }


    public static void finishActivities() {
        // finish only requests the end, so each activity leaves this list later, in its own
        // onDestroy.
        for (Activity activity : BaseAppCompatActivity.activities) {
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
