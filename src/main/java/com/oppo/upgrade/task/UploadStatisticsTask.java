/*
 * Posts one usage record to a statistics endpoint chosen by ServerConfig.serverEnv. doInBackground
 * joins the user id, IMEI, model, OS release, product code, network code, installed version code
 * and stored new version code with a "#\t#" separator. It POSTs that string to the host plus the
 * method name. getUid reads the user id from an account content provider and, if that throws,
 * falls back to user data on the account found by initMainAccount, which caches it in the static
 * mainAccount.
 */
package com.oppo.upgrade.task;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.oppo.config.ServerConfig;
import com.oppo.upgrade.util.LogUtil;
import com.oppo.upgrade.util.PrefUtil;
import com.oppo.upgrade.util.Util;
import com.oppo.upgrade.util.http.UpgradeHttpClient;

public class UploadStatisticsTask extends AsyncTask<Void, Long, Boolean> {
    public static final String ACCOUNT_TYPE = "com.oppo";
    public static final String USERDATA_MAIN_ACCOUNT = "SystemAccount";
    public static final String FLAG_USERDATA_MAIN_ACCOUNT = "true";
    public static final String USERDATA_UID = "user.data.uid";
    private Context mContext;
    private String method= "ClientUpgradeUpload";
    /**
     * Placed between fields only; field values are appended as they are, and none follows the last
     * field.
     */
    private static final String separator = "#\t#";

    public UploadStatisticsTask(Context ctx) {
        mContext = ctx;
    }

    @Override
    public Boolean doInBackground(Void... arg0) {
        LogUtil.debugMsg("do UploadStatisticsTask");
        String url =getHost() + method;
        StringBuilder sb=new StringBuilder();
        // If any step throws, the remaining fields are skipped and the partial string is still
        // posted; for example, a getPackageInfo failure leaves the body ending after the network
        // code and its separator.
        try { 
            sb.append(getUid(mContext) + separator); 
            sb.append(Util.getIMEI(mContext) + separator);
            sb.append(Build.MODEL + separator); 
            sb.append(Build.VERSION.RELEASE + separator);
            sb.append(Util.getProductCode(mContext)+ separator);
            sb.append(netType() + separator);
            sb.append(mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode + separator);
            sb.append(PrefUtil.getNewVersionCode(mContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
        boolean success = false;
        // The result is true whether the post completes or throws, so it does not tell callers
        // whether the upload succeeded.
        try {
            new UpgradeHttpClient(mContext).httpPost(url, sb.toString());
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
            success = true;
        }
        return success;
    }
    
    

    public String getHost() {
    	String url = "https://metrics-a.example/statistics/";
    	// serverEnv values 0 to 3 each select a host; any other value keeps the initial URL, which
    	// is the same as case 0.
    	switch (ServerConfig.serverEnv) {
		case 0:
			url = "https://metrics-a.example/statistics/";
			break;
		case 1:
			url = "http://203.0.113.1:8080/statistics/";
			break;
		case 2:
			url = "http://203.0.113.2:8089/statistics/";
			break;
		case 3:
			url = "https://metrics-b.example/statistics/";
			break;

		default:
			break;
		}
    	return url;
	}


	
	
	
	
	
	/**
	 * Returns "-1" when no valid user id is found; otherwise the string id, unparsed in the
	 * fallback path.
	 */
	public static  String getUid(Context pContext) {
        String uid = "-1";
        Cursor cursor = null;
        try {
            ContentResolver resolve = pContext.getContentResolver();
            Uri uri = Uri.parse("content://com.oppo.usercenter.accountinfo");
            cursor = resolve.query(uri, null, null, null, null);
            if (null == cursor) {
                uid = "-1";
            } else {
                // On an empty cursor moveToFirst returns false and getString throws, sending
                // control to the account fallback.
                cursor.moveToFirst();
                uid = cursor.getString(1);
                if (TextUtils.isEmpty(uid)) {
                    uid = "-1";
                } else {
                    // Column 1 must parse as a positive int: "0" becomes "-1", and a non-numeric
                    // value throws NumberFormatException and takes the fallback path.
                    final int tmp = Integer.parseInt(uid);
                    if (tmp <= 0) {
                        uid = "-1";
                    }
                }
            }
        } catch (Exception ex) {
            uid = "-1";
            LogUtil.debugMsg("getUid warning:" + ex.getMessage());
            // The account fallback runs only on an exception; a null cursor or a non-positive id
            // returns "-1" without checking accounts.
            initMainAccount(pContext);
            if (mainAccount != null) {
                try {
                    AccountManager am = AccountManager.get(pContext);
                    if (am != null) {
                        uid = am.getUserData(mainAccount, USERDATA_UID);
                        if (uid == null) {
                            uid = "-1";
                        }
                    } else {
                        uid = "-1";
                    }
                } catch (Exception e) {
                    uid = "-1";
                }
            }
        } finally {
            // The cursor is closed on every path, including after the account fallback.
            if (null != cursor) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return uid;
    }
    
    
    /**
     * Static and shared by all callers; initMainAccount resets it to null after obtaining the
     * AccountManager, but leaves it unchanged when the manager is null.
     */
    static Account mainAccount ;
    public static void initMainAccount(Context pContext) {
        AccountManager am = AccountManager.get(pContext);

        if (am == null) {
            return;
        }

        Account[] accounts = am.getAccountsByType(ACCOUNT_TYPE);
        mainAccount = null;

        if (accounts == null) {
            return;
        }

        String tmp = "";
        // The first account whose SystemAccount user data is exactly "true" is chosen; the others
        // are not checked.
        for (Account account : accounts) {
            tmp = am.getUserData(account, USERDATA_MAIN_ACCOUNT);

            if ((tmp != null) && FLAG_USERDATA_MAIN_ACCOUNT.equals(tmp)) {
                mainAccount = account;
                break;
            }
        }
    }
    
    
	// maps the active network type or mobile APN to a statistics code
	private int netType() {  
		// Stays 0 when there is no active network (the null info throws and the exception is
		// swallowed) or when the name is not recognised. A mobile connection uses its APN name
		// instead of the type name, so a mobile network with APN cmnet gives 7, wifi gives 2, and
		// ethernet gives 0.
		int type = 0;
		try {  
			ConnectivityManager cwjManager = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE); 
			final NetworkInfo info = cwjManager.getActiveNetworkInfo(); 
			String strNetworkType = info.getTypeName().toLowerCase();  
			if (strNetworkType.equals("mobile")) {  
				strNetworkType = info.getExtraInfo().toLowerCase();
			}  
			if(strNetworkType.equals("3gnet")){
				type=3;
			}else if(strNetworkType.equals("3gwap")){
				type=4;
			}else if(strNetworkType.equals("uninet")){
				type=5;
			}else if(strNetworkType.equals("uniwap")){
				type=6;
			}else if(strNetworkType.equals("cmnet")){
				type=7;
			}else if(strNetworkType.equals("cmwap")){ 
				type=8;
			}else if(strNetworkType.equals("ctnet")){
				type=9;
			}else if(strNetworkType.equals("ctwap")){
				type=10;
			}else if(strNetworkType.equals("wifi")){
				type=2;
			}
		} catch (Exception e) {
		} 
		return type;  
	}




	
}
