/*
 * A main-thread Handler that passes messages to handleMessages only while the object given to the
 * constructor is still reachable. The weak reference keeps queued messages from holding that
 * object.
 */
package com.oppo.usercenter.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 主线程Handler，只弱引用其宿主；宿主回收后消息被丢弃
 */
public abstract class UCWeakHandler<T> extends Handler {

    private final WeakReference<T> mRef;

    public UCWeakHandler(T t) {
        super(Looper.getMainLooper());
        mRef = new WeakReference<T>(t);
    }

    @Override
    public void handleMessage(Message msg) {
        // Checked per message, so messages still queued after the host is collected are dropped.
        if (mRef.get() != null) {
            handleMessages(msg);
        }
    }

    protected abstract void handleMessages(Message msg);
}
