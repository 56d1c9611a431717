/*
 * Fetches the discover list as a raw string, either from a private SharedPreferences store or from
 * the server's /app/discover endpoint. getInstance creates one shared instance on first use; the
 * caller parses the text.
 */
package com.belvalin.eshimin.find.service;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.belvalin.eshimin.staticvalue.SharedPreferencesName;

import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.utils.ApiHttpUtil;

/**
 * 发现信息服务
 * 
 */
public class FindService {

	private static FindService findService;
	private String domian = AppConfig.serverUrl;

	private FindService() {

	}

	private String getFindListUrl() {

		return AppConfig.serverUrl + "/app/discover";
	}

	public static FindService getInstance() {

		if (findService == null) {
			findService = new FindService();
		}
		return findService;
	}

	public String getFindListFromLocal(Context context) {

		SharedPreferences sp = context.getSharedPreferences(SharedPreferencesName.FIND_PATH, Activity.MODE_PRIVATE);
		// If nothing has been stored under the key yet, an empty string is returned rather than
		// null.
		return sp.getString(SharedPreferencesName.FIND_KEY, "");
	}

	/**
	 * 发现接口调用 - 网络
	 */
	public String getFindListFromNetWork() {

		String findListMeta = null;
		try {
			com.activeandroid.d.a_2.a("test", "getFindListUrl=" + getFindListUrl());
			// No query parameters or headers are passed; any exception is swallowed, so a failed
			// request leaves findListMeta null.
			findListMeta = ApiHttpUtil.getString(getFindListUrl(), (Map) null, (Map) null);
		} catch (Exception e) {
		}
		return findListMeta;
	}


}
