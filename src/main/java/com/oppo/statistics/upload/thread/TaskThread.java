/*
 * Runs queued tasks one at a time on a HandlerThread's looper and quits after an idle period.
 * addTask puts a task in the locked queue and posts a single MSG_NEW_TASK; the handler drains the
 * queue through the subclass's onTask and, once it is empty, schedules MSG_IDEL after
 * getIdelMillis. A new task cancels that pending idle message; if it fires instead, exit marks the
 * thread finished, quits the looper and calls onFinishThread, after which addTask throws.
 */
package com.oppo.statistics.upload.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.LinkedList;
import java.util.Queue;

public abstract class TaskThread<T> extends HandlerThread {

    private static final int MSG_IDEL = 100;

    private static final int MSG_NEW_TASK = 101;

    private Handler mHandler;

    private Object mTaskLock = new Object();

    private Queue<T> mTaskQueue = new LinkedList<T>();

    private Object mStateLock = new Object();
    private volatile boolean isFinished;

    protected TaskThread(String threadName) {
        super(threadName);
    }

    @Override
    public void start() {
        super.start();
        // getLooper blocks until the started thread has prepared its looper, so the handler exists
        // before start returns.
        Looper looper = getLooper();
        mHandler = new Handler(looper, mCallback);
    }

    /**
     * A null task, or one equal to a task already queued, is dropped. If a MSG_NEW_TASK is already
     * pending, delayMiles is ignored and the task runs with that earlier message.
     */
    public void addTask(T task, long delayMiles) {
        if (isFinished()) {
            throw new IllegalThreadStateException("Thread has died.");
        }
        if (addTask(task)) {
            if (mHandler.hasMessages(MSG_IDEL)) {
                mHandler.removeMessages(MSG_IDEL);
            }
            // The looper may quit between the finished check and here: the message is then refused.
            if (!mHandler.hasMessages(MSG_NEW_TASK) && !mHandler.sendEmptyMessageDelayed(MSG_NEW_TASK, delayMiles)) {
                throw new IllegalThreadStateException("Thread has died.");
            }
        }
    }

    private boolean addTask(T task) {
        synchronized (mTaskLock) {
            // contains uses equals, so two equal tasks are queued only once.
            return ((task != null) && !mTaskQueue.contains(task)) ? mTaskQueue.offer(task) : false;
        }
    }

    private boolean hasTask() {
        synchronized (mTaskLock) {
            return !((mTaskQueue == null) || mTaskQueue.isEmpty());
        }
    }

    private T pollTask() {
        synchronized (mTaskLock) {
            return ((mTaskQueue != null) && !mTaskQueue.isEmpty()) ? mTaskQueue.poll() : null;
        }
    }

    private Handler.Callback mCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            boolean ret = false;
            switch (msg.what) {
            case MSG_NEW_TASK:
                ret = true;
                while (hasTask()) {
                    T task = null;
                    try {
                        task = pollTask();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (task != null) {
                        onTask(task);
                    }

                    // Idle is scheduled only when the queue is empty, so a steady stream of tasks
                    // keeps the thread alive.
                    if (!hasTask()) {
                        long delayMillis = getIdelMillis();
                        mHandler.sendEmptyMessageDelayed(MSG_IDEL, delayMillis);
                    }
                }

                break;

            case MSG_IDEL:
                ret = true;
                exit();

                break;

            default:
                break;
            }
            return ret;
        }
    };

    /**
     * The finished flag is set before the looper quits, so concurrent addTask calls see the thread
     * as dead and callers can replace it. A queue refilled before the idle message fires keeps the
     * thread running.
     */
    private synchronized void exit() {
        if (!isFinished() && !hasTask()) {
            Looper looper = getLooper();
            if (null != looper) {
                setFinished(true);
                looper.quit();
                // Runs on the looper thread, inside the handling of the idle message.
                onFinishThread();
            }

        }
    }

    protected void onFinishThread() {
    }

    protected abstract void onTask(T task);

    protected abstract long getIdelMillis();

    private void setFinished(boolean isFinished) {
        synchronized (mStateLock) {
            this.isFinished = isFinished;
        }
    }

    public boolean isFinished() {
        synchronized (mStateLock) {
            return isFinished;
        }
    }
}
