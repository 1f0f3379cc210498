/*
 * Sends one HTTP request per call with a freshly built Apache HttpClient and returns the response
 * body decoded as UTF-8, or null. executeHttpPost gets the host url from a request type,
 * gzip-compresses the message, encrypts it when SystemInfoUtil.isWxVersion is true, and then posts
 * it. executeHttpGet fetches a given url. Both get their client from createHttpClient, read the
 * body through getResponseBody, and shut that client's connection manager down in finally, so no
 * connection is reused across calls. Failures inside the request step are logged and become a null
 * result instead of being thrown.
 */
package com.oppo.statistics.net;

import android.content.Context;
import android.text.TextUtils;

import com.oppo.statistics.crypto.AESUtil;
import com.oppo.statistics.provider.URLProvider;
import com.oppo.statistics.util.GzipUtil;
import com.oppo.statistics.util.LogUtil;
import com.oppo.statistics.util.NetInfoUtil;
import com.oppo.statistics.util.SystemInfoUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class HttpCreateHelper {
    /**
     * Chunk size in bytes for copying the response stream; a 3000-byte body takes at least three
     * reads, such as 1024, 1024 and 952.
     */
    private static final int IO_BUFFER_SIZE = 1024;
    /**
     * Set as the entity's Content-Type, while REQUEST_CONTENT_ENCODING declares that the bytes
     * themselves are gzip data.
     */
    private static final String REQUEST_CONTENT_TYPE = "text/json; charset=UTF-8";
    private static final String REQUEST_CONTENT_ENCODING = "gzip";
    private static final String CHAR_SET = "UTF-8";

    /**
     * Create, configure, and execute an HTTP POST request. The entity of the request is the gzip-compressed message.
     * 
     * @param context Context
     * @param requestType type used to look up the host url
     * @param message the content to send
     * @return the String Entity of the server responded or null if some error occurred.
     */
    public static String executeHttpPost(Context context, int requestType, String message) {
        LogUtil.d("com.android.statistics", "excuteHttpPost start.");
        String resultResponse = null;
        String url = URLProvider.getHostUrl(context, requestType);
        // The request type is used only to select the host url; an empty url or an empty message
        // returns null before any client is built.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(message)) {
            return resultResponse;
        }
        // Created before the try so that the finally below can shut it down on every exit once the
        // request has started.
        HttpClient httpclient = createHttpClient(context);
        LogUtil.i("com.android.statistics", "send: " + message);
        try {
            byte[] entityBytes = null;
            // In this branch the message is compressed first and then encrypted, and only this
            // branch adds the query flag to the url.
            if(SystemInfoUtil.isWxVersion(context)){
                url = url+"?eid=1";
                entityBytes = AESUtil.getInstance().encrypt(GzipUtil.compress(message) );
            }else{                
                entityBytes = GzipUtil.compress(message);
            }
            LogUtil.i("com.android.statistics", "Url: " + url);
            LogUtil.i("com.android.statistics", "EntityBytes: " + entityBytes);
            HttpPost httppost = new HttpPost(url);
            ByteArrayEntity entity = new ByteArrayEntity(entityBytes);
            entity.setContentEncoding(REQUEST_CONTENT_ENCODING);
            entity.setContentType(REQUEST_CONTENT_TYPE);
            httppost.setEntity(entity);
            // The connect and each socket read are bounded by the 50-second timeouts set in
            // createHttpClient.
            HttpResponse response = httpclient.execute(httppost);
            if (response == null) {
                return resultResponse;
            }
            HttpEntity entityResponse = response.getEntity();
            if (entityResponse == null) {
                return resultResponse;
            }
            // A null body, which means a failed read, is handled like a missing entity, so no
            // partial bytes are ever decoded.
            byte[] buf = getResponseBody(entityResponse);
            if (buf == null) {
                return resultResponse;
            }
            resultResponse = new String(buf, CHAR_SET);
            LogUtil.i("com.android.statistics", "response is " + resultResponse);
            return resultResponse;
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        } finally {
            // Also runs on the early null returns inside the try, which releases this call's
            // connection manager.
            httpclient.getConnectionManager().shutdown();
        }
        // Reached only through the catch, because every other path returns inside the try, so
        // resultResponse is still null here.
        LogUtil.d("com.android.statistics", "executeHttpPost finish.");
        return resultResponse;
    }

    /**
     * Create, configure, and execute an HTTP GET request.
     * 
     * @param context Context
     * @param url url
     * @return the String Entity of the server responded or null if some error occurred.
     */
    public static String executeHttpGet(Context context, String url) {
        LogUtil.d("com.android.statistics", "executeHttpGet start.");
        LogUtil.i("com.android.statistics", "executeHttpGet url is " + url);
        String resultResponse = null;
        if (TextUtils.isEmpty(url)) {
            return resultResponse;
        }
        HttpClient httpclient = createHttpClient(context);
        try {
            // Same lifecycle as the POST path, but no body and no extra headers are sent.
            HttpGet httpget = new HttpGet(url);
            HttpResponse response = httpclient.execute(httpget);
            if (response == null) {
                return resultResponse;
            }
            HttpEntity entityResponse = response.getEntity();
            if (entityResponse == null) {
                return resultResponse;
            }
            byte[] buf = getResponseBody(entityResponse);
            if (buf == null) {
                return resultResponse;
            }
            resultResponse = new String(buf, CHAR_SET);
            LogUtil.i("com.android.statistics", "response is " + resultResponse);
            return resultResponse;
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        } finally {
            httpclient.getConnectionManager().shutdown();
        }
        // As in executeHttpPost, execution reaches this line only after an exception has been
        // caught.
        LogUtil.d("com.android.statistics", "executeHttpGet finish.");
        return resultResponse;
    }

    /**
     * Copies the whole entity stream into memory and returns the bytes, or null if reading fails;
     * both streams are closed in finally either way, and an error while closing is only logged.
     * The loop stops only when read returns -1.
     */
    public static byte[] getResponseBody(HttpEntity entity) {
        byte[] buf = null;
        InputStream instream = null;
        ByteArrayOutputStream os = null;
        try {
            buf = new byte[IO_BUFFER_SIZE];
            os = new ByteArrayOutputStream();
            instream = entity.getContent();
            int read = 0;
            while ((read = instream.read(buf)) != -1) {
                os.write(buf, 0, read);
                os.flush();
            }
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
            // a body cut off partway is no body
            return null;
        } finally {
            try {
                if (instream != null) {
                    instream.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (Exception e) {
                LogUtil.e("com.android.statistics", e);
            }
        }
        // ByteArrayOutputStream keeps its contents after close, so the bytes are still available
        // here.
        return os.toByteArray();
    }

    /**
     * Each call gets its own client and thread-safe connection manager, and the caller owns the
     * client and must shut its manager down, as both execute methods do.
     */
    public static DefaultHttpClient createHttpClient(Context context) {
        SchemeRegistry supportedSchemes = new SchemeRegistry();
        SocketFactory sf = PlainSocketFactory.getSocketFactory();
        // Only the plain http scheme on port 80 is registered, so this client routes http urls
        // only.
        supportedSchemes.register(new Scheme("http", sf, 80));

        HttpParams httpParameters = new BasicHttpParams();
        // WAP networks go through the carrier proxy
        if (NetInfoUtil.isWapNet(context)) {
            HttpHost proxy = new HttpHost("10.0.0.172", 80);
            httpParameters.setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
        }
        HttpProtocolParams.setVersion(httpParameters, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(httpParameters, CHAR_SET);
        // With the Expect: 100-continue handshake turned off, the POST body is sent along with the
        // headers instead of waiting for an interim reply.
        HttpProtocolParams.setUseExpectContinue(httpParameters, false);
        // Both values are in milliseconds: 50 * 1000 gives 50 seconds to connect and 50 seconds of
        // silence allowed per socket read.
        HttpConnectionParams.setConnectionTimeout(httpParameters, 50 * 1000);
        HttpConnectionParams.setSoTimeout(httpParameters, 50 * 1000);

        ClientConnectionManager manager = new ThreadSafeClientConnManager(httpParameters, supportedSchemes);
        DefaultHttpClient httpClient = new DefaultHttpClient(manager, httpParameters);
        return httpClient;
    }
}
