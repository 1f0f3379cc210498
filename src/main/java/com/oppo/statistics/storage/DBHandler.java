package com.oppo.statistics.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.oppo.statistics.data.AppLogBean;
import com.oppo.statistics.data.AppStartBean;
import com.oppo.statistics.data.BaseEventBean;
import com.oppo.statistics.data.DownloadActionBean;
import com.oppo.statistics.data.ExceptionBean;
import com.oppo.statistics.data.PageVisitBean;
import com.oppo.statistics.data.SpecialAppStartBean;
import com.oppo.statistics.data.UserActionBean;
import com.oppo.statistics.util.LogUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.function.Function;

/**
 * The records waiting for upload, one table per data type. Reads return every row oldest first;
 * a clear removes that many of the oldest rows, so rows added during an upload stay.
 */
public class DBHandler {
    private static final String DB_NAME = "nearme_statistics.db";
    private static final int DB_VERSION = 1;

    private static final String TABLE_APP_START = "app_start";
    private static final String TABLE_USER_ACTION = "user_action";
    private static final String TABLE_PAGE_VISIT = "page_visit";
    private static final String TABLE_APP_LOG = "app_log";
    private static final String TABLE_EXCEPTION = "exception";
    private static final String TABLE_SPECIAL_APP_START = "special_app_start";
    private static final String TABLE_DOWNLOAD_ACTION = "download_action";
    private static final String TABLE_BASE_EVENT = "base_event";

    private static final String[] CREATE_TABLES = {
            "CREATE TABLE " + TABLE_APP_START + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " app_start_ssoid TEXT, app_start_time INTEGER)",
            "CREATE TABLE " + TABLE_USER_ACTION + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " user_action_code INTEGER, user_action_date TEXT, user_action_amount INTEGER)",
            "CREATE TABLE " + TABLE_PAGE_VISIT + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " page_visit_name TEXT, page_visit_start_time INTEGER, page_visit_duration INTEGER)",
            "CREATE TABLE " + TABLE_APP_LOG + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " app_log_type TEXT, app_log_body TEXT, app_log_event_time INTEGER)",
            "CREATE TABLE " + TABLE_EXCEPTION + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " exception_body TEXT, exception_count INTEGER, exception_event_time INTEGER,"
                    + " exception_app_version TEXT)",
            "CREATE TABLE " + TABLE_SPECIAL_APP_START + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " special_app_start_ssoid TEXT, special_app_start_time INTEGER)",
            "CREATE TABLE " + TABLE_DOWNLOAD_ACTION + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " download_action_package TEXT, download_action_code INTEGER, download_action_time INTEGER)",
            "CREATE TABLE " + TABLE_BASE_EVENT + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " base_event_type TEXT, base_event_body TEXT, base_event_event_time INTEGER)"};

