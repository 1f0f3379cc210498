package com.oppo.statistics.provider;

import android.content.Context;

/**
 * Upload URLs by request type: 0 app log, 1 page visit, 2 exception, 3 app start, 4 user action,
 * 5 config, 6 download action, 7 base event.
 */
public class URLProvider {
    private static final String HOST_URL = "http://stats.example/statistics/";

    private static final String[] PATHS = {"appLog", "pageVisit", "exception", "appStart",
            "userAction", "config", "downloadAction", "baseEvent"};

    public static String getHostUrl(Context context, int requestType) {
        if (requestType < 0 || requestType >= PATHS.length) {
            return null;
        }
        return HOST_URL + PATHS[requestType];
    }
}
