package com.oppo.usercenter.sdk.utils;

import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 从短信内容中取验证码
 */
public class SMSCodeProvider {

    /**
     * The first run of exactly codeLength digits in the message body, or null when there is none.
     */
    public static String getSMSCode(SmsMessage message, int codeLength) {
        String body = message == null ? null : message.getMessageBody();
        // A null message, a missing body or a non-positive length gives null.
        if (body == null || codeLength <= 0) {
            return null;
        }
        // The lookarounds keep it from taking digits out of a longer number. With codeLength 6,
        // "code 123456." gives "123456", but "1234567" gives null.
        Matcher matcher = Pattern.compile("(?<!\\d)\\d{" + codeLength + "}(?!\\d)").matcher(body);
        return matcher.find() ? matcher.group() : null;
    }
}
