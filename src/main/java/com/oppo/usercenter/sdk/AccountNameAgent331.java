/*
 * Looks up binding and display-name flags for one account name in the same provider that
 * AccountAgentV320 reads. The first matching row is turned into an AccountResult. A query
 * exception returns null, while no matching row returns an AccountResult with none of its fields
 * set.
 */
package com.oppo.usercenter.sdk;

import android.content.Context;
import android.database.Cursor;

/**
 * 查询账号下的绑定信息及账号名显示方式
 */
class AccountNameAgent331 {

	/**
	 * 查询的列
	 */
	private static final String[] ACCOUNTNAME_PROJECTION = new String[]{
		"isNeed2Bind","isNameModified","showUserName","accountName"
	};
	
	/**
	 * 依据账号名查询DB，得到账号信息结果
	 */
	public static AccountResult queryFromDB(Context context,String userName) {
		return queryAccountResult(context, userName);
	}

	/**
	 * 获得查询结果
	 * 
	 * @param context
	 * @return
	 */
	private static AccountResult queryAccountResult(Context context,String accountName) {
		Cursor cursor = null;
		try {
			// The name goes in as a selection argument for "(accountName=?)", and String.valueOf
			// turns a null name into the text "null".
			cursor = context.getContentResolver().query(AccountAgentV320.accountUri,ACCOUNTNAME_PROJECTION,getCondition(ACCOUNTNAME_PROJECTION[3]),new String[]{String.valueOf(accountName)}, null);
			return constructByCursor(cursor);
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
					
				}
			}
		}
		return null;
	}
	
	
	private static String getCondition(String key){
		return String.format("(%s=?)", key);
	}
	
	/**
	 * 依据当前的cursor构造出AccountResult
	 * 
	 * @param cursor
	 * @return
	 */
	private static AccountResult constructByCursor(Cursor cursor) {
		AccountResult result = new AccountResult();
		// With no rows the result keeps its defaults, which differs from the null returned after
		// an exception.
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			result.setNeedBind(toBoolean(cursor.getInt(cursor.getColumnIndex(ACCOUNTNAME_PROJECTION[0]))));
			result.setNameModified(toBoolean(cursor.getInt(cursor.getColumnIndex(ACCOUNTNAME_PROJECTION[1]))));
			// The showUserName column fills the account name, and the queried accountName column
			// fills the old user name.
			result.setAccountName(cursor.getString(cursor.getColumnIndex(ACCOUNTNAME_PROJECTION[2])));
			result.setOldUserName(cursor.getString(cursor.getColumnIndex(ACCOUNTNAME_PROJECTION[3])));
			/**
			 * sdk自动添加字段
			 */
			result.setCanJump2Bind(true);
			result.setResultCode(30001001);
			result.setResultMsg("success");
		}
		
		return result;
	}

	private static boolean toBoolean(int intVule) {
		// Only 1 maps to true; 0 and every other value map to false.
		return intVule == 1;
	}

}
