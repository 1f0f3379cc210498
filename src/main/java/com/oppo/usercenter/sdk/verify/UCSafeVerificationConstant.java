package com.oppo.usercenter.sdk.verify;

/**
 * 常量类
 */
public class UCSafeVerificationConstant {
    /**
     * 帐号验活操作请求二次验证时请求参数的key
     */
    public static final String KEY_REQUEST_INTENT_EXTRA_VERIFY_REQUEST = "KEY_REQUEST_INTENT_EXTRA_VERIFY_REQUEST";
    /**
     * 帐号验活操作二次验证结果的key
     */
    public static final String KEY_REQUEST_INTENT_EXTRA_VERIFY_RESULT = "KEY_REQUEST_INTENT_EXTRA_VERIFY_RESULT";

    /**
     * 二次验证结果帐号验活成功对应的errCode
     */
    public static final String VERIFY_RESULT_CODE_SUCCESS = "VERIFY_RESULT_CODE_SUCCESS";
    /**
     * 二次验证结果帐号验活失败对应的errCode
     */
    public static final String VERIFY_RESULT_CODE_FAILED = "VERIFY_RESULT_CODE_FAILED";
    /**
     * 二次验证结果帐号验活操作取消对应的errCode
     */
    public static final String VERIFY_RESULT_CODE_CANCEL = "VERIFY_RESULT_CODE_CANCEL";

    /**
     * token无效
     */
    public static final String VERIFY_RESULT_CODE_TOKEN_INVALID = "VERIFY_RESULT_CODE_TOKEN_INVALID";

    /**
     * UC验活时登录账号的token
     */
    public static String INTENT_EXTRA_SAFE_USER_TOKEN = "intent_extra_safe_user_token";
    /**
     * UC验活打开的H5页面初始化地址
     */
    public static String INTENT_EXTRA_SAFE_INIT_URL = "intent_extra_safe_init_url";
    /**
     * UC验活H5页面控制标题栏上是否显示网页加载的title
     */
    public static String INTENT_EXTRA_WEB_VIEW_DEFAULT_TITLE = "intent_extra_web_view_default_title";
    /**
     * 是否为测试环境
     */
    public static boolean sIsDebug = false;
}
