/*
 * Wrapper for an app list reply: the DBAppInfo entries under apps, stored as given and null until
 * set.
 */
package com.belvalin.wonserver.po.S2C.client;

import com.belvalin.wonserver.po.DB.DBAppInfo;

import java.util.List;

/**
 * Reply of /channel/client/applist and applistbykey.
 */
public class S2CAppListInfo {
	private List<DBAppInfo> apps;

	public List<DBAppInfo> getApps() {
		return apps;
	}

	public void setApps(List<DBAppInfo> apps) {
		this.apps = apps;
	}
}
