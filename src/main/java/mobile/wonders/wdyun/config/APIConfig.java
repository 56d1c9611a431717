package mobile.wonders.wdyun.config;

public class APIConfig {
	public static String BASE_URL = "http://203.0.113.10:8093/octopus_clientgateway";

	public static String BASE_DATA_URL = "http://203.0.113.10:8093/octopus_openapi";

	public static String BASE_DIR = "w3yun";

	public static String CHANNALID = "YOUR_CHANNEL_ID";

	public static String APP_KEY = "YOUR_APP_KEY";

}
