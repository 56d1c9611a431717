/*
 * Sends HTTP requests and returns the reply body as text. get and request hand off to
 * HttpUpDownUtil; post builds its own Apache client for each call, takes its timeouts from
 * HttpUpDownUtil's constants, and returns null on any exception.
 */
package mobi.welvoria.apps.android.shsmy.phone.utils;

import com.welvoria.mobile.base.core.util.http.HttpUpDownUtil;

import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;

/**
 * Plain GET/POST returning the reply text, or null on failure.
 */
public class HttpUtil {

	public static String get(String url) {
		return HttpUpDownUtil.downWithGetMethod(url, null, null);
	}

	/**
	 * POSTs the pairs as a UTF-8 form.
	 */
	public static String post(String url, List<NameValuePair> params) {
		// A fresh client is made for each call, and the finally block shuts its connection manager
		// down after success or failure.
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,
					HttpUpDownUtil.REQUERT_TIMEOUT);
			client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
					HttpUpDownUtil.REQUERT_OS_TIMEOUT);
			HttpPost post = new HttpPost(url);
			post.setHeader("user-agent", "android");
			// A null list sends a POST with no body.
			if (params != null) {
				post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			}
			HttpResponse response = client.execute(post);
			// There is no status check, so an error page's body is returned like any other reply.
			return EntityUtils.toString(response.getEntity(), "UTF-8");
		} catch (Exception e) {
			AppLogger.log("post failed: " + url + " " + e);
			return null;
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	/**
	 * POSTs the map as a form with the given headers (may be null).
	 */
	public static String request(String url, Map<String, String> params, Map<String, String> headers) {
		return HttpUpDownUtil.downWithPostMethod(url, params, headers);
	}
}
