/*
 * Wrapper for a service list reply: the DBServiceInfo entries under services, stored as given, not
 * copied, and null until set.
 */
package com.belvalin.wonserver.po.S2C.client;

import com.belvalin.wonserver.po.DB.DBServiceInfo;

import java.util.List;

/**
 * Reply of /channel/client/servicelist and servicelistbykey.
 */
public class S2CServiceListInfo {
	private List<DBServiceInfo> services;

	public List<DBServiceInfo> getServices() {
		return services;
	}

	public void setServices(List<DBServiceInfo> services) {
		this.services = services;
	}
}
