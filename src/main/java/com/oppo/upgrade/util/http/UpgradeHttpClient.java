/*
 * Sends single GET or POST requests to an upgrade server and wraps the status code and body in an
 * UpgradeResponse. Each call builds a fresh client with create(). It adds the shared ExtSystem and
 * ExtUser headers, the device model as User-Agent, a 30-second connect and read timeout and the
 * inherited retry handler. It routes through the system default proxy when isMobileActive reports
 * true for mContext. The connection manager is shut down before returning, and failures during
 * execution are printed and leave the returned response null.
 */
package com.oppo.upgrade.util.http;

import android.content.Context;
import android.net.Proxy;
import android.os.Build;

import com.oppo.upgrade.util.LogUtil;
import com.oppo.upgrade.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

public class UpgradeHttpClient extends MyHttpClient
{
    /**
     * 30 * 1000 ms = 30 seconds, used for both the connect timeout and the socket read timeout.
     */
    public static final int CONNECTION_TIMEOUT = 1000 * 30;
    /**
     * Static, so a value set once is sent by every instance on every later request; an empty
     * string still produces the header, with an empty value.
     */
    public static String ExtSystem = "";
    public static String ExtUser = "";

    public UpgradeHttpClient(Context context)
    {
        super(context);
    }

    public UpgradeResponse httpGet(String uri, String data) throws Exception
    {
        DefaultHttpClient httpClient;
        String getUrl = uri;
        if (data != null && !data.equals("")){
        	getUrl += "?" + data;
        }
        
        LogUtil.debugMsg("Ext-System:" + ExtSystem);
        LogUtil.debugMsg("Ext-User:" + ExtUser);     
        
        httpClient = create();
        final HttpGet get = new HttpGet(getUrl);
        
		get.addHeader("Ext-System", ExtSystem);
        get.addHeader("Ext-User", ExtUser);
        
        get.addHeader("User-Agent", Build.MODEL);
        HttpConnectionParams.setConnectionTimeout(get.getParams(), CONNECTION_TIMEOUT);
        HttpConnectionParams.setSoTimeout(get.getParams(), CONNECTION_TIMEOUT);
		httpClient.setHttpRequestRetryHandler(requestRetryHandler);
		
		UpgradeResponse response = null;
    	
		// Proxy.getDefaultHost() returns null when no proxy is configured, and then the route
		// stays direct.
		if(isMobileActive(mContext)){
			String proxyHost = Proxy.getDefaultHost();
			int proxyPort = Proxy.getDefaultPort();  
			if(proxyHost != null){
				HttpHost p = new HttpHost(proxyHost, proxyPort);
				httpClient.getParams().setParameter(  
		    			ConnRoutePNames.DEFAULT_PROXY, p);
			}			
		}
		
        try {
			// The body is read whatever the status, so a 404 or 500 still returns content, decoded
			// by EntityUtils with the charset from the entity's content type.
			HttpResponse httpResponse = httpClient.execute(get);
			response = new UpgradeResponse();
			response.statusCode = httpResponse.getStatusLine()
					.getStatusCode();
			response.content = EntityUtils.toString(httpResponse.getEntity());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        
        // Runs after success and after a caught failure alike, because the client was created for
        // this call only.
        if (httpClient != null
				&& httpClient.getConnectionManager() != null) {
			httpClient.getConnectionManager().shutdown();
		}
        return response;

    }

    /**
     * Unlike httpGet, only a 200 reply has its body read; any other status returns a response
     * whose statusCode is set but whose content stays unset.
     */
    public UpgradeResponse httpPost(String uri, String request) throws Exception
    {
        DefaultHttpClient httpClient;
        HttpPost post;
		httpClient = create();
        post = new HttpPost(uri);
        LogUtil.debugMsg("Ext-System" + ":" + ExtSystem);
        LogUtil.debugMsg("Ext-User" + ":" + ExtUser);       
        post.addHeader("Ext-System", ExtSystem);
        post.addHeader("Ext-User", ExtUser);
        
        post.addHeader("User-Agent", Build.MODEL);
        
        
        // The request goes in as UTF-8, as the reply is decoded.
        StringEntity postString = new StringEntity(request, "UTF-8");
        post.setEntity(postString);
        LogUtil.debugMsg("post_url=" + uri);
        LogUtil.debugMsg("post_request=" + request);

        post.getParams().setParameter(
                "http.socket.timeout", Integer.valueOf(CONNECTION_TIMEOUT));
        HttpConnectionParams.setConnectionTimeout(post.getParams(), CONNECTION_TIMEOUT);
        HttpConnectionParams.setSoTimeout(post.getParams(), CONNECTION_TIMEOUT);
        
		httpClient.setHttpRequestRetryHandler(requestRetryHandler);
        
		if(isMobileActive(mContext)){
			String proxyHost = Proxy.getDefaultHost();
			int proxyPort = Proxy.getDefaultPort();  
			if(proxyHost != null){
				HttpHost p = new HttpHost(proxyHost, proxyPort);
				httpClient.getParams().setParameter(  
		    			ConnRoutePNames.DEFAULT_PROXY, p);
			}			
		}
		
    	UpgradeResponse response = null;
    	
        try
        {
        	HttpResponse httpResponse = httpClient.execute(post);
			if (httpResponse != null) {
				response = new UpgradeResponse();
				response.statusCode = httpResponse.getStatusLine()
						.getStatusCode();
				if (response.statusCode == HttpStatus.SC_OK) {
					// Collects the whole body in memory in 2048-byte chunks before decoding, so a
					// multi-byte UTF-8 character split across two reads still decodes correctly.
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					int bytesRead = 0;
					byte[] buffer = new byte[2048];
					InputStream inputStream = httpResponse.getEntity()
							.getContent();
					while ((bytesRead = inputStream.read(buffer)) != -1) {
						baos.write(buffer, 0, bytesRead);
					}
					inputStream.close();
					byte[] b = baos.toByteArray();
					response.content = Util.getUTF8String(b);
				}
			}
			
        	
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        if(httpClient != null && httpClient.getConnectionManager() != null)
            httpClient.getConnectionManager().shutdown();
        
        // A null response here means the request threw; a logged body is present only for status
        // 200.
        if(response != null){
            LogUtil.debugMsg("post_statusCode=" + response.statusCode);
            LogUtil.debugMsg("post_response=" + response.content);
        }        
        
        return response;
    }
}
