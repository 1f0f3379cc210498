/*
 * Wraps android.util.Log so that each log call prints only while isDebug is on, and it stays off
 * until setDebug(true). Exceptions are logged as full stack traces rendered to a string.
 * Separately, saveCrashInfo2File appends a timestamped stack trace to a text file on external
 * storage regardless of the debug flag.
 */
package com.oppo.statistics.util;

import static com.oppo.statistics.util.ConstantsUtil.LOG_TAG;
import static com.oppo.statistics.util.ConstantsUtil.TAG;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.io.Writer;

public class LogUtil {
    private static boolean isDebug = false;
    private static final String LOG_DIR = "nearme_statistics_sdk_log";

    public static void setDebug(boolean debug) {
        LogUtil.isDebug = debug;
    }

    public static boolean getDebug() {
        return isDebug;
    }

    public static void i(String name, String content) {
        if (isDebug) {
            Log.i(name, content);
        }

    }

    public static void w(String name, String content) {
        if (isDebug) {
            Log.w(name, content);
        }
    }

    public static void d(String name, String content) {
        if (isDebug) {
            Log.d(name, content);
        }
    }

    public static void e(String name, String content) {
        if (isDebug) {
            Log.e(name, content);
        }
    }

    /**
     * Logs the whole stack trace, causes included, under the given tag.
     */
    public static void e(String name, Exception e) {
        if (isDebug) {
            Log.e(name, getStackTrace(e));
        }
    }

    public static void e(Exception e) {
        if (isDebug) {
            Log.e(TAG, getStackTrace(e));
        }
    }

    private static void saveCrashInfo2File(String crashInfo) {
        try {
            String name = TimeInfoUtil.getFormatDate() + ".txt";
            // The file name comes from TimeInfoUtil.getFormatDate, so entries written while that
            // value is unchanged land in the same file.
            final String path = Environment.getExternalStorageDirectory().getPath() + File.separator + LOG_DIR + File.separator
                    + name;
            File file = new File(path);
            File parentFile = file.getParentFile();
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }

            // Seeking to the current length appends, so earlier entries are kept; each entry is a
            // time line followed by the trace.
            try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
                raf.seek(raf.length());
                raf.write(getLogHeadInfo().getBytes());
                raf.write(crashInfo.getBytes());
            }
        } catch (Exception e) {
            // Uses Log directly so a write failure is reported even when debug logging is off.
            Log.e(LOG_TAG, "LogUtil-saveCrashInfo2File: " + e.toString());
        }

    }

    /**
     * 获取日志头部时间信息
     */
    private static String getLogHeadInfo() {
        String datetime = TimeInfoUtil.getFormatTime();
        StringBuilder builder = new StringBuilder();
        builder.append(datetime);
        builder.append("\n");
        return builder.toString();
    }

    public static void saveCrashInfo2File(Throwable ex) {
        String crashInfo = getStackTrace(ex);
        saveCrashInfo2File(crashInfo);
    }

    /**
     * Closing the PrintWriter in finally also closes the StringWriter, whose text was already
     * read.
     */
    private static String getStackTrace(Throwable ex) {
        Writer info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        try {
            ex.printStackTrace(printWriter);
            return info.toString();
        } finally {
            printWriter.close();
        }
    }

}
