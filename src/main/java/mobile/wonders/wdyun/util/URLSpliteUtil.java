package mobile.wonders.wdyun.util;

import java.net.URLEncoder;

import mobile.wonders.wdyun.po.UserInfo;

/**
 * Adds the service id and the current platform user id to a service page address, so the page
 * knows who opens it. An address that already carries them is left as it is.
 */
public class URLSpliteUtil {
	public static String getUrlWithUid(String url, String sid) {
		if (url == null || url.contains("uid=")) {
			return url;
		}
		UserInfo user = UserInfo.resume();
		String uid = user == null ? null : user.getPlatformid();
		StringBuilder sb = new StringBuilder(url);
		sb.append(url.contains("?") ? "&" : "?");
		try {
			sb.append("sid=").append(URLEncoder.encode(sid == null ? "" : sid, "UTF-8"));
			sb.append("&uid=").append(URLEncoder.encode(uid == null ? "" : uid, "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
}
