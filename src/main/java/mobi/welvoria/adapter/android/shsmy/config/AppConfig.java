package mobi.welvoria.adapter.android.shsmy.config;

import java.util.LinkedHashMap;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;

/**
 * The app's settings. Every server address is built from one setting, the system property
 * "shsmy.server" (default http://127.0.0.1:8080), keeping the path the code names. The switches
 * secureMode, tracingEnabled and useIntranet are read from "shsmy.secureMode", "shsmy.tracingEnabled"
 * and "shsmy.useIntranet" (default false).
 */
public class AppConfig {
	public static String serverUrl = System.getProperty("shsmy.server", "http://127.0.0.1:8080");
	public static String baseUrl = serverUrl;
	public static String localServerUrl = serverUrl;
	public static String devServerUrl = serverUrl;
	public static String checkUpdateUrl = serverUrl + "/api/app/version";
	public static String mailUrl = serverUrl + "/mail/login";
	public static String getPwdUrl = serverUrl + "/account/password/find";
	public static String userAgreementUrl = serverUrl + "/account/agreement";
	public static String helpUrl = serverUrl + "/help";
	public static String bbsUrl = serverUrl + "/bbs";
	public static String gatewayUrl = serverUrl + "/gateway/pay?username=";
	public static String billingUrl = serverUrl + "/billing";

	public static String weixinAppId = "YOUR_WEIXIN_APP_ID";
	public static String weixinAppSecret = "YOUR_WEIXIN_APP_SECRET";
	public static String appIdNumber = "YOUR_APP_ID_NUMBER";
	public static String appKey = "changeme";
	public static String channelId = "android";
	public static String sdAppRoot = "shsmy";
	public static String communityName = "";

	/** Switches the SSO ticket check and CAS logout on. */
	public static boolean logEnabled = true;
	/** Shows the guide on every start. */
	public static boolean verboseLog = false;
	/** Turns on the face / CA real-person checks. */
	public static boolean tracingEnabled = Boolean.getBoolean("shsmy.tracingEnabled");
	public static boolean featureEnabled = true;
	public static boolean secureMode = Boolean.getBoolean("shsmy.secureMode");
	public static boolean useProdHost = ConfigFactory.useProdHost;
	public static boolean useLocalServer = false;
	public static boolean useIntranet = Boolean.getBoolean("shsmy.useIntranet");
	public static boolean stagingMode = false;
	public static boolean skipUpdate = false;
	public static boolean cacheEnabled = false;
	public static boolean portalFirst = true;

	public static long blockInfoTime = 60000;
	public static long imgIntervalTime = 5000;
	public static long userInfoTime = 60000;
	public static long refreshDelay = 3000;

	/** The parameters every request carries: the app key and, once logged in, the user's token. */
	public static LinkedHashMap<String, String> getTokenParams() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("appkey", appKey);
		UserInfo user = UserSessionManager.getInstance().loadUserInfo();
		if (user != null && user.getToken() != null) {
			params.put("token", user.getToken());
		}
		return params;
	}

	public static boolean isTestMode() {
		return !useProdHost;
	}

	public static boolean isIntranetMode() {
		return useIntranet;
	}

	public static boolean isOfflineMode() {
		return useLocalServer;
	}

	public static String getLoginName() {
		UserInfo user = UserSessionManager.getInstance().loadUserInfo();
		return user == null ? null : user.getUsername();
	}

	public static String getUserName() {
		UserInfo user = UserSessionManager.getInstance().loadUserInfo();
		return user == null ? null : user.getName();
	}

	public static String getIdCard() {
		UserInfo user = UserSessionManager.getInstance().loadUserInfo();
		return user == null ? null : user.getIdcard();
	}
}
