/*
 * Bean for one article of a multi-text reply: title, description, picture address and link, all
 * strings, null until set and never checked.
 */
package com.belvalin.wonserver.po.R2S.passive;

/**
 * One article of a passive multi-text reply.
 */
public class R2SPassiveArticleInfo {
	private String title;
	private String description;
	private String picurl;
	private String url;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
