/*
 * Defines the result codes a service response can carry: OK is 200 and the failure cases run from
 * 8000 to 8015. Each code has a short English message, and callers read both through the getters.
 */
package com.oppo.findphone.dto;

/**
 * 错误码列表
 */
public enum ResultCode {

    /**
     * 操作成功
     */
    OK("200", "Ok"),

    /**
     * 服务器遇到了一个未曾预料的状况，导致了它无法完成对请求的处理。一般来说，这个问题都会在服务器的程序码出错时出现。
     */
    ServerError("8000", "Server Error"),

    /**
     * 方法参数错误
     */
    IllegalArgument("8001", "IllegalArgument"),

    /**
     * Token 失败
     */
    TokenFail("8002", "Token Fail"),

    /**
     * 解密服务请求参数失败
     */
    DecodeFail("8003", "Decode Fail"),

    /**
     * 解析服务请求的JSON对象失败
     */
    ParseDataFail("8004", "Parse Fail"),

    /**
     * 没找到查询的资源
     */
    NotFound("8005", "Not Found"),

    /**
     * 发送错误
     */
    NotificationFail("8006", "Notification Fail"),

    /**
     * 发送重复
     */
    NotificationInProgress("8007", "Notification In Progress"),

    /**
     * 手机未绑定短信号码
     */
    NotRegSMS("8008", "Not Found Reg Sms Phone"),

    /**
     * 操作验证失败
     */
    ActionVerifyFail("8009", "Action Verify Fail"),

    /**
     * 同帐号的其它设备登录
     */
    LogoutByNewToken("8010", "Logout by new Token"),
    /**
     * Session Timeout Logout
     */
    SessionTimeoutLogout("8012", "User not operation for a long time"),
    /**
     * StopLocation
     */
    StopLocation("8013", "Stop report Location"),

    /**
     * NotBindPhone
     */
    NotBindPhone("8014", "Not Bind Phone"),

    /**
     * SentCountLimit
     */
    SentCountLimit("8015", "Sent count Limit");

    /**
     * Codes are strings, not numbers, so compare them with equals and not ==; for example
     * OK.getCode() is the text 200.
     */
    private String code;
    /**
     * Short English text returned by getMessage alongside the code.
     */
    private String message;

    ResultCode(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public final String getCode() {
        return code;
    }

    /**
     * The message is fixed per constant, e.g. NotFound gives Not Found.
     */
    public final String getMessage() {
        return message;
    }
}
