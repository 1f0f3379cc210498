/*
 * Performs the uploads, one method per kind of stored record, each returning how many records it
 * sent. Each method returns 0 when offline, reads its records from DBHandler, sends them through
 * HttpRequestHelper and, only on reported success, clears them through DBHandler, so a failed send
 * leaves them for a later pass. Exception, app log, base event and page visit records are first
 * packed into JSON by JsonProvider, while app start, user action and download records go to
 * HttpRequestHelper as lists. updateServerConfig refreshes the configuration instead of uploading
 * records.
 */
package com.oppo.statistics.upload;

import android.content.Context;
import android.text.TextUtils;

import com.oppo.statistics.data.AppLogBean;
import com.oppo.statistics.data.BaseEventBean;
import com.oppo.statistics.data.ExceptionBean;
import com.oppo.statistics.data.NativeInfoBean;
import com.oppo.statistics.data.PageVisitBean;
import com.oppo.statistics.data.SpecialAppStartBean;
import com.oppo.statistics.net.HttpRequestHelper;
import com.oppo.statistics.provider.JsonProvider;
import com.oppo.statistics.storage.DBHandler;
import com.oppo.statistics.storage.PreferenceHandler;
import com.oppo.statistics.util.LogUtil;
import com.oppo.statistics.util.NetInfoUtil;
import com.oppo.statistics.util.TimeInfoUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * 数据操作的实际执行类
 *
 */
public class UploadModel {

	/**
	 * 上传数据库中的异常数据
	 * 
	 * @return 上传成功的条数
	 */
	public int uploadException(Context context) {

		// Checked first so nothing is read from the database while offline.
		if (!NetInfoUtil.isConnectNet(context)) {
			return 0;
		}

		LinkedList<ExceptionBean> infoList = DBHandler
				.readException(context);
		if (null == infoList || infoList.isEmpty()) {
			return 0;
		}

		// The count read here is both what gets cleared and what is returned, e.g. 12 rows sent
		// successfully clear 12 and return 12.
		int infocount = infoList.size();

		boolean uploadResult = false;
		String jsonString = JsonProvider.packException(context, infoList);
		// An empty packed string means nothing is sent; 0 is returned and the rows stay stored.
		if (!TextUtils.isEmpty(jsonString)) {
			uploadResult = HttpRequestHelper.uploadException(context,
					jsonString);

			if (uploadResult) {
				DBHandler.clearUploadedInfoOfException(context,
						infocount);
			}
		}

		// Offline, empty and failed passes all return 0, so callers cannot tell them apart.
		if (uploadResult) {
			return infocount;
		} else {
			return 0;
		}

	}

	/**
	 * 上传数据库中的应用日志数据
	 * 
	 * @return 上传成功的条数
	 */
	public int uploadAppLog(Context context) {

		if (!NetInfoUtil.isConnectNet(context)) {
			return 0;
		}

		LinkedList<AppLogBean> infoList = DBHandler
				.readAppLog(context);
		if (null == infoList || infoList.isEmpty()) {
			return 0;
		}

		int infocount = infoList.size();

		boolean uploadResult = false;
		// Same pack, send, then clear sequence as uploadException, using the app-log calls.
		String jsonString = JsonProvider.packAppLog(context, infoList);
		if (!TextUtils.isEmpty(jsonString)) {
			uploadResult = HttpRequestHelper.uploadAppLog(context,
					jsonString);

			if (uploadResult) {
				DBHandler.clearUploadedInfoOfAppLog(context,
						infocount);
			}
		}

		if (uploadResult) {
			return infocount;
		} else {
			return 0;
		}

	}

	/**
	 * 上传数据库中的基础事件数据
	 * 
	 * @return 上传成功的条数
	 */
	public int uploadBaseEvent(Context context) {

		if (!NetInfoUtil.isConnectNet(context)) {
			return 0;
		}

		LinkedList<BaseEventBean> infoList = DBHandler
				.readBaseEvent(context);
		if (null == infoList || infoList.isEmpty()) {
			return 0;
		}

		int infocount = infoList.size();

		boolean uploadResult = false;
		// Same pack, send, then clear sequence, using the base-event calls.
		String jsonString = JsonProvider.packBaseEvent(context,
				infoList);
		if (!TextUtils.isEmpty(jsonString)) {
			uploadResult = HttpRequestHelper.uploadBaseEvent(context,
					jsonString);

			if (uploadResult) {
				DBHandler.clearUploadedInfoOfBaseEvent(context,
						infocount);
			}
		}

		if (uploadResult) {
			return infocount;
		} else {
			return 0;
		}
	}

