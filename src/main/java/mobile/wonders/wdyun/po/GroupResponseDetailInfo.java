/*
 * Pairs one service from a group broadcast with the response it gave, as two plain fields with
 * getters and setters. GroupResponseInfo holds a list of these.
 */
package mobile.wonders.wdyun.po;

import com.belvalin.wonserver.po.DB.DBServiceInfo;
import com.belvalin.wonserver.po.S2C.client.S2CServiceResponseInfo;

/**
 * One service's answer to a group broadcast.
 */
public class GroupResponseDetailInfo {
	private DBServiceInfo service;
	private S2CServiceResponseInfo response;

	public DBServiceInfo getService() {
		return service;
	}

	public void setService(DBServiceInfo service) {
		this.service = service;
	}

	public S2CServiceResponseInfo getResponse() {
		return response;
	}

	public void setResponse(S2CServiceResponseInfo response) {
		this.response = response;
	}
}
