/*
 * Plain bean for a credit report summary: four string fields with getters and setters, none
 * checked, all null until set.
 */
package com.belvalin.eshimin.persionalcredit;

/**
 * 信用报告的概要：查询编号、证件号码、生成时间和姓名。
 */
public class UserCreditDetailInfo {

	private String cxbh;
	private String zjhm;
	private String creatTime;
	private String name;

	public String getCxbh() {
		return cxbh;
	}

	public void setCxbh(String cxbh) {
		this.cxbh = cxbh;
	}

	public String getZjhm() {
		return zjhm;
	}

	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}

	public String getCreatTime() {
		return creatTime;
	}

	public void setCreatTime(String creatTime) {
		this.creatTime = creatTime;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		// Prints every field, including zjhm and name, so this string carries the user's identity
		// wherever it is logged.
		return "UserCreditDetailInfo [cxbh=" + cxbh + ", zjhm=" + zjhm + ", creatTime=" + creatTime + ", name=" + name + "]";
	}
}
