/*
 * A page visit record holding a page name, a start time and a duration, tagged data type 3.
 * switchCursor2Bean restores one from the page_visit_ columns of the cursor's current row.
 */
package com.oppo.statistics.data;

import android.database.Cursor;

public class PageVisitBean implements StatisticBean {
    private String mPageName = "";

    private long mStartTime = 0;

    private long mDuration = 0;

    public PageVisitBean(String pageName, long startTime, long duration) {
        this.mPageName = pageName;
        this.mStartTime = startTime;
        // NearMeStatistics.onPause passes its pause time minus the resume time: a resume at 1000
        // and a pause at 4500 give 3500.
        this.mDuration = duration;
    }

    public String getPageName() {
        return mPageName;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public long getDuration() {
        return mDuration;
    }

    public static PageVisitBean switchCursor2Bean(Cursor cursor) {
        String name = cursor.getString(cursor.getColumnIndex("page_visit_name"));
        long startTime = cursor.getLong(cursor.getColumnIndex("page_visit_start_time"));
        long duration = cursor.getLong(cursor.getColumnIndex("page_visit_duration"));
        return new PageVisitBean(name, startTime, duration);
    }

    @Override
    public int getDataType() {
        return 3;
    }
}
