/*
 * Gives apps one entry point for login state, token, user name, sign-in, account binding and the
 * user-center home page, choosing the implementation by the installed user-center version. The
 * version is read once into mUCVersion (-1 until loaded) and compared against fixed thresholds.
 * From 300 up a version counts as single-user, from 320 up accounts are read through
 * AccountAgentV320's provider, and below 300 most calls delegate to a_2. Results go back to the
 * caller's Handler as a Message whose obj is a UserEntity, or as a Bundle for bind requests. When
 * a request opens another screen or service, the handler is parked in the two static fields so
 * sendSingleReqMessage can answer later.
 */
package com.oppo.usercenter.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.nearme.aidl.UserEntity;
import com.oppo.c.a.a_2;
import com.oppo.usercenter.sdk.helper.AccountHelper;
import com.oppo.usercenter.sdk.helper.AccountNameTask;
import com.oppo.usercenter.sdk.helper.AccountPrefUtils;

import java.lang.ref.WeakReference;

public class AccountAgent {

	/**
	 * 用户中心的版本号
	 */
	private static int mUCVersion = -1;

	/**
	 * 声明使用弱引用的Handler变量
	 */
	private static WeakReference<Handler> mSingleAccountReqHandler;


	/**
	 * 本地请求Token时持有Handler引用,若这里返回成功，直接获得结果
	 */
	private static Handler mLocalReqHandlerRef;

	/**
	 * 向客户端发送请求消息结果
	 * @param handler
	 * @param userEntity
	 */
	private static void sendUserMessage(Handler handler, UserEntity userEntity) {
		// Only a non-null handler gets the message, and sending clears the strong reference that
		// kept the weakly referenced handler reachable.
		if (handler != null) {
			Message message = new Message();
			message.obj = userEntity;
			handler.sendMessage(message);
			mLocalReqHandlerRef = null;
		}
	}
	/**
	 * 由转接activity中调用，向客户发送请求消息
	 * @param userEntity
	 */
	public static void sendSingleReqMessage(UserEntity userEntity) {
		// If the weak reference has been cleared, get() yields null and sendUserMessage sends
		// nothing.
		if (mSingleAccountReqHandler != null) {
			Log.e("AccountAgent", "mSingleAccountReqHandler.get() = "
					+ mSingleAccountReqHandler.get());
			sendUserMessage(mSingleAccountReqHandler.get(), userEntity);
		}
	}
	/**
	 * 发送登录成功消息
	 * 
	 * @param context
	 * @param handler
	 */
	private static void sendLoginSuccessMessage(Handler handler,Context context) {
		if (handler != null) {
			// From 320 up the entity comes from the provider query; below that it comes from
			// AccountPrefUtils.
			if(isVersionUpV320(context)){
				AccountAgentV320.sendLoginMessage(context, handler);
			}else{
				Message message = new Message();
				message.obj = AccountPrefUtils.getUserEntity(context, null);
				handler.sendMessage(message);
			}
			
		}
	}

	/**
	 * 通知不支持账号切换
	 * @param handler
	 */
	private static void sendNoSupportVersion(Handler handler) {
		if (handler != null) {
			Message message = new Message();
			message.obj = new UserEntity(30003044,
					"no support account switch!", "","");
			handler.sendMessage(message);
		}
	}

	/**
	 * 用户中心版本号
	 */
	public static int getUserCenterVersionCode(Context context) {
		return AccountHelper.getUserCenterVersionCode(context);
	}

	/**
	 * UC服务版本号
	 */
	@Deprecated
	public static int getUCServiceVersionCode(Context context) {
		return AccountHelper.hasServicePackage(context) ?AccountHelper.getUCServiceVersionCode(context):0;
	}

	/**
	 * 用户中心依赖服务是否存在
	 */
	@Deprecated
	public static boolean hasServiceAPK(Context context) {
		// Single-user versions report true without checking for the package.
		return isSingleUserVersion(context)?true:AccountHelper.hasServicePackage(context);
	}

	/**
	 * 初始化账号代理，注册账号变更监听者
	 */
	@Deprecated
	public static void initAgent(Context context) {
		if(!isSingleUserVersion(context)){
			a_2.a();
		}
	}

	/**
	 * 多账号版本
	 */
	public static boolean isMultiAccountVersion(Context context) {
		// isSingleUserVersion runs first and loads mUCVersion, so the >= 230 test never compares
		// against -1. Example: version 250 with the service package gives true, while 300 gives
		// false.
		return !isSingleUserVersion(context)&&hasServiceAPK(context)
				&& mUCVersion >= 230;
	}

