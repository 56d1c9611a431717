package mobi.welvoria.apps.android.shsmy.phone.sb.utils;

import org.apache.http.NameValuePair;

import java.util.List;

/**
 * HTTP calls of the booking screens: the reply body as text, or null on any failure.
 */
public class BookingHttpClient {

	public static String get(String url) {
		return HttpUtil.get(url);
	}

	public static String doGet(String url) {
		return HttpUtil.get(url);
	}

	public static String doPost(String url) {
		return HttpUtil.post(url, null);
	}

	public static String sendRequest(String url, List<NameValuePair> params) {
		return HttpUtil.post(url, params);
	}
}
