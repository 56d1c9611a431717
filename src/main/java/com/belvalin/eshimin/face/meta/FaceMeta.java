/*
 * Holds a face photo string and an extension string, both starting as empty strings rather than
 * null; fastjson writes them under the capitalized keys FacePhoto and Extend.
 */
package com.belvalin.eshimin.face.meta;

import com.alibaba.fastjson.annotation.JSONField;

public class FaceMeta {

	private String FacePhoto;

	private String Extend;

	public FaceMeta() {

		this.FacePhoto = "";
		this.Extend = "";
	}

	@JSONField(name = "Extend")
	public String getExtend() {

		return Extend;
	}

	@JSONField(name = "FacePhoto")
	public String getFacePhoto() {

		return FacePhoto;
	}

	public void setExtend(String extend) {

		Extend = extend;
	}

	public void setFacePhoto(String facePhoto) {

		FacePhoto = facePhoto;
	}
}