	/**
	 * 账号切换版本
	 */
	public static boolean isSingleUserVersion(Context context) {

		// The version is loaded only while it is still negative and is never reset, so a
		// user-center upgrade is not seen by this process afterwards.
		if (mUCVersion < 0) {

			mUCVersion = getUserCenterVersionCode(context);
		}
		return mUCVersion >= 300;
	}
	
	/**
	 * 是否是3.2.0及以上版本
	 * @param context
	 * @return
	 */
	private static boolean isVersionUpV320(Context context){
		if(mUCVersion < 0){
			mUCVersion = getUserCenterVersionCode(context);
		}
		return mUCVersion >= 320;
	}
	
	/**
	 * 是否支持自动登录
	 */
	private static boolean isSupportAutoLogin(Context context){
		if (mUCVersion < 0) {
			mUCVersion = getUserCenterVersionCode(context);
		}
		// Strictly above 300, so version 300 counts as single-user yet does not support auto
		// login.
		return mUCVersion > 300;
	}

	/**
	 * 返回是否已绑定，是否需要修改用户名
	 * 
	 * @param context
	 * @return
	 */
	public static AccountResult getAccountResult(Context context,String pkgName) {
		AccountResult result;
		// Loaded explicitly because the branches below read mUCVersion directly.
		if (mUCVersion < 0) {
			mUCVersion = getUserCenterVersionCode(context);
		}
		
		// Not logged in gives code 30003042 with canJump2Bind false and no user name.
		if(!isLogin(context,pkgName)){
			result = new AccountResult();
			result.setCanJump2Bind(false);
			result.setOldUserName(null);
			result.setResultCode(30003042);
			result.setResultMsg("usercenter has none account");
		}else {
			String userName = getNameByProvider(context,pkgName);
			// Versions from 331 up query the provider, and 249 to 299 read shared preferences.
			// Versions 300 to 330 and 248 or lower get the low-version result with code 30003045.
			// queryFromDB returns null if its query throws, so callers must handle a null result.
			if (mUCVersion >= 331) {
				result = AccountNameAgent331.queryFromDB(context, userName);
				
			} else if ((mUCVersion > 248) && ((mUCVersion < 300))) {
				//249兼容
				result = AccountNameAgent249.getAccountFromSP(context, userName);
				
			}else {
				
				result = new AccountResult();
				result.setCanJump2Bind(false);
				result.setOldUserName(userName);
				result.setResultCode(30003045);
				result.setResultMsg("usercenter low version");
				
			}
		}
		return result;
	}

	/**
	 * 需要联网时的启动请求
	 * 
	 * @param context
	 * @param isOldInfoRequire
	 * @param language
	 * @param pkgName
	 * @param onReqAccountCallback
	 */
	public static void reqAccountResultTask(Context context,
			boolean isOldInfoRequire, String language, String pkgName,
			AccountNameTask.onReqAccountCallback onReqAccountCallback) {
		if (mUCVersion < 0) {
			mUCVersion = getUserCenterVersionCode(context);
		}
		AccountNameTask accountNameTask = new AccountNameTask(
				onReqAccountCallback, mUCVersion, isOldInfoRequire);
		// The user name is looked up before the task starts; the outcome reaches the caller
		// through the callback.
		accountNameTask.execute(language,getNameByProvider(context,pkgName));
	}

	/**
	 * 依据handler跳转账号绑定页面，发送请求消息
	 * 
	 * @param context
	 * @param handler
	 * @param pkgName
	 */
	public static void jump2BindAccount(Context context, UCReqHandler handler,
			String pkgName) {
		// A null handler throws here because every later path posts its result to it.
		if (handler == null) {
			throw new IllegalArgumentException(
					"handler must not be null ,must init it！");

		}else if(!(handler instanceof UCReqHandler)){
			throw new IllegalArgumentException(
					"handler must be a UCReqHandler type！");
		}

		if (mUCVersion < 0) {
			mUCVersion = getUserCenterVersionCode(context);
		}
		// Same version ranges as getAccountResult; a missing bind page or a low version is
		// reported through sendExceptionMessage instead of thrown.
		if (mUCVersion >= 331) {
			try {
				AccountHelper.startBindInfoPage(context, handler, pkgName);
			} catch (ActivityNotFoundException e) {

				sendExceptionMessage(handler, "usercenter not exist");
			}
		} else if ((mUCVersion > 248) && ((mUCVersion < 300))) {
			//249兼容处理
			try {
				AccountHelper.startBindInfoPage(context, handler, pkgName);
			} catch (ActivityNotFoundException e) {

				sendExceptionMessage(handler, "usercenter not exist");
			}
		}else{
			sendExceptionMessage(handler, "usercenter version low");
		}

	}

