/*
 * Turns a Base64 text into a Bitmap for showing a picture captcha.
 */
package com.oppo.usercenter.sdk.findphone.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.oppo.usercenter.sdk.utils.UCLogUtil;

/**
 * 图片验证码解码
 */
public class UCBitmapHelper {

    /**
     * Decodes a Base64 picture; null when it is empty or no picture.
     */
    public static Bitmap getVerifyCode(String captcha) {
        if (TextUtils.isEmpty(captcha)) {
            return null;
        }
        try {
            // Base64.decode throws IllegalArgumentException on bad input, which is caught below.
            // Bytes that decode but are no image make decodeByteArray return null instead.
            byte[] bytes = Base64.decode(captcha, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            UCLogUtil.e("getVerifyCode " + e);
            return null;
        }
    }
}
