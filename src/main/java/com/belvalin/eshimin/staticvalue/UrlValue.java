package com.belvalin.eshimin.staticvalue;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;

/**
 * Web pages the eshimin screens open.
 */
public class UrlValue {
	/** 纳税查询 */
	public static String TAXURL = AppConfig.serverUrl + "/tax/query";
}
