/*
 * Parses the server's common reply envelope into this object's fields. The success flag and error
 * are read directly, and the data part is handed to the subclass's parserData for its typed form.
 * parseNetworkResponse fills the object in place and returns it, so the caller reads the result
 * through isSuccess, data, getCode and getMessage.
 */
package com.oppo.usercenter.sdk.http;

import com.oppo.usercenter.sdk.utils.UCLogUtil;
import com.oppo.usercenter.sdk.utils.UCUtils;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * 服务端通用返回：{"success":bool, "data":{...}, "error":{"code":"...", "message":"..."}}，
 * data 由子类解析
 */
public abstract class UCCommonResponse<T> {

    public boolean success;
    public T data;
    public ErrorResp error;

    public static class ErrorResp {
        public String code;
        public String message;
    }

    /**
     * Called only when UCUtils reports a usable data value. The subclass returns its typed form of
     * that object.
     */
    protected abstract T parserData(JSONObject jsonData);

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        // Null when the reply carried no usable error object.
        return error == null ? null : error.code;
    }

    public String getMessage() {
        return error == null ? null : error.message;
    }

    /**
     * Fills this response from the reply bytes; null when they are not such a JSON object.
     */
    public UCCommonResponse<T> parseNetworkResponse(byte[] responseBytes) {
        try {
            JSONObject json = new JSONObject(new String(responseBytes, StandardCharsets.UTF_8));
            success = UCUtils.getjsonBoolean(json, "success");
            // Fields are not reset first. When the key is unusable, data keeps whatever value it
            // had before.
            if (!UCUtils.checkJsonUnAvail(json, "data")) {
                data = parserData(json.getJSONObject("data"));
            }
            if (!UCUtils.checkJsonUnAvail(json, "error")) {
                JSONObject errorJson = json.getJSONObject("error");
                error = new ErrorResp();
                error.code = UCUtils.getjsonString(errorJson, "code");
                error.message = UCUtils.getjsonString(errorJson, "message");
            }
            return this;
        } catch (Exception e) {
            UCLogUtil.e("parseNetworkResponse " + e);
            return null;
        }
    }
}
