/*
 * Has the same shape as the app start record, an ssoid and a time. It is tagged data type 7
 * instead of 1 and read from the special_app_start_ columns rather than the app_start_ ones.
 */
package com.oppo.statistics.data;

import android.database.Cursor;

public class SpecialAppStartBean implements StatisticBean {
    private String mSsoid = "";

    private long mTime = 0;

    public SpecialAppStartBean(String ssoid, long time) {
        this.mSsoid = ssoid;
        this.mTime = time;
    }

    public String getSsoid() {
        return mSsoid;
    }

    public long getTime() {
        return mTime;
    }

    public static SpecialAppStartBean switchCursor2Bean(Cursor cursor) {
        String ssoid = cursor.getString(cursor.getColumnIndex("special_app_start_ssoid"));
        long time = cursor.getLong(cursor.getColumnIndex("special_app_start_time"));
        return new SpecialAppStartBean(ssoid, time);
    }

    @Override
    public int getDataType() {
        return 7;
    }
}
