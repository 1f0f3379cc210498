/*
 * An app start record holding an ssoid and a start time, with data type 1 among the statistic
 * beans. switchCursor2Bean rebuilds one from the app_start_ columns of a cursor row.
 */
package com.oppo.statistics.data;

import android.database.Cursor;

public class AppStartBean implements StatisticBean {
    private String mSsoid = "";

    private long mTime = 0;

    public AppStartBean(String ssoid, long time) {
        this.mSsoid = ssoid;
        this.mTime = time;
    }

    public String getSsoid() {
        return mSsoid;
    }

    public long getTime() {
        return mTime;
    }

    public static AppStartBean switchCursor2Bean(Cursor cursor) {
        // The cursor must already be positioned on a row that has both columns.
        String ssoid = cursor.getString(cursor.getColumnIndex("app_start_ssoid"));
        long time = cursor.getLong(cursor.getColumnIndex("app_start_time"));
        return new AppStartBean(ssoid, time);
    }

    @Override
    public int getDataType() {
        return 1;
    }
}