    private static class DBHelper extends SQLiteOpenHelper {
        DBHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            for (String sql : CREATE_TABLES) {
                db.execSQL(sql);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public static void addAppStart(Context context, String ssoid, long time) {
        ContentValues values = new ContentValues();
        values.put("app_start_ssoid", ssoid);
        values.put("app_start_time", time);
        insert(context, TABLE_APP_START, values);
    }

    public static void addUserAction(Context context, int actionCode, String actionDate, int actionAmount) {
        ContentValues values = new ContentValues();
        values.put("user_action_code", actionCode);
        values.put("user_action_date", actionDate);
        values.put("user_action_amount", actionAmount);
        insert(context, TABLE_USER_ACTION, values);
    }

    public static void addPageVisit(Context context, PageVisitBean bean) {
        ContentValues values = new ContentValues();
        values.put("page_visit_name", bean.getPageName());
        values.put("page_visit_start_time", bean.getStartTime());
        values.put("page_visit_duration", bean.getDuration());
        insert(context, TABLE_PAGE_VISIT, values);
    }

    public static void addAppLog(Context context, AppLogBean bean) {
        ContentValues values = new ContentValues();
        values.put("app_log_type", bean.getType());
        values.put("app_log_body", String.valueOf(bean.getBody()));
        values.put("app_log_event_time", bean.getEventTime());
        insert(context, TABLE_APP_LOG, values);
    }

    public static void addSpecialAppStart(Context context, SpecialAppStartBean bean) {
        ContentValues values = new ContentValues();
        values.put("special_app_start_ssoid", bean.getSsoid());
        values.put("special_app_start_time", bean.getTime());
        insert(context, TABLE_SPECIAL_APP_START, values);
    }

    public static void addDownloadAction(Context context, DownloadActionBean bean) {
        ContentValues values = new ContentValues();
        values.put("download_action_package", bean.getPackageName());
        values.put("download_action_code", bean.getActionCode());
        values.put("download_action_time", bean.getTime());
        insert(context, TABLE_DOWNLOAD_ACTION, values);
    }

    public static void addBaseEvent(Context context, BaseEventBean bean) {
        ContentValues values = new ContentValues();
        values.put("base_event_type", bean.getType());
        values.put("base_event_body", String.valueOf(bean.getBody()));
        values.put("base_event_event_time", bean.getEventTime());
        insert(context, TABLE_BASE_EVENT, values);
    }

    public static List<AppStartBean> readAppStart(Context context) {
        return read(context, TABLE_APP_START, AppStartBean::switchCursor2Bean);
    }

    public static List<UserActionBean> readUserAction(Context context) {
        return read(context, TABLE_USER_ACTION, UserActionBean::switchCursor2Bean);
    }

    public static LinkedList<PageVisitBean> readPageVisit(Context context) {
        return read(context, TABLE_PAGE_VISIT, PageVisitBean::switchCursor2Bean);
    }

    public static LinkedList<AppLogBean> readAppLog(Context context) {
        return read(context, TABLE_APP_LOG, AppLogBean::switchCursor2Bean);
    }

    public static LinkedList<ExceptionBean> readException(Context context) {
        return read(context, TABLE_EXCEPTION, ExceptionBean::switchCursor2Bean);
    }

    public static List<SpecialAppStartBean> readSpecialAppStart(Context context) {
        return read(context, TABLE_SPECIAL_APP_START, SpecialAppStartBean::switchCursor2Bean);
    }

    public static List<DownloadActionBean> readDownloadAction(Context context) {
        return read(context, TABLE_DOWNLOAD_ACTION, DownloadActionBean::switchCursor2Bean);
    }

    public static LinkedList<BaseEventBean> readBaseEvent(Context context) {
        return read(context, TABLE_BASE_EVENT, BaseEventBean::switchCursor2Bean);
    }

    public static void clearUploadedInfoOfAppStart(Context context, int count) {
        clear(context, TABLE_APP_START, count);
    }

    public static void clearUploadedInfoOfUserAction(Context context, int count) {
        clear(context, TABLE_USER_ACTION, count);
    }

    public static void clearUploadedInfoOfPageVisit(Context context, int count) {
        clear(context, TABLE_PAGE_VISIT, count);
    }

    public static void clearUploadedInfoOfAppLog(Context context, int count) {
        clear(context, TABLE_APP_LOG, count);
    }

    public static void clearUploadedInfoOfException(Context context, int count) {
        clear(context, TABLE_EXCEPTION, count);
    }

    /** Special app starts are uploaded one at a time; this removes the oldest. */
    public static void clearUploadedInfoOfSpecialAppStart(Context context) {
        clear(context, TABLE_SPECIAL_APP_START, 1);
    }

    public static void clearUploadedInfoOfDownloadAction(Context context, int count) {
        clear(context, TABLE_DOWNLOAD_ACTION, count);
    }

    public static void clearUploadedInfoOfBaseEvent(Context context, int count) {
        clear(context, TABLE_BASE_EVENT, count);
    }

    private static synchronized void insert(Context context, String table, ContentValues values) {
        DBHelper helper = new DBHelper(context);
        try {
            helper.getWritableDatabase().insert(table, null, values);
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        } finally {
            helper.close();
        }
    }

    /** Rows whose body can't be read back are left out. */
    private static synchronized <T> LinkedList<T> read(Context context, String table,
            Function<Cursor, T> converter) {
        LinkedList<T> list = new LinkedList<T>();
        DBHelper helper = new DBHelper(context);
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase().query(table, null, null, null, null, null, "_id");
            while (cursor.moveToNext()) {
                T bean = converter.apply(cursor);
                if (bean != null) {
                    list.add(bean);
                }
            }
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            helper.close();
        }
        return list;
    }

    private static synchronized void clear(Context context, String table, int count) {
        DBHelper helper = new DBHelper(context);
        try {
            helper.getWritableDatabase().delete(table,
                    "_id IN (SELECT _id FROM " + table + " ORDER BY _id LIMIT ?)",
                    new String[] {String.valueOf(count)});
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        } finally {
            helper.close();
        }
    }
}