	private static void sendExceptionMessage(Handler handler, String msg) {
		// The failure travels as a Message with what 40001000, carrying the AccountResult JSON
		// with code 30001006 under the bind_info key; the handler is used without a null check.
		AccountResult result = new AccountResult(30001006, msg, "", "", true, false, false);
		

		Message message = Message.obtain(null,40001000);
		Bundle bundle = new Bundle();
		bundle.putString("com.oppo.usercenter.bind_info", AccountResult.toJson(result));
		message.setData(bundle);
		handler.sendMessage(message);
	}

	/**
	 * 是否登录OPPO账号
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isLogin(Context context,String packageName) {
		boolean isLogin = false;
		// Versions from 320 up ask the provider, 300 to 319 use the stored UserEntity, and older
		// versions ask a_2. The stored entity counts only if its b() and a() are non-empty and c()
		// equals 30001001.
		if (isSingleUserVersion(context)) {
			if(isVersionUpV320(context)){
				isLogin = AccountAgentV320.isLogin(context);
			}else{
				UserEntity entity = AccountPrefUtils.getUserEntity(context, null);
				isLogin = entity != null && !TextUtils.isEmpty(entity.b())&& !TextUtils.isEmpty(entity.a()) && entity.c() == 30001001;
			}	
		} else {
			
			isLogin = a_2.a(context,packageName);
		}
		return isLogin;
	}

	
	/**
	 * 
	 * @param context
	 * @return
	 */
	public static String getToken(Context context,String packageName) {
		return getTokenByProvider(context,packageName);
	}
	
	/**
	 * 获得用户Token
	 * @param context
	 * @param packageName
	 * @return
	 */
	@Deprecated
	public static String getTokenByProvider(Context context,String packageName) {
		// Single-user versions from 320 up read the provider, which yields "" rather than null
		// when no account has both name and token; 300 to 319 read preferences and older versions
		// go to a_2.
		return isSingleUserVersion(context) ? ( isVersionUpV320(context) ?//3.2.0以上从新的DB获取
				AccountAgentV320.getToken(context) : AccountPrefUtils.getTokenByProvider(context)):a_2.b(context,packageName);
	}

	/**
	 * 获得用户名（显示用户名）
	 * 
	 * @param context
	 * @return
	 */
	@Deprecated
	public static String getUserName(Context context,String packageName) {
		return getNameByProvider(context,packageName);
	}
	
	/**
	 * 获得用户名
	 * 
	 * @param context
	 * @param packageName
	 * 
	 * @return
	 */
	@Deprecated
	public static String getNameByProvider(Context context,String packageName) {
		return isSingleUserVersion(context) ? (isVersionUpV320(context) ?//3.2.0以上从新的DB获取
				AccountAgentV320.getUserName(context, packageName): AccountPrefUtils.getNameByProvider(context)):a_2.c(context,packageName);
	}
	
	
	/**
	 * 依据旧ID获得新用户名
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static String getKekeNameByUserName(Context context,String packageName){
		// Single-user versions always read preferences here, including those from 320 up.
		return isSingleUserVersion(context) ?AccountPrefUtils.getNameByProvider(context):a_2.d(context,packageName);
	}

	/**
	 * 自动登录
	 * 
	 * @param context
	 * @param handler
	 *            外部传进来的 handler 给转接页面通知result
	 */
	@Deprecated
	public static void reqAutoLogin(Context context, Handler handler,
			String packageName) {
		// Requires a version above 300; otherwise the handler gets code 30003041 at once.
		if(isSupportAutoLogin(context)){
			if (isLogin(context,packageName)) {
				if(isVersionUpV320(context)){
					AccountAgentV320.sendLoginMessage(context, handler);
				}else{
					sendLoginSuccessMessage(handler, context);
				}
			} else {
				// When not logged in, versions from 320 up go through the auto-login service, and
				// older ones open the token activity with its boolean set to true.
				if(isVersionUpV320(context)){
					reqAutoLoginService(context, handler, packageName);
				}else{
					//兼容线上包
					try{			
						// sendSingleReqMessage later reads this weak reference, and the strong
						// reference keeps the same handler reachable until a result is sent.
						mSingleAccountReqHandler = new WeakReference<Handler>(
								handler); // 需要弱引用的Handler对象
						mLocalReqHandlerRef = handler;
						AccountHelper.startReqTokenActivity(context, packageName,true);
					}catch (ActivityNotFoundException e) {
						sendUserMessage(
								handler,
								new UserEntity(
										30003043,
										"usercenter is not exist!", "",""));
					}
				}
			}
		}else{
			sendUserMessage(
					handler,
					new UserEntity(
							30003041,
							"usercenter version is lowest!", "",""));
		}
	}

