/*
 * Reads the signed-in account from the user-center content provider. queryAccount fetches the
 * first row whose name and token are both non-null. The public methods turn that row into a login
 * flag, a token, a user name or a UserEntity message, and any query failure counts as no account.
 */
package com.oppo.usercenter.sdk;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.nearme.aidl.UserEntity;

class AccountAgentV320 {

	
	private static final String URI_PROVIDER = "content://com.oppo.usercenter.provider.open";//内容提供者authority

	
	public static final Uri accountUri = Uri.parse(URI_PROVIDER+"/DBAccountEntity");
	
	
	/**
	 * 查询的列
	 */
	private static final String[] ACCOUNT_PROJECTION = new String[]{
		"accountName","authToken",
	};
	
	/**
	 * 查询账号名和Token均不为空的账号
	 */
	private static final String queryAccountCondition(){
		// Builds "(accountName is not null) AND (authToken is not null)"; rows holding empty
		// strings still match, which is why hasAccountLogin also rejects empty values.
		return String.format("%s AND %s", String.format("(%s is not null)", ACCOUNT_PROJECTION[0]),String.format("(%s is not null)", ACCOUNT_PROJECTION[1])) ;
	}
	
	
	public static boolean isLogin(Context context){
		
		return hasAccountLogin(queryAccount(context));
	}
	
	
	public static String getToken(Context context){
		AccountEntity entity = queryAccount(context);
		// Returns "" rather than null when no usable account exists.
		return hasAccountLogin(entity) ?entity.authToken:"";
	}
	
	public static String getUserName(Context context,String packageName){
		AccountEntity entity = queryAccount(context);
		return hasAccountLogin(entity) ?entity.accountName:"";
	}
	
	private static boolean hasAccountLogin(AccountEntity entity){
		return entity != null && !TextUtils.isEmpty(entity.accountName) && !TextUtils.isEmpty(entity.authToken);
	}
	
	
	public static void sendLoginMessage(Context context,Handler handler){
		if(context != null && handler != null){
			AccountEntity entity = queryAccount(context);
			// Only whether a row was found decides success; otherwise the message carries code
			// 30002 fail, that is 30001002, with empty name and token.
			if(entity != null){
				Message message = new Message();
				message.obj = new UserEntity( 30001001, "success", entity.accountName, entity.authToken);
				handler.sendMessage(message);
			}else{
				Message message = new Message();
				message.obj = new UserEntity( 30001002, "fail", "", "");
				handler.sendMessage(message);
			}
		}
	}
	
	
	private static AccountEntity queryAccount(Context context){
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(accountUri,ACCOUNT_PROJECTION,queryAccountCondition(),null, null);
			// Any exception yields null, and the finally block closes the cursor on both paths.
			return AccountEntity.constructByCursor(cursor);
		} catch (Exception e) {
			
		}
		finally{
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
					
				}
				finally{
					cursor = null;
				}
			}
		}
		return null;
	}
	
	private static String getCondition(String key,String value){
		return String.format("(%s='%s')", key,value);
	}
	
	private static final class AccountEntity{
		
		String accountName;
		
		String authToken;
		
		
		public static AccountEntity constructByCursor(Cursor cursor){
			// When several accounts match, only the first row is used.
			if(cursor != null && cursor.getCount() > 0){
				 cursor.moveToFirst();
				AccountEntity entity =  new AccountEntity();
				entity.accountName = cursor.getString(cursor.getColumnIndex(ACCOUNT_PROJECTION[0]));
				entity.authToken = cursor.getString(cursor.getColumnIndex(ACCOUNT_PROJECTION[1]));
				
				return entity;
			}
			return null;
		}
		
	}
	
}
