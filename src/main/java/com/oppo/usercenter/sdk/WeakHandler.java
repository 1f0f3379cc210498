/*
 * Works like UCWeakHandler, but passes the host itself to handleMessage(msg, t) for each message
 * that is delivered.
 */
package com.oppo.usercenter.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 主线程Handler，弱引用宿主并把它交给 handleMessage；宿主回收后消息被丢弃
 */
public abstract class WeakHandler<T> extends Handler {

    private final WeakReference<T> mRef;

    public WeakHandler(T t) {
        super(Looper.getMainLooper());
        mRef = new WeakReference<T>(t);
    }

    @Override
    public void handleMessage(Message msg) {
        // Read once into a local, so the null check and the call see the same object and it can't
        // be collected in between.
        T t = mRef.get();
        if (t != null) {
            handleMessage(msg, t);
        }
    }

    protected abstract void handleMessage(Message msg, T t);
}
