/*
 * Runs as a started, unbound service that takes task-type commands from
 * UploadManager.startUploadService. A debug command sets logging, an upload command queues all
 * records through UploadManager.uploadAllRecordNow, and a kill command stops the service and its
 * process. A record command registers a receiver for an app-change broadcast and the
 * close-system-dialogs broadcast; whichever arrives first triggers one full upload and unregisters
 * the receiver. The hasRegister flag, under the instance lock, stops registration and
 * unregistration from running twice.
 */
package com.oppo.statistics.upload;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.os.Process;

import com.oppo.statistics.upload.thread.UploadThread;
import com.oppo.statistics.util.LogUtil;

public class UploadService extends Service{

    private final static String TAG = UploadService.class.getSimpleName();

    public final static String ACTION_SERVICE = "com.oppo.statistics.upload.action";
    public final static String TASK_TYPE = "taskType";
    public final static String TASK_TYPE_RECORD = "taskTypeRecord";
    public final static String TASK_TYPE_UPLOAD = "taskTypeUpload";
    public final static String TASK_TYPE_KILL = "taskTypeKill";
    public final static String TASK_TYPE_DEBUG = "taskTypeDebug";
    public final static String IS_DEBUG = "isDebug";
    private final static String ACTION_OPPO_ROM_APP_CHANGE = "android.intent.action.OPPO_ROM_APP_CHANGE";
    private final static String ACTION_HOME = "android.intent.action.CLOSE_SYSTEM_DIALOGS";
    private final static String SYSTEM_DIALOG_REASON_KEY = "reason";
    
    private boolean hasRegister = false;

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.d("com.android.statistics",TAG + "--android dcs service create!!!");
    }

    @Override
    public IBinder onBind(final Intent intent) {
        // Returning null makes the service unbindable; it works only through startService.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.d("com.android.statistics",TAG + "--android dcs service destroy!!!");
        // The receiver is released before the process is killed.
        unregisterReceiver();
        Process.killProcess(Process.myPid());
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
    	LogUtil.d("com.android.statistics",TAG + "--onStartCommand--intent:" + intent);
        String taskType = intent.getStringExtra(TASK_TYPE);
        // A missing task type, or one matching none of the branches, does nothing.
        if(taskType != null){
        	if(TASK_TYPE_DEBUG.equals(taskType)) {
        		LogUtil.setDebug(intent.getBooleanExtra(IS_DEBUG, false));
        	} else if(TASK_TYPE_UPLOAD.equals(taskType)){
                // The upload branch sets UploadThread's upload-service flag to true before
                // queuing, while the record branch sets it to false.
                UploadThread.setIsUploadService(true);
                UploadManager.uploadAllRecordNow(getApplicationContext());
            }else if(TASK_TYPE_RECORD.equals(taskType)){
                UploadThread.setIsUploadService(false);            
                // Record mode uploads nothing now and waits for one of the broadcasts.
                registerReceiver();    //register the package change broadcast receiver
            }else if(TASK_TYPE_KILL.equals(taskType)){
                killSelf();
            }
        }
        
        // If the system kills the service, it is not recreated until another start command
        // arrives.
        return Service.START_NOT_STICKY;

    }

    /**
     * 停止服务并结束进程
     */
    public void killSelf(){
        stopSelf();
        // stopSelf only schedules the stop, and the process is killed immediately after.
        Process.killProcess(Process.myPid());
    }

    public synchronized void unregisterReceiver(){
    	LogUtil.d("com.android.statistics",TAG + "--unregisterReceiver-hasRegister:" + hasRegister);
		// The guard avoids unregistering a receiver that is not registered, which Android rejects
		// with an IllegalArgumentException.
		if(hasRegister) {
			unregisterReceiver(mAppChangeReceiver);
			hasRegister = false;
		}
	}

    public synchronized void registerReceiver(){
    	LogUtil.d("com.android.statistics",TAG + "--registerReceiver-hasRegister:" + hasRegister);
        // A second record command while registered does not register again.
        if(!hasRegister) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(ACTION_OPPO_ROM_APP_CHANGE);
			filter.addAction(ACTION_HOME);
			registerReceiver(mAppChangeReceiver, filter);
			hasRegister = true;
		}
    }
    
    final BroadcastReceiver mAppChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            String action = intent.getAction();
            LogUtil.d(TAG, "mAppChangeReceiver-onReceive-action:" + action);
            // Both branches set the flag, upload everything and unregister, so the receiver fires
            // at most once per registration.
            if (ACTION_OPPO_ROM_APP_CHANGE.equals(action)) {
            	UploadThread.setIsUploadService(true);
            	UploadManager.uploadAllRecordNow(getApplicationContext());
                unregisterReceiver();
            } else if(ACTION_HOME.equals(action)){// 点击Home键
            	UploadThread.setIsUploadService(true);
				// The reason extra is read only for logging and does not change what happens.
				String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
				LogUtil.d(TAG, "mAppChangeReceiver-reason:" + reason);
            	UploadManager.uploadAllRecordNow(getApplicationContext());
                unregisterReceiver();
			}
        }
    };
    
}
