/*
 * Downloads an upgrade file, either a full APK or a patch depending on Util.isDownloadPatchFile,
 * on a background thread and resumes from the byte count saved in preferences. doInBackground
 * reads the saved status and size, sends an HTTP GET with a Range header and writes into the
 * target file through RandomAccessFile. It saves size, progress and status as it goes, so a later
 * task can resume. Start and error events reach the listener through a main-thread Handler,
 * progress goes through publishProgress, and onPostExecute checks the MD5 before reporting
 * success. A volatile stop flag, set by stopDownload or onCancelled, ends the read loop and
 * silences listener callbacks.
 */
package com.oppo.upgrade.task;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.nearme.patchtool.a_2;
import com.oppo.upgrade.IUpgradeDownloadListener;
import com.oppo.upgrade.util.LogUtil;
import com.oppo.upgrade.util.PrefUtil;
import com.oppo.upgrade.util.Util;
import com.oppo.upgrade.util.http.MyHttpClient;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;

public class UpgradeDownloadTask extends AsyncTask<Void, Long, Boolean> {

	private Context mContext;
	private IUpgradeDownloadListener m_listenerDownload = null;

	public UpgradeDownloadTask(Context context) {
		this.mContext = context;
		bStop = false;
		// Restores the last saved percentage so the listener has a value before any bytes arrive;
		// Integer.parseInt throws NumberFormatException on a non-numeric string.
		String str = PrefUtil.getDownloadProgress(context);
		if (!TextUtils.isEmpty(str)){
			this.progress = Integer.parseInt(str);
		}
	}
	
	public void setUpgradeDownloadListener(IUpgradeDownloadListener listener) {
		m_listenerDownload = listener;
	}

