/*
 * Wrapper for a service detail reply, holding its one DBServiceInfo under the field service, null
 * until set.
 */
package com.belvalin.wonserver.po.S2C.client;

import com.belvalin.wonserver.po.DB.DBServiceInfo;

/**
 * Reply of /channel/client/servicedetailbyappkey.
 */
public class S2CServiceDetailInfo {
	private DBServiceInfo service;

	public DBServiceInfo getService() {
		return service;
	}

	public void setService(DBServiceInfo service) {
		this.service = service;
	}
}
