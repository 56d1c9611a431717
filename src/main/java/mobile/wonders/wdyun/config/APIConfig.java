/*
 * Holds the base gateway and open API addresses and the channel, key and directory settings as
 * mutable static strings.
 */
package mobile.wonders.wdyun.config;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;

public class APIConfig {
	/**
	 * Built once when this class is initialized, so a later change to AppConfig.serverUrl does not
	 * update these URLs.
	 */
	public static String BASE_URL = AppConfig.serverUrl + "/octopus_clientgateway";

	public static String BASE_DATA_URL = AppConfig.serverUrl + "/octopus_openapi";

	public static String BASE_DIR = "w3yun";

	public static String CHANNALID = "YOUR_CHANNEL_ID";

	public static String APP_KEY = "YOUR_APP_KEY";

}
