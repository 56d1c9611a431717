/*
 * Worker thread that downloads the APK at UpdateService.INSTALL_APK_URL into INSTALL_DIR and
 * reports each stage to DownloadHandler as a bare message code. It stores the file path, total
 * size and running byte count in UpdateService's static fields, and the handler reads those fields
 * when drawing the notification. For that reason each field is written before the matching message
 * is sent. Whatever the outcome, the finally block clears serviceRunning and stops the service.
 */
package com.welvoria.mobile.base.core.service.update;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * @类描述:升级应用HTTP线程更新
 */
class HttpThread extends Thread {
	final UpdateService updateService;
	private Handler mHandler; 

	public HttpThread(UpdateService service,Handler mHandler) {
		this.updateService = service;
		this.mHandler = mHandler;
	}

	private void sendMsg(int flag) {
		Message msg = new Message();
		msg.what = flag;
		mHandler.sendMessage(msg);
	}

	/**
	 * Each resource is closed in its own try, so a failing close does not skip the rest; null
	 * arguments are skipped.
	 */
	private static void closeQuietly(FileOutputStream fos, InputStream is, HttpURLConnection urlConn) {
		try {
			if (fos != null) fos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (is != null) is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (urlConn != null) urlConn.disconnect();
	}

	@Override
	public void run() {
		try {
			URL url;
			FileOutputStream fos = null;
			InputStream is = null;
			HttpURLConnection urlConn = null;
			sendMsg(UpdateService.DOWNLOAD_READY);
			url = new URL(UpdateService.INSTALL_APK_URL);
			UpdateService.fileName = url.getFile();
			UpdateService.fileName = UpdateService.fileName
					.substring(UpdateService.fileName.lastIndexOf('/') + 1);
			if (UpdateService.INSTALL_DIR == null) {
				return;
			} else {
				File ttpFile = new File(UpdateService.INSTALL_DIR);
				try {
					if (!ttpFile.exists()) {
						ttpFile.mkdirs();
					}
				} catch (Exception e) {
					return;
				}
				try {
					UpdateService.fileName = ttpFile.getAbsolutePath()
							+ File.separator + UpdateService.fileName;
					if (new File(UpdateService.fileName).exists())
						new File(UpdateService.fileName).delete();
					fos = new FileOutputStream(UpdateService.fileName);
					byte tmp[] = new byte[32];
					urlConn = (HttpURLConnection) url
							.openConnection();
					urlConn.setRequestMethod("GET");
					urlConn.setDoInput(true);
					urlConn.connect();
					UpdateService.mFileSize = urlConn.getContentLength();
					// A length of -1 means the server sent no length, so progress cannot be
					// measured and the download is abandoned.
					if (UpdateService.mFileSize == -1) {
						closeQuietly(fos, null, urlConn);
						sendMsg(UpdateService.DOWNLOAD_ERROR);
						return;
					} else {
						UpdateService.mFileSizeKb = (int) Math
								.floor(UpdateService.mFileSize / 1024);
						// The interval is one tenth of the size, from integer division before
						// floor: 1,000,000 bytes gives 100,000, so roughly one RUNNING message is
						// sent per tenth of the file plus the first read. Files under 10 bytes
						// give 0, which posts on every read.
						updateService.mInterval = Math
								.floor(UpdateService.mFileSize / 10);
						is = urlConn.getInputStream();
						int size;
						long endTime;
						long startTime;
						startTime = System.currentTimeMillis();
						int progress = 0;
						UpdateService.mProgress = 0;
						while ((size = is.read(tmp)) > 0) {
							fos.write(tmp, 0, size);
							UpdateService.mProgress += size;
							// 每个10%通知一次
							if (UpdateService.mProgress > progress
									|| UpdateService.mProgress == 0) {
								sendMsg(UpdateService.DOWNLOAD_RUNNING);
								progress += (int) updateService.mInterval;
								Log.v("UpdateService", "----Reader:level"
										+ progress);
							}
						}
						// A short read, such as a connection closed early, counts as an error
						// because the byte total must match the announced length exactly.
						if (UpdateService.mProgress == UpdateService.mFileSize) {
							sendMsg(UpdateService.DOWNLOAD_FINISHED);
						} else {
							sendMsg(UpdateService.DOWNLOAD_ERROR);
						}
						fos.close();
						is.close();
						urlConn.disconnect();
						updateService.mInterval = (double) 0;
						endTime = System.currentTimeMillis();
						Log.d("UpdateService", "-----load apk package data took "
								+ (endTime - startTime) + "ms");
					}
					if (UpdateService.mProgress != UpdateService.mFileSize) {
						return;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					closeQuietly(fos, is, urlConn);
					sendMsg(UpdateService.DOWNLOAD_ERROR);
				}
			}
		} catch (Exception e) {
			try {
				e.printStackTrace();
				sendMsg(UpdateService.DOWNLOAD_ERROR);
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		} finally {
			UpdateService.serviceRunning = false;
			updateService.stopSelf();
		}
	}
}
