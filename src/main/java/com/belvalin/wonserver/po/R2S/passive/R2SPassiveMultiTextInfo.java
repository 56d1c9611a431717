package com.belvalin.wonserver.po.R2S.passive;

import java.util.List;

/**
 * A passive reply made of articles (title, description, picture, link).
 */
public class R2SPassiveMultiTextInfo {
	private List<R2SPassiveArticleInfo> articles;

	public List<R2SPassiveArticleInfo> getArticles() {
		return articles;
	}

	public void setArticles(List<R2SPassiveArticleInfo> articles) {
		this.articles = articles;
	}
}
