/*
 * Builds HTTP clients for the upgrade code. `create` makes an Apache client with HTTP/1.1, UTF-8
 * content and a connection manager shared across threads. `getUrlConnecttion` opens a plain URL
 * connection, routed through the platform default proxy when `isMobileActive` reports a mobile
 * network. The constructor's context is kept for subclasses, while both static helpers take their
 * own context.
 */
package com.oppo.upgrade.util.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * Base of the upgrade HTTP clients: makes Apache clients for requests and URL connections for
 * downloads, through the system proxy on a mobile network.
 */
public class MyHttpClient {
    /**
     * Context given to the constructor, held in a protected field for subclasses.
     */
    protected Context mContext;
    /** Retries a request up to three times on an I/O error. */
    protected HttpRequestRetryHandler requestRetryHandler = new DefaultHttpRequestRetryHandler(3, true);

    public MyHttpClient(Context context) {
        mContext = context;
    }

    /**
     * Each call makes a new client with its own connection manager, so a client is not shared
     * unless the caller keeps it.
     */
    public DefaultHttpClient create() {
        HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, "UTF-8");
        // Maps each URL scheme to a socket factory and default port: http on 80 with plain
        // sockets, https on 443 with SSL sockets.
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
        // ThreadSafeClientConnManager pools connections, so one client can serve requests from
        // several threads at once.
        return new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
    }

    public static boolean isMobileActive(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network both end as null here, and the
        // method then returns false.
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    public static HttpURLConnection getUrlConnecttion(Context context, String url) throws Exception {
        String proxyHost = android.net.Proxy.getDefaultHost();
        // The proxy is used only when both hold: the active network is mobile and a default proxy
        // host is set. Wi-Fi, or mobile without a proxy, connects directly.
        if (isMobileActive(context) && proxyHost != null) {
            java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP,
                    new InetSocketAddress(proxyHost, android.net.Proxy.getDefaultPort()));
            return (HttpURLConnection) new URL(url).openConnection(proxy);
        }
        return (HttpURLConnection) new URL(url).openConnection();
    }
}
