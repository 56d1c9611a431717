package com.belvalin.eshimin.face.meta;

import com.a.a.a.b;

public class PersonMeta {

	private String FacePhoto;

	private String Mobilephone;

	private String PersonID;

	private String PersonName;

	/**
	 * PersonName, Mobilephone and FacePhoto start as empty strings, but PersonID stays null until
	 * setPersonID is called.
	 */
	public PersonMeta() {

		this.PersonName = "";
		this.Mobilephone = "";
		this.FacePhoto = "";
	}

	@b(b = "FacePhoto")
	public String getFacePhoto() {

		return FacePhoto;
	}

	@b(b = "Mobilephone")
	public String getMobilephone() {

		return Mobilephone;
	}

	@b(b = "PersonID")
	public String getPersonID() {

		return PersonID;
	}

	@b(b = "PersonName")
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
