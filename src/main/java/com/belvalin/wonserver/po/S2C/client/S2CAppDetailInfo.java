/*
 * Wrapper for an app detail reply, holding its one DBAppInfo under the field app, null until set.
 */
package com.belvalin.wonserver.po.S2C.client;

import com.belvalin.wonserver.po.DB.DBAppInfo;

/**
 * Reply of /channel/client/appdetailbyappkey.
 */
public class S2CAppDetailInfo {
	private DBAppInfo app;

	public DBAppInfo getApp() {
		return app;
	}

	public void setApp(DBAppInfo app) {
		this.app = app;
	}
}
