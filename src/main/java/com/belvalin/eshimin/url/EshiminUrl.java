/*
 * Builds the home-data addresses on AppConfig.serverUrl through one lazily made instance; each
 * getter concatenates at call time, so a changed serverUrl shows in later calls.
 */
package com.belvalin.eshimin.url;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;

/**
 * 首页数据的地址: 广告、核心业务、全部业务、用户自定义常用业务(后接/加密用户名)
 */
public class EshiminUrl {
	private static EshiminUrl eshiminUrl;

	private EshiminUrl() {
	}

	public static EshiminUrl getInstance() {
		if (eshiminUrl == null) {
			eshiminUrl = new EshiminUrl();
		}
		return eshiminUrl;
	}

	public String getADUrl() {
		return AppConfig.serverUrl + "/app/ad";
	}

	public String getChannelUrl() {
		return AppConfig.serverUrl + "/app/channel/core";
	}

	public String getAllChannelUrl() {
		return AppConfig.serverUrl + "/app/channel/all";
	}

	public String getUserChannelUrl() {
		return AppConfig.serverUrl + "/app/channel/user";
	}
}
