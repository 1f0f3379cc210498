/*
 * A download action record holding a package name, an action code and a time, tagged data type 8.
 * switchCursor2Bean rebuilds one from the download_action_ columns of the cursor's current row.
 */
package com.oppo.statistics.data;

import android.database.Cursor;

public class DownloadActionBean implements StatisticBean {
    private String mPackageName = "";

    private int mActionCode = 0;

    private long mTime = 0;

    /**
     * The "" and 0 initial values are always overwritten here, so a null package name passed in
     * stays null.
     */
    public DownloadActionBean(String packageName, int actionCode, long time) {
        this.mPackageName = packageName;
        this.mActionCode = actionCode;
        this.mTime = time;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public int getActionCode() {
        return mActionCode;
    }

    public long getTime() {
        return mTime;
    }

    public static DownloadActionBean switchCursor2Bean(Cursor cursor) {
        String packageName = cursor.getString(cursor.getColumnIndex("download_action_package"));
        // The code is read as an int and the time as a long, matching the field types.
        int code = cursor.getInt(cursor.getColumnIndex("download_action_code"));
        long time = cursor.getLong(cursor.getColumnIndex("download_action_time"));
        return new DownloadActionBean(packageName, code, time);
    }

    @Override
    public int getDataType() {
        return 8;
    }
}
