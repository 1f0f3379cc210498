package com.coloros.findphone.client.util;

import android.util.Log;

import java.util.ArrayDeque;

/**
 * The app's log: each line goes to logcat and into a short history that {@link #dump()} writes
 * out again (the service's dump). The short names and the long names log alike.
 */
public final class Logger {
    private static final String TAG = "FindPhone";
    private static final int HISTORY_SIZE = 100;
    /**
     * ArrayDeque is not thread-safe, so every access holds its lock.
     */
    private static final ArrayDeque<String> history = new ArrayDeque<String>();

    private Logger() {
    }

    private static void keep(String level, String tag, String msg) {
        synchronized (history) {
            // Once 100 lines are kept, the oldest is dropped, so the history never holds more than
            // 100.
            if (history.size() >= HISTORY_SIZE) {
                history.removeFirst();
            }
            history.addLast(level + "/" + tag + ": " + msg);
        }
    }

    public static void d(String tag, String msg) {
        keep("D", tag, msg);
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        keep("I", tag, msg);
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        keep("W", tag, msg);
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        keep("E", tag, msg);
        Log.e(tag, msg);
    }

    /**
     * The long names call the short ones, so their lines are kept in the history too.
     */
    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    /** Writes the kept lines to logcat again, oldest first. */
    public static void dump() {
        // Holding the lock stops logging on other threads from changing the deque mid-loop. That
        // change would throw ConcurrentModificationException.
        synchronized (history) {
            for (String line : history) {
                // Every kept line is logged again at info level under one tag. The original level
                // letter stays in the text.
                Log.i(TAG, line);
            }
        }
    }
}
