package com.oppo.statistics.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

public class GzipUtil {

    /**
     * Returns the gzip stream of the UTF-8 text, or null if it could not be written.
     */
    public static byte[] compress(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(text.getBytes("UTF-8"));
            gzip.close();
        } catch (IOException e) {
            LogUtil.e(ConstantsUtil.LOG_TAG, e);
            return null;
        }
        return out.toByteArray();
    }
}
