/*
 * Decides when stored statistics records are handed to UploadThread as per-type tasks, and starts
 * UploadService with a task type. uploadRecord queues a record's own type at once when the
 * strategy marks it timely. Once at least the configured period has passed since the last stored
 * upload time, it also queues every gap and timely type. uploadAllRecordNow queues both lists with
 * no delay. A static record counter guarded by the class lock is clamped at zero.
 */
package com.oppo.statistics.upload;

import android.content.Context;
import android.content.Intent;

import com.oppo.statistics.data.StatisticBean;
import com.oppo.statistics.storage.PreferenceHandler;
import com.oppo.statistics.upload.thread.UploadThread;
import com.oppo.statistics.util.LogUtil;

import java.util.List;

/**
 * 运营数据上传的管理类
 *
 */
public class UploadManager {

	//当一个应用的数据超过三十条时应该上传了
    public static final int MaxRecordCount = 30;
    
    private static int count = 0;
    
    //延迟上传的时间长度
    private static long sUploadDelayTime = 0;

	/**
	 * A negative result is logged and reset to 0, so over-decrementing cannot drive the count
	 * below zero.
	 */
	public synchronized static void changeCount(int i) {
        count += i;
        if (count < 0) {
        	LogUtil.d("com.android.statistics", "changeCount--count:" + count + ",i" + i);
            count = 0;
        }
    }
	
	public synchronized static void resetCount() {
        count = 0;
    }

    public synchronized static int getCount() {
        return count;
    }
    
    /**
     * 启动数据上传服务
     * @param context
     * @param taskType 数据操作的类别
     */
    public static void startUploadService(Context context,String taskType){
        Intent intent = new Intent(UploadService.ACTION_SERVICE);
        intent.putExtra(UploadService.TASK_TYPE,taskType);
        // Restricts the intent to this app's package so the service in the same package receives
        // it.
        intent.setPackage(context.getPackageName());
        context.startService(intent);
    }

    /**
     * 上传某一项数据
     * @param context
     * @param bean 需要保存的记录实体
     */
    public synchronized static void uploadRecord(Context context, StatisticBean bean) {
		// The preference is in seconds; multiplying by 1000L gives milliseconds in long
		// arithmetic, e.g. 5 becomes 5000.
		sUploadDelayTime = PreferenceHandler.getUploadDelayTime(context) * 1000L;//ms
    	int type = bean.getDataType();
		if(StrategyManager.isTimelyUpload(context, type)) {
			LogUtil.d("com.android.statistics", "uploadRecord:upload timely.");
			UploadThread.addTask(context, type, sUploadDelayTime);
		}
    	long preUploadTime = PreferenceHandler.getUploadTime(context);
		long time = System.currentTimeMillis();
		long gapTime = time - preUploadTime;
		// The period is stored in minutes, e.g. 30 gives 1800000 ms, so a record arriving 20
		// minutes after the last upload queues only its timely type.
		long uploadPeriod = StrategyManager.getUploadPeriod(context) * 60000L;
		LogUtil.d("com.android.statistics", "uploadRecord--type:" + type + ",gap:" + gapTime + ",period:" + uploadPeriod + ",gap>=period:" + (gapTime >= uploadPeriod));
		if(gapTime >= uploadPeriod) {
			// The time is saved before queuing, so the next record measures its gap from this call
			// even if the queued uploads later fail.
			PreferenceHandler.setUpLoadTime(context, time);
			
			List<Integer> gapList = StrategyManager.getGapUploadList(context);
			uploadData(context, gapList, sUploadDelayTime);
			
	    	List<Integer> timelyList = StrategyManager.getTimelyUploadList(context);
			uploadData(context, timelyList, sUploadDelayTime);
		}
		// Cleared so no delay value lingers in the field between calls.
		sUploadDelayTime = 0;
    }
    
    /**
     * 立即上传所有的记录
     * @param context
     */
    public synchronized static void uploadAllRecordNow(Context context) {
    	List<Integer> gapList = StrategyManager.getGapUploadList(context);
		uploadData(context, gapList, 0);
		
		List<Integer> timelyList = StrategyManager.getTimelyUploadList(context);
		uploadData(context, timelyList, 0);
		
		LogUtil.d("com.android.statistics", "uploadAllRecordNow--gapList:" + (gapList != null ? gapList.size() : 0) + ",timelyList:" + (timelyList != null ? timelyList.size() : 0));
		sUploadDelayTime = 0;
    }
    
    private static void uploadData(Context context, List<Integer> list, long delayTime) {
    	if(list != null && list.size() > 0) {
    		for(Integer dataType : list) {
        		// One task per data type with the same delay; a null or empty list queues nothing.
        		UploadThread.addTask(context, dataType, delayTime);
        	}
    	}
    }
}
