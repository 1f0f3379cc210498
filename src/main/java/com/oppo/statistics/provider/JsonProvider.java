package com.oppo.statistics.provider;

import android.content.Context;

import com.oppo.statistics.data.AppLogBean;
import com.oppo.statistics.data.AppStartBean;
import com.oppo.statistics.data.BaseEventBean;
import com.oppo.statistics.data.DownloadActionBean;
import com.oppo.statistics.data.ExceptionBean;
import com.oppo.statistics.data.NativeInfoBean;
import com.oppo.statistics.data.PageVisitBean;
import com.oppo.statistics.data.SpecialAppStartBean;
import com.oppo.statistics.data.UserActionBean;
import com.oppo.statistics.util.ConstantsUtil;
import com.oppo.statistics.util.LogUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Upload bodies: {"header": native info, "<kind>": [records]}; null when a body can't be built.
 */
public class JsonProvider {

    public static String packAppStart(Context context, List<AppStartBean> list) {
        JSONArray array = new JSONArray();
        try {
            for (AppStartBean bean : list) {
                array.put(new JSONObject().put("ssoid", bean.getSsoid()).put("time", bean.getTime()));
            }
        } catch (JSONException e) {
            LogUtil.e(ConstantsUtil.LOG_TAG, e);
            return null;
        }
        return pack(context, "appStart", array);
    }

    public static String packSpecialAppStart(Context context, SpecialAppStartBean bean) {
        JSONArray array = new JSONArray();
        try {
            array.put(new JSONObject().put("ssoid", bean.getSsoid()).put("time", bean.getTime()));
        } catch (JSONException e) {
            LogUtil.e(ConstantsUtil.LOG_TAG, e);
            return null;
        }
        return pack(context, "specialAppStart", array);
    }

    public static String packUserAction(Context context, List<UserActionBean> list) {
        JSONArray array = new JSONArray();
        try {
            for (UserActionBean bean : list) {
                array.put(new JSONObject().put("code", bean.getActionCode())
                        .put("date", bean.getActionDate()).put("amount", bean.getActionAmount()));
            }
        } catch (JSONException e) {
            LogUtil.e(ConstantsUtil.LOG_TAG, e);
            return null;
        }
        return pack(context, "userAction", array);
    }

    public static String packDownloadAction(Context context, List<DownloadActionBean> list) {
        JSONArray array = new JSONArray();
        try {
            for (DownloadActionBean bean : list) {
                array.put(new JSONObject().put("package", bean.getPackageName())
                        .put("code", bean.getActionCode()).put("time", bean.getTime()));
            }
        } catch (JSONException e) {
            LogUtil.e(ConstantsUtil.LOG_TAG, e);
            return null;
        }
        return pack(context, "downloadAction", array);
    }

    public static String packException(Context context, List<ExceptionBean> list) {
        JSONArray array = new JSONArray();
        try {
            for (ExceptionBean bean : list) {
                array.put(new JSONObject().put("exception", bean.getException())
                        .put("count", bean.getCount()).put("time", bean.getEventTime())
                        .put("appVersion", bean.getAppVersion()));
            }
        } catch (JSONException e) {
            LogUtil.e(ConstantsUtil.LOG_TAG, e);
            return null;
        }
        return pack(context, "exception", array);
    }

    public static String packAppLog(Context context, List<AppLogBean> list) {
        JSONArray array = new JSONArray();
        try {
            for (AppLogBean bean : list) {
                array.put(event(bean.getType(), bean.getBody(), bean.getEventTime()));
            }
        } catch (JSONException e) {
            LogUtil.e(ConstantsUtil.LOG_TAG, e);
            return null;
        }
        return pack(context, "appLog", array);
    }

    public static String packBaseEvent(Context context, List<BaseEventBean> list) {
        JSONArray array = new JSONArray();
        try {
            for (BaseEventBean bean : list) {
                array.put(event(bean.getType(), bean.getBody(), bean.getEventTime()));
            }
        } catch (JSONException e) {
            LogUtil.e(ConstantsUtil.LOG_TAG, e);
            return null;
        }
        return pack(context, "baseEvent", array);
    }

    public static String packPageVisit(Context context, List<PageVisitBean> list) {
        JSONArray array = new JSONArray();
        try {
            for (PageVisitBean bean : list) {
                array.put(new JSONObject().put("page", bean.getPageName())
                        .put("startTime", bean.getStartTime()).put("duration", bean.getDuration()));
            }
        } catch (JSONException e) {
            LogUtil.e(ConstantsUtil.LOG_TAG, e);
            return null;
        }
        return pack(context, "pageVisit", array);
    }

    public static String packNativeInfo(Context context, NativeInfoBean bean) {
        try {
            return header(bean).toString();
        } catch (JSONException e) {
            LogUtil.e(ConstantsUtil.LOG_TAG, e);
            return null;
        }
    }

    private static JSONObject event(String type, JSONObject body, long eventTime) throws JSONException {
        return new JSONObject().put("type", type).put("body", body).put("time", eventTime);
    }

    private static JSONObject header(NativeInfoBean bean) throws JSONException {
        return new JSONObject().put("appCode", bean.getAppCode())
                .put("package", bean.getPackageName()).put("version", bean.getVersionName())
                .put("channel", bean.getChannel()).put("model", bean.getModel())
                .put("osVersion", bean.getOsVersion()).put("region", bean.getRegion())
                .put("sdkVersion", ConstantsUtil.SDK_VERSION).put("configMd5", bean.getConfigMd5());
    }

    private static String pack(Context context, String kind, JSONArray records) {
        try {
            return new JSONObject().put("header", header(NativeInfoBean.getNativeInfo(context)))
                    .put(kind, records).toString();
        } catch (JSONException e) {
            LogUtil.e(ConstantsUtil.LOG_TAG, e);
            return null;
        }
    }
}
