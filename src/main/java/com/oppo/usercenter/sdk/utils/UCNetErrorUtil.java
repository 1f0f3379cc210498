/*
 * Holds integer error codes for SSO token and account failures.
 */
package com.oppo.usercenter.sdk.utils;

public class UCNetErrorUtil {

	/**
	 * sso 远程登录token为空时，访问报此错
	 */
	public static final int SSO_TOKEN_NOT_EXIST = 3040;
	/**
	 * sso 账号不存在
	 */
	public static final int SSO_USERID_NOT_EXISTS = 3031;
	
	
	
}
