package mobile.wonders.wdyun.po;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.LinkedHashMap;

import mobile.wonders.wdyun.context.SystemContext;

/**
 * The Octopus platform user of this device: the app's user id and channel, and the platform id
 * the gateway gives back (/login/client/regbychannel). The current user is kept as JSON in the
 * preferences "octopus_user" and sent as headers on every gateway request.
 */
public class UserInfo {
	private static final String PREFS = "octopus_user";
	private static final String KEY_CURRENT = "current";

	private String userid; // 接入方用户ID
	private String channelid; // 渠道ID
	private String platformid; // 平台用户ID
	private String deviceid;
	private String clienttoken;
	private String phone;

	/**
	 * The saved current user, or null when none was saved yet.
	 */
	public static UserInfo resume() {
		Context context = SystemContext.getInstance().getContext();
		if (context == null) {
			return null;
		}
		String json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CURRENT, null);
		if (json == null) {
			return null;
		}
		return new Gson().fromJson(json, UserInfo.class);
	}

	public void saveAsCurrentUser() {
		Context context = SystemContext.getInstance().getContext();
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
		editor.putString(KEY_CURRENT, new Gson().toJson(this));
		editor.commit();
	}

	/**
	 * 网络请求header
	 */
	public LinkedHashMap<String, String> getHeaderMap() {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("channelid", channelid);
		map.put("uid", userid);
		map.put("platformid", platformid);
		map.put("deviceid", deviceid);
		map.put("clienttoken", clienttoken);
		return map;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getChannelid() {
		return channelid;
	}

	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}

	public String getPlatformid() {
		return platformid;
	}

	public void setPlatformid(String platformid) {
		this.platformid = platformid;
	}

	public String getDeviceid() {
		return deviceid;
	}

	public void setDeviceid(String deviceid) {
		this.deviceid = deviceid;
	}

	public String getClienttoken() {
		return clienttoken;
	}

	public void setClienttoken(String clienttoken) {
		this.clienttoken = clienttoken;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
