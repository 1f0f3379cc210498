/*
 * Holds an exception report as its text, an occurrence count, an event time and an app version,
 * and rebuilds one from a database row through the exception_ columns.
 */
package com.oppo.statistics.data;

import android.database.Cursor;

public class ExceptionBean implements StatisticBean {
    private long mEventTime = 0;

    private String mException = "";

    /**
     * Starts at 1, so a bean built without setCount counts as one occurrence.
     */
    private int mCount = 1;

    private String mAppVersion = "";

    public long getEventTime() {
        return mEventTime;
    }

    public void setEventTime(long mEventTime) {
        this.mEventTime = mEventTime;
    }

    public String getException() {
        return mException;
    }

    public void setException(String mException) {
        this.mException = mException;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int mCount) {
        this.mCount = mCount;
    }

    @Override
    public int getDataType() {
        return 5;
    }

    /**
     * Unlike the event beans, this method has no null check and parses nothing. The cursor must be
     * non-null and on a row. Each of the four columns is copied through its setter, so a null text
     * column replaces the empty-string default with null.
     */
    public static ExceptionBean switchCursor2Bean(Cursor cursor) {
        ExceptionBean eb = new ExceptionBean();


        String exception = cursor.getString(cursor.getColumnIndex("exception_body"));
        int count = cursor.getInt(cursor.getColumnIndex("exception_count"));
        long time = cursor.getLong(cursor.getColumnIndex("exception_event_time"));
        String appVersion = cursor.getString(cursor.getColumnIndex("exception_app_version"));

        eb.setEventTime(time);
        eb.setCount(count);
        eb.setException(exception);
        eb.setAppVersion(appVersion);

        return eb;
    }

    public String getAppVersion() {
        return mAppVersion;
    }

    public void setAppVersion(String mAppVersion) {
        this.mAppVersion = mAppVersion;
    }
}
