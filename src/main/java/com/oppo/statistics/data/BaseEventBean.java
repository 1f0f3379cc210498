/*
 * Holds one base-event record made of a type string, a JSON body and an event time, and rebuilds
 * it from a database row through the base_event_ columns. Its getDataType tag, 9, differs from
 * AppLogBean's 4, which lets callers tell the two apart.
 */
package com.oppo.statistics.data;

import android.database.Cursor;

import com.oppo.statistics.util.LogUtil;

import org.json.JSONObject;

public class BaseEventBean implements StatisticBean {
    private String mType = "";

    /**
     * Stays null until a setter, the full constructor or switchCursor2Bean fills it.
     */
    private JSONObject mBody = null;

    private long mEventTime = 0;

    public BaseEventBean() {
    }

    public BaseEventBean(String type, JSONObject body, long eventTime) {
        this.mType = type;
        this.mBody = body;
        this.mEventTime = eventTime;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public JSONObject getBody() {
        return mBody;
    }

    public void setBody(JSONObject body) {
        this.mBody = body;
    }

    public long getEventTime() {
        return mEventTime;
    }

    public void setEventTime(long eventTime) {
        this.mEventTime = eventTime;
    }

    /**
     * Reads whichever row the cursor sits on. A null cursor gives null. A body that fails JSON
     * parsing is logged and also gives null, not a bean with an empty body.
     */
    public static BaseEventBean switchCursor2Bean(Cursor cursor) {
        BaseEventBean bean = null;

        if (cursor != null) {
            String type = cursor.getString(cursor.getColumnIndex("base_event_type"));
            String body = cursor.getString(cursor.getColumnIndex("base_event_body"));
            long eventTime = cursor.getLong(cursor.getColumnIndex("base_event_event_time"));
            JSONObject json;
            try {
                json = new JSONObject(body);
            } catch (Exception e) {
                LogUtil.e("com.android.statistics", e);
                return bean;
            }

            bean = new BaseEventBean(type, json, eventTime);
        }

        return bean;
    }

    @Override
    public int getDataType() {
        return 9;
    }
}