	private int retryTime = 0;
	/**
	 * Bytes fetched again below the saved offset on resume, so a possibly partial tail of the file
	 * is rewritten.
	 */
	private static final int BACK_SIZE = 1024;
	/**
	 * Volatile because stopDownload and onCancelled write it on another thread while the
	 * background loop reads it.
	 */
	private volatile boolean bStop = false;
	private long fileSize = 0;
	private long downSize = 0;
	private boolean doingRequest = false;
	private int progress = 0;
	public int downloadStatus; // 0表示下载中，1表示下载一半，2表示下载完成，4表示补丁已下载
	private static final int MSG_WHAT_START_DOWNLOAD = 11001;
	private static final int MSG_WHAT_DOWNLOAD_ERROR = 11002;
	public static final int NOTIFY_UPGRADE = 10011;
	/**
	 * Messages sent from doInBackground are handled on the Looper of the thread that built the
	 * task, and they are dropped once bStop is set.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch(msg.what) {
			case MSG_WHAT_START_DOWNLOAD:
				if (m_listenerDownload != null && !bStop) {
					m_listenerDownload.onStartDownload();
				}
				break;
			case MSG_WHAT_DOWNLOAD_ERROR:
				if (m_listenerDownload != null && !bStop) {
					// The boxed error code, for example 23 when the download directory cannot be
					// created.
					int statusCode = (Integer) msg.obj;
					m_listenerDownload.onDownloadFail(statusCode);
				}
				break;
			}
		}
		
	};

	@Override
	public Boolean doInBackground(Void... params) {
		doingRequest = true;
		File targetApkDir = new File(Util.getDownloadDir(mContext));
		// A failed mkdirs reports code 23 through the Handler and returns false, so onPostExecute
		// reports code 20 as well.
		if (!targetApkDir.exists() && !targetApkDir.mkdirs()) {
			Message msg = mHandler.obtainMessage();
			msg.what = MSG_WHAT_DOWNLOAD_ERROR;
			msg.obj = 23;
			mHandler.sendMessage(msg);
			return false;
		}
		String url = null;
		File targetApk = null;
		if (Util.isDownloadPatchFile(mContext)) {
			url = PrefUtil.getPatchFileUrl(mContext);
			targetApk = new File(Util.getPatchFileDownloadPath(mContext));
		} else {
			targetApk = new File(Util.getDownloadPath(mContext));
			url = PrefUtil.getNewDownloadUrl(mContext);
		}
		LogUtil.debugMsg("UpgradeDownloadTask path:" + targetApk.getPath());
		// A missing or empty target has nothing to resume, so the saved size, progress and status
		// are cleared and downSize stays 0.
		if (!targetApk.exists() || targetApk.length() <=0 ){
			PrefUtil.removeDownloadFileSize(mContext);
			PrefUtil.removeDownloadProgress(mContext);
			PrefUtil.removeDownloadStatus(mContext);
		} else {
			// Status 0 or 1 resumes from the saved size. Status 2 returns early only when the
			// saved size, saved total and on-disk length all match. Status 4 checks the patch MD5
			// before calling a_2.a.
			switch (Integer.parseInt(PrefUtil.getDownloadStatus(mContext))) {
			case 0:
				downSize = Long.parseLong(PrefUtil.getDownloadSize(mContext));
				break;
			case 1:
				downloadStatus = 1;
				downSize = Long.parseLong(PrefUtil.getDownloadSize(mContext));
				break;
			case 2:
				downloadStatus = 2;
				downSize = Long.parseLong(PrefUtil.getDownloadSize(mContext));
				fileSize = Long.parseLong(PrefUtil
						.getDownloadFileSize(mContext));
				long apk_size = targetApk.length();
				if (downSize == fileSize && apk_size == downSize && fileSize > 0) {
					doingRequest = false;
					return true;
				} 
				break;
			case 4:
				downloadStatus = 4; 
				// patch already downloaded, apply it
				String fileMd5Patch = Util.getMD5(targetApk);
				String fileMd5Info = PrefUtil.getPatchFileMD5(mContext);
				if (fileMd5Patch != null && fileMd5Patch.equalsIgnoreCase(fileMd5Info)) {
					File srcApk = new File(Util.getNewApkFilePath(mContext));
					// Success here means only that a_2.a returned an existing file; saving status
					// 2 makes onPostExecute check the MD5 of the file at getNewApkFilePath.
					File targetPatched = a_2.a(mContext, srcApk, targetApk);
					if (targetPatched != null && targetPatched.exists()) {
						downloadStatus = 2;
						PrefUtil.setDownloadStatus(mContext, downloadStatus + "");
						return true;
					}
				}
				break;
			default:
				break;
			}
		}

		// Steps back BACK_SIZE bytes: a saved size of 5000 resumes at 3976, and 800 resumes at 0.
		downSize = downSize > BACK_SIZE ? (downSize - BACK_SIZE) : 0;
		publishProgress(downSize);

		HttpURLConnection hc = null;
		RandomAccessFile fos = null;
		mHandler.sendEmptyMessage(MSG_WHAT_START_DOWNLOAD);
		// Each pass opens a fresh connection. Exceptions fall to the catch blocks, which loop
		// again until the retry limit, and every other path returns.
		while (true) {
			if (bStop) {
				LogUtil.debugMsg("end---------" + retryTime);
				doDownFail();
				return false;
			}
			LogUtil.debugMsg("start---------" + retryTime);
			fos = null;
			try {
				// "rw" does not truncate, so bytes already on disk stay and writing starts at the
				// seek offset.
				fos = new RandomAccessFile(targetApk, "rw");
				hc = MyHttpClient.getUrlConnecttion(mContext, url);
				hc.setConnectTimeout(30 * 1000);
				hc.setReadTimeout(30 * 1000);
				hc.setRequestMethod("GET");
				hc.setDoInput(true);

				// Resume request: the total comes from preferences, because a partial (206)
				// response's Content-Length covers only the remainder.
				if ((downloadStatus == 1 || downloadStatus == 0 || downloadStatus == 2)
						&& downSize > 0) {
					hc.setRequestProperty("RANGE", "bytes=" + downSize + "-");
					hc.connect();
					// a server that ignores the range sends the whole file: write it from the start
					if (hc.getResponseCode() == HttpURLConnection.HTTP_OK) {
						downSize = 0;
					}
					fileSize = Long.parseLong(PrefUtil
							.getDownloadFileSize(mContext));
				} else if (downloadStatus != 2) {
					hc.setRequestProperty("RANGE", "bytes=" + 0 + "-");
					hc.connect();
					if (hc.getContentLength() > 0) {
						fileSize = hc.getContentLength();
						PrefUtil.setDownloadFileSize(mContext, fileSize + "");
					}
					if (hc.getContentLength() == -1) {
						return false;
					}
				}

				// Returns without reading when the offset already equals a positive total.
				if (fileSize == downSize && fileSize > 0) {
					downloadStatus = 2;
					return true;
				}

				// Writes start at the resume offset, or at 0 when an HTTP 200 response reset
				// downSize.
				fos.seek(downSize);
				InputStream is = hc.getInputStream();
				int len = 0;
				byte[] buffer = new byte[1024 * 16];
				long old_size = 0;
				int old_progress = 0;
				if (!bStop) {
					// Status 0 is saved before reading, so an interrupted process leaves
					// "downloading" together with the last saved size.
					downloadStatus = 0;
					PrefUtil.setDownloadStatus(mContext, downloadStatus + "");
					while (mContext != null && !bStop && (len != -1)) {
						len = is.read(buffer);
						if (len == -1 || bStop) {
							break;
						}
						fos.write(buffer, 0, len);
						downSize += len;
						// Integer percent of the total: 3,000,000 of 6,000,000 bytes gives 50.
						progress = (int) ((downSize * 100) / fileSize);
						// Saves and publishes only when the percent rises or more than 60 KB have
						// arrived since the last save, which limits preference writes across the
						// 16 KB reads.
						if ((downSize - old_size) > 1024 * 60
								|| (progress - old_progress) > 0) {
							old_progress = progress;
							PrefUtil.setDownloadSize(mContext, downSize + "");
							old_size = downSize;
							PrefUtil.setDownloadProgress(mContext,
									progress + "");
							LogUtil.debugMsg("------>progress:" + progress
									+ ",downsize=" + downSize + ",len=" + len);
							publishProgress(downSize);
						}
					}
					// The loop ended by end of stream or by stop; status 1 stays unless the
					// completeness check below raises it.
					downloadStatus = 1;
				}
				if (is != null) {
					try {
						is.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				publishProgress(downSize);
				// Saves percent and status 1 before the completeness check.
				setDownLoadData();
				// A stop during reading returns true with status 1, and onPostExecute then calls
				// no listener method, since only status 2 or false reach it.
				if (downloadStatus == 1 && bStop) {
					return true;
				}
				if (downSize == fileSize && fileSize > 0) {
					PrefUtil.setDownloadSize(mContext, downSize + "");
					// Status 4 is saved before verification, so if the MD5 check or a_2.a fails,
					// the next run tries case 4 first.
					if (Util.isDownloadPatchFile(mContext)) {
						downloadStatus = 4;
						PrefUtil.setDownloadStatus(mContext, downloadStatus + "");
						
						String fileMd5Patch = Util.getMD5(targetApk);
						String fileMd5Info = PrefUtil.getPatchFileMD5(mContext);
						if (fileMd5Patch == null || !fileMd5Patch.equalsIgnoreCase(fileMd5Info)) {
							return false;
						}
						
						File srcApk = new File(Util.getNewApkFilePath(mContext));
						File targetPatched = a_2.a(mContext, srcApk, targetApk);
						if (targetPatched != null && targetPatched.exists()) {
							downloadStatus = 2;
							PrefUtil.setDownloadStatus(mContext, downloadStatus + "");
							return true;
						} else {
							return false;
						}
					} else {
						downloadStatus = 2;
						PrefUtil.setDownloadStatus(mContext, downloadStatus + "");
						return true;
					}
				}
				// The stream ended short of fileSize without a stop, so the task fails without
				// retrying.
				return false;
			} catch (SocketTimeoutException e) {
				// Post-increment checks the old value: failures with counts 0 to 30 retry, and the
				// 32nd gives up after doDownFail saves the partial state.
				if (retryTime++ > 30) {
					e.printStackTrace();
					doDownFail();
					return false;
				}
			} catch (SocketException e) {
				if (retryTime++ > 30) {
					e.printStackTrace();
					doDownFail();
					return false;
				}
			} catch (ConnectTimeoutException e) {
				if (retryTime++ > 30) {
					e.printStackTrace();
					doDownFail();
					return false;
				}
			} catch (UnknownHostException e) {
				if (retryTime++ > 30) {
					e.printStackTrace();
					doDownFail();
					return false;
				}
			}
			catch (Exception e) {
				if (retryTime++ > 30) {
					e.printStackTrace();
					doDownFail();
					return false;
				}
			} finally {
				// Runs on every pass, including before a retry, so each attempt closes its file
				// and connection; close errors are only printed.
				try {
					if (fos != null) {
						fos.close();
					}
					if (hc != null) {
						try {
							hc.getInputStream().close();
						} finally {
							hc.disconnect();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onPostExecute(Boolean result) {
		doingRequest = false;
		File targetFile = null;
		// True with any status other than 2, such as a stop during reading, reports nothing to the
		// listener.
		if (result) {
			if (downloadStatus == 2) {
				try {
					String md5;
					// For a patch download the file checked is the APK at getNewApkFilePath,
					// compared against getFileMD5 and not against the patch MD5.
					if (Util.isDownloadPatchFile(mContext)) {
						targetFile = new File(Util.getNewApkFilePath(mContext));
						md5 = Util.getMD5(targetFile);
					} else {
						targetFile = new File(Util.getDownloadPath(mContext));
						md5 = Util.getMD5(targetFile);
					}
					String fileMd5Info = PrefUtil.getFileMD5(mContext);
					LogUtil.debugMsg("fileMd5:" + md5);
					LogUtil.debugMsg("netMd5:" + fileMd5Info);
					// On a mismatch the file, progress, total and status are removed so the next
					// run starts over, and code 22 is reported.
					if (fileMd5Info.equalsIgnoreCase(md5)) {
						if (m_listenerDownload != null && !bStop) {
							m_listenerDownload.onDownloadSuccess(targetFile);
						}
					} else {
						targetFile.delete();
						PrefUtil.removeDownloadProgress(mContext);
						PrefUtil.removeDownloadFileSize(mContext);
						PrefUtil.removeDownloadStatus(mContext);
						if (m_listenerDownload != null && !bStop) {
							m_listenerDownload.onDownloadFail(22);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			// Code 20 covers every false result, including one where code 23 was already sent.
			if (m_listenerDownload != null && !bStop) {
				m_listenerDownload.onDownloadFail(20);
			}
		}
		super.onPostExecute(result);
	}

	@Override
	public void onProgressUpdate(Long... values) {
		if (m_listenerDownload != null && !bStop) {
			// Passes the fields and not the published value, so the listener gets both the percent
			// and the byte count.
			m_listenerDownload.onUpdateDownloadProgress(progress, downSize);
		}
		super.onProgressUpdate(values);
	}

	@Override
	public void onCancelled() {
		bStop = true;
		super.onCancelled();
	}

	private void doDownFail() {
		// Marks the download partial only when fewer bytes than expected arrived; with downSize
		// and fileSize both 0 it does nothing.
		if (downSize < fileSize) {
			downloadStatus = 1;
			setDownLoadData();
			doingRequest = false;
		}
	}

	private void setDownLoadData() {
		// Integer percent: 1,500 of 6,000 bytes gives 25.
		progress = (int) (downSize * 100 / fileSize);
		PrefUtil.setDownloadProgress(mContext, String.valueOf(progress));
		PrefUtil.setDownloadStatus(mContext, String.valueOf(downloadStatus));
	}

	/**
	 * Only sets the flag, which the loop notices at its next check, so a blocked read delays the
	 * stop until it returns or its 30-second timeout ends.
	 */
	public void stopDownload() {
		bStop = true;
		doingRequest = false;
		
		if (m_listenerDownload != null) {
			m_listenerDownload.onPauseDownload();
		}
	}

	public boolean isStoped() {
		return bStop;
	}

	public boolean isDownloading() {
		return doingRequest;
	}

	/**
	 * Drops pending start and error messages so they are not delivered after the caller stops
	 * listening.
	 */
	public void removeHandlerMsg() {
		if (mHandler != null) {
			mHandler.removeMessages(MSG_WHAT_DOWNLOAD_ERROR);
			mHandler.removeMessages(MSG_WHAT_START_DOWNLOAD);
		}
	}
}