	/**
	 * 自动登录，通过跳转service实现
	 * @param context
	 * @param handler
	 * @param packageName
	 */
	@Deprecated
	public static void reqAutoLoginService(Context context, Handler handler,
			String packageName){
		if(isVersionUpV320(context)){
			//新接口，通过跳转IntentService实现
			try{
				mSingleAccountReqHandler = new WeakReference<Handler>(handler); // 需要弱引用的Handler对象
				mLocalReqHandlerRef = handler;
				AccountHelper.startReqAutoLoginService(context, packageName);
			}catch (Exception e) {
				// Any exception while starting the service, not only a missing activity, is
				// reported as code 30003043.
				sendUserMessage(handler,new UserEntity(30003043,"usercenter is not exist!", "",""));
			}
		}else{
			sendUserMessage(handler,new UserEntity(30003043,"usercenter is not exist!", "",""));
		}
	}
	
	/**
	 * 复用代码
	 */
	public static void reqToken(Context context, Handler handler,
			String packageName) {
		if (isSingleUserVersion(context)) {
			// If already logged in, the answer is sent immediately and no screen is opened.
			if (isLogin(context,packageName)) {
				/**说明已经登录**/
				if(isVersionUpV320(context)){
					AccountAgentV320.sendLoginMessage(context, handler);
				}else{
					sendLoginSuccessMessage(handler, context);
				}
				
			} else {
				try{			
					mSingleAccountReqHandler = new WeakReference<Handler>(
							handler); // 需要弱引用的Handler对象
					mLocalReqHandlerRef = handler;
					AccountHelper
							.startReqTokenActivity(context, packageName,false);
				}catch (ActivityNotFoundException e) {
					sendUserMessage(
							handler,
							new UserEntity(
									30003043,
									"usercenter is not exist!", "",""));
				}
			}
		}
		else {
			// initAgent is reached here only on the non-single-user path, just before a_2 handles
			// the request.
			initAgent(context);
			a_2.a(context, handler,packageName);
		}// ***兼容老版包结束
	}

	/**
	 * 如果需要显示界面的操作
	 */
	@Deprecated
	public static void forceReqToken(Context context, Handler handler,
			String packageName) {
		reqToken(context, handler,packageName);
	}

	/**
	 * 重新登录或注册，不是自动登录或注册
	 */
	public static void reqReSignin(Context context, Handler handler,
			String packageName) {
		if (isSingleUserVersion(context)) {
			// Opens the sign-in screen even when already logged in, which is what separates this
			// from reqToken.
			try{
				mSingleAccountReqHandler = new WeakReference<Handler>(handler); // 需要弱引用的Handler对象
				mLocalReqHandlerRef = handler;
				AccountHelper.startReqSignInActivity(context, packageName);
			}catch (ActivityNotFoundException e) {
				sendUserMessage(handler,new UserEntity(30003043,"usercenter is not exist!", "",""));
			}
		} else {
			a_2.b(context, handler,packageName);
		}
	}

	@Deprecated
	public static void forceReqReSignin(Context context, Handler handler,
			String packageName) {
		reqReSignin(context, handler,packageName);
	}

	/**
	 * 只是将界面提现给用户，真正的切换请在用户操作后返回进行
	 */
	@Deprecated
	public static void reqSwitchAccount(Context context, Handler handler,
			String packageName) {
		if (isSingleUserVersion(context)) {
			// Single-user versions always answer with code 30003044 and perform no switch.
			sendNoSupportVersion(handler);
		} else {
			a_2
					.c(context, handler,packageName);
		}

	}

	@Deprecated
	public static void forcReqSwitchAccount(Context context, Handler handler,
			String packageName) {
		reqSwitchAccount(context, handler,packageName);
	}

	/**
	 * 启动某个功能界面
	 */
	public static void jumpToFuc(Context context, String pkgName) {
		if (isSingleUserVersion(context)) {
			jumpToUserCenter(context, pkgName);
		} else {
			a_2.e(context, pkgName);
		}
	}


	/**
	 * 启动用户中心首页
	 */
	public static void jumpToUserCenter(Context context, String pkgName) {
		Intent intent = new Intent("oppo.usecenter.intent.action.firstin");
		intent.putExtra("extra_action_appinfo_key", AppInfo.toJson(AccountHelper.getAppInfo(context, pkgName)));
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Android rejects startActivity from a non-Activity context without
		// FLAG_ACTIVITY_NEW_TASK; SINGLE_TOP reuses the page when it is already on top.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try{
			context.startActivity(intent);
		}catch(ActivityNotFoundException e){
			// A missing target activity is only printed, and the caller gets no signal.
			e.printStackTrace();
		}
	}


}
