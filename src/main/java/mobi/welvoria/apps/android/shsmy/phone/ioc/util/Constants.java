package mobi.welvoria.apps.android.shsmy.phone.ioc.util;

import com.baidu.mapapi.model.LatLng;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;

public class Constants {
	/** Map centre when no location is known (People's Square, Shanghai). */
	public static final LatLng SHANGHAI = new LatLng(31.230416, 121.473701);
	/** User server: GET {this}{username}?access_token={token} answers the real-name info (UserShmail). */
	public static final String USER_SERVER_FOR_TEST = AppConfig.serverUrl + "/ioc/user/";
}
