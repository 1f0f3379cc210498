/*
 * Sends a blocking JSON POST over HttpURLConnection and returns the whole reply body as bytes.
 * Connecting and reading each have a 15-second limit. The two-argument form sends no extra
 * headers. UCHttpTask calls this from an AsyncTask background thread.
 */
package com.oppo.usercenter.sdk.helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 同步 POST 请求，须在后台线程调用
 */
public final class HttpHelper {

    /**
     * Milliseconds, used for both the connect timeout and the read timeout.
     */
    private static final int TIMEOUT = 15000;

    private HttpHelper() {
    }

    public static byte[] postExcute(String url, String body) throws IOException {
        return postExcute(url, body, null);
    }

    /**
     * Posts the body as JSON with the given headers; the reply body of a 200 answer, or null on
     * any other answer.
     */
    public static byte[] postExcute(String url, String body, Map<String, String> headers) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            // Extra headers are set after the content type, so a header named Content-Type in the
            // map replaces it.
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            try (OutputStream out = connection.getOutputStream()) {
                // A null body is sent as an empty request body.
                out.write(body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8));
            }
            // getResponseCode sends the request and waits for the status. Connection and I/O
            // failures reach the caller as IOException, while a non-200 status returns null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buf = new byte[4096];
                // read returns -1 at end of stream, and the loop ends on any count not above zero.
                for (int n; (n = in.read(buf)) > 0; ) {
                    bytes.write(buf, 0, n);
                }
            }
            return bytes.toByteArray();
        } finally {
            // Runs on every path, including the early null return and thrown exceptions.
            connection.disconnect();
        }
    }
}
