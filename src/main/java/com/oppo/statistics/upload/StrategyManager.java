/*
 * Turns the upload strategy, region filter, needless-app list and pause timeout stored through
 * PreferenceHandler into decisions for the upload code. The strategy is a JSON object whose key
 * "-1" holds how many data types exist and whose keys "1" up to that count map each type to a
 * flag. getTimelyUploadList collects the types flagged 0 and getGapUploadList the types flagged 1.
 * The region filter is a static in-memory list that is loaded lazily and rebuilt by
 * updateRegionFilter, and the pause timeout is cached in a static field after its first nonzero
 * read.
 */
package com.oppo.statistics.upload;

import android.content.Context;
import android.text.TextUtils;

import com.oppo.statistics.storage.PreferenceHandler;
import com.oppo.statistics.util.ApkInfoUtil;
import com.oppo.statistics.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据上传策略管理类
 *
 */
public class StrategyManager {
	/** 根据间隔时间上传的策略标识 */
	public static final int GAP_UPLOAD_FLAG = 1;
	
	/** 离线即时上传的策略标识 */
	public static final int TIMELY_UPLOAD_FLAG = 0;
	
	/** 数据表个数标志位 */
	public static final int DATA_COUNT_FLAG = -1;
	
	/**
	 * Separator shared by the needless-app code list and the region filter list stored in
	 * preferences.
	 */
	private static final String NEEDLESS_APP_SPLIT_FLAG = "#";
	
	public static final String TAG_REGION_FILTER = "regionFilter";
	
	/**
	 * Zero means not loaded yet, and getAppPauseTimeout reads preferences again while it stays
	 * zero.
	 */
	private static int sPauseTimeOut = 0;
	
	/**
	 * Region blacklist cache; an empty list counts as not loaded, so an empty stored filter is
	 * read again on every isRegionNeedUpload call.
	 */
	private static List<String> mRegionFilter = new ArrayList<String>();
	
	/**
	 * 获取定时上传统计数据间隔
	 * @return
	 */
	public static int getUploadPeriod(Context context) {
		return PreferenceHandler.getUploadPeriod(context);
	}
	
	/**
	 * 判断数据类型是否需要实时上传
	 * @param context
	 * @return
	 */
	public static boolean isTimelyUpload(Context context, int dataType) {
		List<Integer> timelyList = getTimelyUploadList(context);
		if(timelyList == null || timelyList.isEmpty()) {
			return false;
		}
		
		return timelyList.contains(dataType);
	}
	
	/**
	 * 获取需要实时上传的数据列表
	 * @param context
	 * @return
	 */
	public static List<Integer> getTimelyUploadList(Context context) {
		List<Integer> uploadList = new ArrayList<Integer>();
		// Default of 9 types, kept when the strategy lacks the "-1" key and getInt throws.
		int count = 9;
		JSONObject strategy = getUploadStrategy(context);
		if(strategy != null) {
			try {
				count = strategy.getInt(String.valueOf(StrategyManager.DATA_COUNT_FLAG));
			} catch (JSONException e) {
				LogUtil.e("com.android.statistics", e);
			}
			// Keys are 1-based data types; a missing or non-integer key is logged and skipped, and
			// the scan continues. With the fallback strategy this yields [1, 7, 8].
			for(int key=1;key<=count;key++) {
				try {
					if(strategy.getInt(String.valueOf(key)) == StrategyManager.TIMELY_UPLOAD_FLAG) {
						uploadList.add(key);
					}
				} catch (JSONException e) {
					LogUtil.e("com.android.statistics", e);
				}
			}
		}
		return uploadList;
	}
	
	/**
	 * 判断应用对应的区域是不是需要上传，遵循区域黑名单原则过滤
	 * @param context
	 * @param region
	 * @return
	 */
	public static boolean isRegionNeedUpload(Context context, String region) {
		if(mRegionFilter.isEmpty()) {
			updateRegionFilter(context);
		}
		// Blacklist rule: a region is uploaded unless it appears in the list.
		boolean needUpload = !mRegionFilter.contains(region);
		LogUtil.d("com.android.statistics", "isRegionNeedUpload()--region=" + region + ", need upload?" + needUpload + ", mRegionFilter=" + mRegionFilter);
		return needUpload;
	}
	
