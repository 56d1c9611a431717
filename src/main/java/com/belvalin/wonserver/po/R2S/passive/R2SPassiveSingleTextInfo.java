package com.belvalin.wonserver.po.R2S.passive;

/**
 * A passive reply made of one text (may hold HTML).
 */
public class R2SPassiveSingleTextInfo {
	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
