package com.oppo.statistics.data;

import android.database.Cursor;

public class UserActionBean implements StatisticBean {
    private int mActionCode = 0;

    private String mActionDate = "";

    private int mActionAmount = 1;

    public UserActionBean(int actionCode, String actionDate, int actionAmount) {
        this.mActionCode = actionCode;
        this.mActionDate = actionDate;
        this.mActionAmount = actionAmount;
    }

    public int getActionCode() {
        return mActionCode;
    }

    public String getActionDate() {
        return mActionDate;
    }

    public int getActionAmount() {
        return mActionAmount;
    }

    public static UserActionBean switchCursor2Bean(Cursor cursor) {
        int code = cursor.getInt(cursor.getColumnIndex("user_action_code"));
        String date = cursor.getString(cursor.getColumnIndex("user_action_date"));
        int amount = cursor.getInt(cursor.getColumnIndex("user_action_amount"));
        return new UserActionBean(code, date, amount);
    }

    @Override
    public int getDataType() {
        return 2;
    }
}
