/*
 * Serializable bean for one application, with string fields for id, name, icon address, size,
 * description and version; being Serializable, it can travel in an Intent extra.
 */
package com.belvalin.wonserver.po.DB;

import java.io.Serializable;

/**
 * One application as the open API describes it (appdetailbyappkey, applist).
 */
public class DBAppInfo implements Serializable {
	/**
	 * Fixed at 1, so adding or removing fields keeps older serialized forms readable; change it
	 * only to reject them.
	 */
	private static final long serialVersionUID = 1L;
	private String aId; // 应用ID
	private String appName;
	private String appImg; // 图标地址
	private String appSize;
	private String des; // 描述
	private String version;

	public String getaId() {
		return aId;
	}

	public void setaId(String aId) {
		this.aId = aId;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getAppImg() {
		return appImg;
	}

	public void setAppImg(String appImg) {
		this.appImg = appImg;
	}

	public String getAppSize() {
		return appSize;
	}

	public void setAppSize(String appSize) {
		this.appSize = appSize;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
}
