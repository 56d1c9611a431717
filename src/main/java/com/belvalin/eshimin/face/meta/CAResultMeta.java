/*
 * Plain holder for one CA verification result: seven string fields, each with a getter and setter
 * and no other logic, so every field stays null until its setter is called.
 */
package com.belvalin.eshimin.face.meta;

/**
 * Ca认证结果内容
 * 
 */
public class CAResultMeta {

	private String idCard;

	private String phone;

	/**
	 * The two photo fields are independent strings, and nothing here checks their content or
	 * whether both are present.
	 */
	private String photoNegative;

	/**
	 * The accessors keep the spelling photoPostive, so a bean-style mapper sees the property under
	 * that exact name.
	 */
	private String photoPostive;

	private String realName;

	private String resultInfo;

	private String userName;

	public String getIdCard() {

		return idCard;
	}

	public String getPhone() {

		return phone;
	}

	public String getPhotoNegative() {

		return photoNegative;
	}

	public String getPhotoPostive() {

		return photoPostive;
	}

	public String getRealName() {

		return realName;
	}

	public String getResultInfo() {

		return resultInfo;
	}

	public String getUserName() {

		return userName;
	}

	public void setIdCard(String idCard) {

		this.idCard = idCard;
	}

	public void setPhone(String phone) {

		this.phone = phone;
	}

	public void setPhotoNegative(String photoNegative) {

		this.photoNegative = photoNegative;
	}

	public void setPhotoPostive(String photoPostive) {

		this.photoPostive = photoPostive;
	}

	public void setRealName(String realName) {

		this.realName = realName;
	}

	public void setResultInfo(String resultInfo) {

		this.resultInfo = resultInfo;
	}

	public void setUserName(String userName) {

		this.userName = userName;
	}
}
