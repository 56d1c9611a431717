/*
 * Asks the update server whether a newer version of the app exists and, if so, posts the upgrade
 * dialog. checkUpdateInfo sends the app name and the installed version name by GET and parses the
 * reply into UpdateInfo. It then compares the versions with isNewer and hands the dialog to the UI
 * thread.
 */
package com.welvoria.mobile.base.core.service.update;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.welvoria.mobile.base.core.util.http.HttpUpDownUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * @类描述:检查应用升级
 */
public class CheckUpdateService {
	private static final String TAG = "CheckUpdateService";
	private static CheckUpdateService instance = null;

	public static CheckUpdateService getInstance() {
		// A lazily created single instance; the check keeps no state between calls.
		if (instance == null) {
			instance = new CheckUpdateService();
		}
		return instance;
	}

	/**
	 * 检查更新，需在子线程调用。发现新版本时在UI线程显示升级对话框并返回true，否则返回false
	 */
	public boolean checkUpdateInfo(Activity activity, String appName, String url,
			Map<String, String> headerMap, DialogInterface.OnClickListener noClick) {
		if (url == null || url.length() == 0) {
			return false;
		}
		try {
			String versionName = activity.getPackageManager().getPackageInfo(
					activity.getPackageName(), 0).versionName;
			Map<String, String> map = new HashMap<String, String>();
			map.put("appname", appName);
			map.put("versionname", versionName);
			String result = HttpUpDownUtil.downWithGetMethod(url, map, headerMap);
			if (result == null || result.trim().length() == 0) {
				return false;
			}
			UpdateInfo updateInfo = JSON.parseObject(result, UpdateInfo.class);
			if (updateInfo == null || !isNewer(updateInfo.getVersionname(), versionName)) {
				return false;
			}
			activity.runOnUiThread(new ShowUpdateDialogRunnable(this, activity,
					updateInfo, noClick, appName));
			return true;
		} catch (Exception e) {
			// Any failure, from the package lookup to the JSON parsing, ends as false with a log
			// line.
			Log.e(TAG, "checkUpdateInfo: " + e);
			return false;
		}
	}

	/**
	 * 按"."分段逐段比较版本号，如1.10 > 1.9
	 */
	boolean isNewer(String newVersion, String oldVersion) {
		if (newVersion == null || newVersion.trim().length() == 0) {
			return false;
		}
		// An unknown installed version counts as older, so any non-blank new version wins.
		if (oldVersion == null) {
			return true;
		}
		String[] n = newVersion.trim().split("\\.");
		String[] o = oldVersion.trim().split("\\.");
		// Missing segments count as 0, so 1.2 against 1.2.0 is equal and gives false.
		for (int i = 0; i < Math.max(n.length, o.length); i++) {
			int a = i < n.length ? toInt(n[i]) : 0;
			int b = i < o.length ? toInt(o[i]) : 0;
			if (a != b) {
				return a > b;
			}
		}
		return false;
	}

	private int toInt(String s) {
		// Non-digits are removed before parsing, so 3beta gives 3 and rc gives 0.
		String digits = s.replaceAll("[^0-9]", "");
		if (digits.length() == 0) {
			return 0;
		}
		return Integer.parseInt(digits);
	}
}
