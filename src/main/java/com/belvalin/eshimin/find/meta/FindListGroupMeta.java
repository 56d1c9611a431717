/*
 * Second level of the discover response: a group id and size plus the list of detail tiles in that
 * group. FindListMeta holds a list of these.
 */
package com.belvalin.eshimin.find.meta;

import java.util.List;

/**
 * 第二级分组：包括里面所包含的集合
 * 
 */
public class FindListGroupMeta {

	/**
	 * groupSize is stored on its own and nothing keeps it equal to the size of groupDetailInfos.
	 */
	private int groupSize;

	private int groupId;

	private List<FindListGroupDetailMeta> groupDetailInfos;


	public FindListGroupMeta() {

		super();
	}

	/**
	 * The list is kept by reference, so later changes to the caller's list show up here.
	 */
	public FindListGroupMeta(int groupSize, int groupId, List<FindListGroupDetailMeta> groupDetailInfos) {

		super();
		this.groupSize = groupSize;
		this.groupId = groupId;
		this.groupDetailInfos = groupDetailInfos;
	}

	public List<FindListGroupDetailMeta> getGroupDetailInfos() {

		return groupDetailInfos;
	}

	public int getGroupId() {

		return groupId;
	}

	public int getGroupSize() {

		return groupSize;
	}

	public void setGroupDetailInfos(List<FindListGroupDetailMeta> groupDetailInfos) {

		this.groupDetailInfos = groupDetailInfos;
	}

	public void setGroupId(int groupId) {

		this.groupId = groupId;
	}

	public void setGroupSize(int groupSize) {

		this.groupSize = groupSize;
	}

	@Override
	public String toString() {

		// For a standard List each tile prints through its own toString; a null list prints as
		// null.
		return "FindListGroupMeta [groupSize=" + groupSize + ", groupId=" + groupId + ", groupDetailInfos=" + groupDetailInfos + "]";
	}
}
