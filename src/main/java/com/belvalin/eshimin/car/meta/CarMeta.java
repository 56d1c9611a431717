/*
 * Carries one CarListAdapter row: left and right text, an image resource id and an optional url.
 * The three-argument constructor leaves url null. The getters and setters read and write the
 * fields directly.
 */
package com.belvalin.eshimin.car.meta;

public class CarMeta {
	private String leftword;
	private String rightword;
	private int imagesource;
	private String url;
	public CarMeta(String leftword, String rightword, int imagesource) {
		this.leftword = leftword;
		this.rightword = rightword;
		this.imagesource = imagesource;
		
	}
	public CarMeta(String leftword, String rightword, int imagesource,String url) {
		this.leftword = leftword;
		this.rightword = rightword;
		this.imagesource = imagesource;
		this.url=url;
	}
	public int getImagesource() {
		return imagesource;
	}
	public String getLeftword() {
		return leftword;
	}
	public String getRightword() {
		return rightword;
	}
	
	public String getUrl() {
		return url;
	}
	public void setImagesource(int imagesource) {
		this.imagesource = imagesource;
	}
	public void setLeftword(String leftword) {
		this.leftword = leftword;
	}
	public void setRightword(String rightword) {
		this.rightword = rightword;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	
}
