/*
 * Describes one person for the face module, with name, mobile phone, face photo and ID; fastjson
 * reads each getter under the capitalized key named in its annotation.
 */
package com.belvalin.eshimin.face.meta;

import com.alibaba.fastjson.annotation.JSONField;

public class PersonMeta {

	private String FacePhoto;

	private String Mobilephone;

	private String PersonID;

	private String PersonName;

	/**
	 * Three fields default to empty strings, but PersonID is not set here and stays null until
	 * setPersonID is called.
	 */
	public PersonMeta() {

		this.PersonName = "";
		this.Mobilephone = "";
		this.FacePhoto = "";
	}

	@JSONField(name = "FacePhoto")
	public String getFacePhoto() {

		return FacePhoto;
	}

	@JSONField(name = "Mobilephone")
	public String getMobilephone() {

		return Mobilephone;
	}

	@JSONField(name = "PersonID")
	public String getPersonID() {

		return PersonID;
	}

	@JSONField(name = "PersonName")
	public String getPersonName() {

		return PersonName;
	}

	public void setFacePhoto(String facePhoto) {

		FacePhoto = facePhoto;
	}

	public void setMobilephone(String mobilephone) {

		Mobilephone = mobilephone;
	}

	public void setPersonID(String personID) {

		PersonID = personID;
	}

	public void setPersonName(String personName) {

		PersonName = personName;
	}
}
