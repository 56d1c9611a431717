package com.belvalin.wonserver.po.C2S;

/**
 * A text message the client sends to a service (C2S). Sent as JSON in the "json" field of
 * /client/toremote, and kept as JSON in the local dialog history.
 */
public class C2STextInfo {
	private String serverId; // 服务ID
	private String deviceId; // 平台用户ID
	private String createtime; // 发送时间（毫秒）
	private String msg; // 文字内容

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}
}