	public static void updateRegionFilter(Context context) {
		// Clearing first makes this a full rebuild, so entries dropped from the preference leave
		// the cache; e.g. "a#b" gives [a, b].
		mRegionFilter.clear();
		String filter = PreferenceHandler.getRegionFilter(context);
		if(!TextUtils.isEmpty(filter)) {
			for(String region : filter.split(NEEDLESS_APP_SPLIT_FLAG)) {
				mRegionFilter.add(region);
			}
		}
	}
	
	/**
	 * 获取数据上传策略
	 * @param context
	 * @return
	 */
	private static JSONObject getUploadStrategy(Context context) {
		String strategy = PreferenceHandler.getUploadStrategy(context);
		JSONObject object = null;
		try {
			// If the stored string cannot be parsed, the built-in default below is used, so null
			// is returned only if that literal also fails.
			object = new JSONObject(strategy);
		} catch (Exception e) {
			LogUtil.e("com.android.statistics", e);
			try {
				// Fallback: count 9; types 1, 7 and 8 are timely (0), types 2 to 5 and 9 are gap
				// (1), and type 6 has flag 2, so it lands in neither list.
				object = new JSONObject("{\"8\":0,\"7\":0,\"9\":1,\"6\":2,\"5\":1,\"4\":1,\"3\":1,\"2\":1,\"1\":0,\"-1\":9}");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		return object;
	}
	
	/**
	 * 获取按照间隔时间上传的数据类型列表
	 * @param context
	 * @return
	 */
	public static List<Integer> getGapUploadList(Context context) {
		List<Integer> uploadList = new ArrayList<Integer>();
		int count = 9;
		JSONObject strategy = getUploadStrategy(context);
		if(strategy != null) {
			try {
				count = strategy.getInt(String.valueOf(StrategyManager.DATA_COUNT_FLAG));
			} catch (JSONException e) {
				LogUtil.e("com.android.statistics", e);
			}
			// Same count lookup and per-key scan as getTimelyUploadList, but matching
			// GAP_UPLOAD_FLAG; the fallback strategy yields [2, 3, 4, 5, 9].
			LogUtil.d("com.android.statistics", "getGapUploadList-strategy:" + strategy + ",count:" + count);
			for(int key=1;key<=count;key++) {
				try {
					if(StrategyManager.GAP_UPLOAD_FLAG == strategy.getInt(String.valueOf(key))) {
						uploadList.add(key);
					}
				} catch (JSONException e) {
					LogUtil.e("com.android.statistics", e);
				}
			}
		}
		return uploadList;
	}
	
	/** 
	 * 判断是否属于不需要统计的应用
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNeedless(Context context) {
		boolean isRemoveDate = false;
		int curPackCode = ApkInfoUtil.getAppCode(context);
		String appCodes = PreferenceHandler.getNeedlessApp(context);
		if (!TextUtils.isEmpty(appCodes)) {
			// Each entry is compared as an exact string with the decimal app code, e.g. code 1002
			// against "1001#1002" gives true, while " 1002" with a space would not match.
			String[] codes = appCodes.split(NEEDLESS_APP_SPLIT_FLAG);
			for (String code : codes) {
				if (code.equals(String.valueOf(curPackCode))) {
					isRemoveDate = true;
				}
			}
		}
		return isRemoveDate;
	}
	
	/**
	 * 获取退出为后台的超时设定
	 * @param context
	 * @return
	 */
	public static int getAppPauseTimeout(Context context) {
		// A stored value of 0 is never cached, so each call reads preferences until a nonzero
		// timeout comes back.
		if(sPauseTimeOut == 0) {
			sPauseTimeOut = PreferenceHandler.getSessionTimeoutSeconds(context);
		}
		return sPauseTimeOut;
	}
}
