/*
 * Bean that the update server's JSON reply is parsed into; its property names match the JSON keys.
 */
package com.welvoria.mobile.base.core.service.update;

/**
 * @类描述:升级信息 {versionname, msg, forced, url}
 */
public class UpdateInfo {
	/**
	 * Compared against the installed version by CheckUpdateService.isNewer.
	 */
	private String versionname;
	private String msg;
	/**
	 * forced is held as a String, so callers compare its text.
	 */
	private String forced;
	private String url;

	public String getVersionname() {
		return versionname;
	}

	public void setVersionname(String versionname) {
		this.versionname = versionname;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public String getForced() {
		return forced;
	}

	public void setForced(String forced) {
		this.forced = forced;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
