/*
 * Top level of the discover response, holding a version string, a total size string and the list
 * of groups, each with its own tiles.
 */
package com.belvalin.eshimin.find.meta;

import java.util.List;

/**
 * 发现接口返回最顶层的内容
 * 
 */
public class FindListMeta {

	private String version;

	/**
	 * totalSize is a String, unlike the int groupSize of each group, so any arithmetic needs a
	 * parse first.
	 */
	private String totalSize;

	private List<FindListGroupMeta> groupinfos;


	public FindListMeta() {

		super();
	}

	public FindListMeta(String version, String totalSize, List<FindListGroupMeta> groupinfos) {

		super();
		this.version = version;
		this.totalSize = totalSize;
		this.groupinfos = groupinfos;
	}

	public List<FindListGroupMeta> getGroupinfos() {

		return groupinfos;
	}

	public String getTotalSize() {

		return totalSize;
	}

	public String getVersion() {

		return version;
	}

	public void setGroupinfos(List<FindListGroupMeta> groupinfos) {

		this.groupinfos = groupinfos;
	}

	public void setTotalSize(String totalSize) {

		this.totalSize = totalSize;
	}

	public void setVersion(String version) {

		this.version = version;
	}
}