	/**
	 * 上传数据库中的页面访问数据
	 * 
	 * @return 上传成功的条数
	 */
	public int uploadPageVisit(Context context) {

		if (!NetInfoUtil.isConnectNet(context)) {
			return 0;
		}

		LinkedList<PageVisitBean> infoList = DBHandler.readPageVisit(context);
		if (null == infoList || infoList.isEmpty()) {
			return 0;
		}

		int infocount = infoList.size();

		boolean uploadResult = false;
		// Same pack, send, then clear sequence, using the page-visit calls.
		String jsonString = JsonProvider.packPageVisit(context,
				infoList);
		if (!TextUtils.isEmpty(jsonString)) {
			uploadResult = HttpRequestHelper.uploadPageVisit(context,
					jsonString);

			if (uploadResult) {
				DBHandler.clearUploadedInfoOfPageVisit(context, infocount);
			}
		}

		if (uploadResult) {
			return infocount;
		} else {
			return 0;
		}
	}

	/**
	 * 上传数据库中的应用启动数据
	 * 
	 * @return 上传成功的条数
	 */
	public int uploadAppStart(Context context) throws Exception {
		LogUtil.i("DCS", "====uploadAppStart====");
		if (!NetInfoUtil.isConnectNet(context)) {
			return 0;
		}
		// The raw list goes straight to HttpRequestHelper without JSON packing, and since the
		// method declares throws Exception, failures here can reach the caller instead of
		// returning 0.
		List infoList = DBHandler.readAppStart(context);
		if (null == infoList || infoList.isEmpty()) {
			return 0;
		}

		int infocount = infoList.size();
		LogUtil.i("DCS", "====uploadAppStart====infocount:"
				+ infocount);
		boolean uploadResult = HttpRequestHelper.uploadAppStart(context,
				infoList);
		LogUtil.i("DCS", "====uploadAppStart====uploadResult:"
				+ uploadResult);
		// Clearing happens only after success, so rows survive a failed send.
		if (uploadResult) {
			DBHandler.clearUploadedInfoOfAppStart(context, infocount);
			return infocount;
		} else {
			return 0;
		}

	}

	/**
	 * 上传数据库中的用户行为数据
	 * 
	 * @return 上传成功的条数
	 */
	public int uploadUserAction(Context context) throws Exception {

		if (!NetInfoUtil.isConnectNet(context)) {
			return 0;
		}
		// Same list-based send as uploadAppStart, using the user-action calls.
		List infoList = DBHandler.readUserAction(context);
		if (null == infoList || infoList.isEmpty()) {
			return 0;
		}
		int infocount = infoList.size();
		boolean uploadResult = HttpRequestHelper.uploadUserAction(context,
				infoList);
		if (uploadResult) {
			DBHandler.clearUploadedInfoOfUserAction(context, infocount);
			return infocount;
		} else {
			return 0;
		}

	}

	/**
	 * 上传数据库中的下载信息
	 * 
	 * @return 上传成功的条数
	 */
	public int uploadDownloadAction(Context context) throws Exception {

		if (!NetInfoUtil.isConnectNet(context)) {
			return 0;
		}
		// Same list-based send, using the download-action calls.
		List infoList = DBHandler
				.readDownloadAction(context);
		if (null == infoList || infoList.isEmpty()) {
			return 0;
		}
		int infocount = infoList.size();
		boolean uploadResult = HttpRequestHelper.uploadDownloadAction(context,
				infoList);
		if (uploadResult) {
			DBHandler.clearUploadedInfoOfDownloadAction(context, infocount);
			return infocount;
		} else {
			return 0;
		}

	}

	/**
	 * 更新统计配置文件
	 * 
	 * @return 总是返回0
	 * @throws InterruptedException
	 */
	public int updateServerConfig(Context context) throws InterruptedException {

		if (!NetInfoUtil.isConnectNet(context)) {
			return 0;
		}
		// Success only stores the current time as the last config update; the method returns 0
		// either way.
		boolean updateResult = HttpRequestHelper.updateServerConfig(context,
				NativeInfoBean.getNativeInfo(context));
		if (updateResult) {
			PreferenceHandler.setUpdateConfigTime(context,
					TimeInfoUtil.getCurrentTime());
		}
		return 0;
	}
	
	public int uploadSpecialAppStart(Context context) {
		if (!NetInfoUtil.isConnectNet(context)) {
			return 0;
		}
		
		List<SpecialAppStartBean> beans = DBHandler.readSpecialAppStart(context);
		if(beans == null || beans.isEmpty()) {
			return 0;
		}
		
		// Beans are sent in order and the loop stops at the first failure; e.g. with 5 beans where
		// the third fails, 2 are cleared and 2 is returned, and the rest wait for the next pass.
		int count = 0;
		for(SpecialAppStartBean bean : beans) {
			if(HttpRequestHelper.uploadSpecialAppStart(context, bean)) {
				// The clear call takes neither the bean nor a count, and it runs once for each
				// successful send.
				DBHandler.clearUploadedInfoOfSpecialAppStart(context);
				count++;
			} else {
				break;
			}
		}
		
		return count;
	}
}
