/*
 * Holds one parsed traffic reply as strings: release time, info text, image size, image data and
 * road code. RealTimeTrafficService.parseXML fills all of these except name.
 */
package com.belvalin.eshimin.car.meta;

public class RealTimeTrafficInfo {
	private String releasetime;	//发布时间
	private String info;
	private String imagesize;
	/**
	 * The text content of the reply's imagedata element, stored as received without decoding.
	 */
	private String imagedata;
	private String name;
	private String code;

	public String getCode() {
		return code;
	}

	public String getImagedata() {
		return imagedata;
	}

	public String getImagesize() {
		return imagesize;
	}

	public String getInfo() {
		return info;
	}
	
	public String getName() {
		return name;
	}
	public String getReleasetime() {
		return releasetime;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
	public void setImagedata(String imagedata) {
		this.imagedata = imagedata;
	}
	
	public void setImagesize(String imagesize) {
		this.imagesize = imagesize;
	}
	
	public void setInfo(String info) {
		this.info = info;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setReleasetime(String releasetime) {
		this.releasetime = releasetime;
	}
	
}
