/*
 * Builds a request's JSON body by reflection. A subclass declares its fields and getUrl.
 * getRequestBody then walks from the runtime class up to, but not including, this base class, and
 * puts each instance field under its own name.
 */
package com.oppo.usercenter.sdk.http;

import com.oppo.usercenter.sdk.utils.UCLogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * 请求基类：子类给出接口地址，请求体为子类全部实例字段组成的JSON
 */
public abstract class UCBaseRequest {

    public abstract String getUrl();

    /**
     * The instance fields of the subclasses, private ones too, as one JSON object; null fields are
     * left out.
     */
    public String getRequestBody() {
        JSONObject json = new JSONObject();
        // Classes are visited child first. If a parent declares a field with the same name as the
        // child's, the parent's value is put later and overwrites it.
        for (Class<?> c = getClass(); c != UCBaseRequest.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    // put with a null value removes the key, which is how null fields end up
                    // absent.
                    json.put(field.getName(), field.get(this));
                } catch (IllegalAccessException | JSONException e) {
                    // A field that fails is logged and skipped, and the remaining fields still go
                    // into the body.
                    UCLogUtil.e("getRequestBody " + field.getName() + " " + e);
                }
            }
        }
        return json.toString();
    }
}
