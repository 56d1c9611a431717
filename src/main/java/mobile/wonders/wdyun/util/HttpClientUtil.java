/*
 * Sends GET or POST requests through HttpURLConnection with shared setup. open applies timeouts
 * and non-null headers, encode builds the form or query string, and read checks the status and
 * returns the body. Each public method sets the request method before calling read, which fetches
 * the status and the body.
 */
package mobile.wonders.wdyun.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * HTTP calls of the Octopus services. Fields go as a form (POST) or a query (GET), headers as
 * request headers; the reply body is returned as text. A reply other than 200 throws.
 */
public class HttpClientUtil {
	private static final int TIMEOUT = 15000;

	/**
	 * Checks for a connected active network. A null context or a missing service counts as
	 * offline.
	 */
	public static boolean isNetworkAvailable(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static String downWithGetMethod(String url, LinkedHashMap<String, String> params,
			LinkedHashMap<String, String> headers) throws Exception {
		// Params with null values are dropped. A url that already has a ? gets the query joined
		// with &, so p?x=1 with {a=2} becomes p?x=1&a=2, and an empty query leaves the url
		// unchanged.
		String query = encode(params);
		if (query.length() > 0) {
			url += (url.contains("?") ? "&" : "?") + query;
		}
		HttpURLConnection conn = open(url, headers);
		conn.setRequestMethod("GET");
		return read(conn);
	}

	public static String downWithPostMethod(String url, LinkedHashMap<String, String> params,
			LinkedHashMap<String, String> headers) throws Exception {
		HttpURLConnection conn = open(url, headers);
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
		// The body is the same encoded string a GET would put in its query. The output stream is
		// written and closed before read asks for the status.
		OutputStream out = conn.getOutputStream();
		out.write(encode(params).getBytes("UTF-8"));
		out.close();
		return read(conn);
	}

	private static HttpURLConnection open(String url, LinkedHashMap<String, String> headers) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		if (headers != null) {
			for (Map.Entry<String, String> e : headers.entrySet()) {
				// Headers with null values are skipped, so a map with unset entries, such as one
				// from UserInfo.getHeaderMap, sends only the set ones.
				if (e.getValue() != null) {
					conn.setRequestProperty(e.getKey(), e.getValue());
				}
			}
		}
		return conn;
	}

	/**
	 * Keys and values are URL-encoded in UTF-8 and joined in insertion order, and entries with
	 * null values are left out. For example, {a=1, b=null, c=x y} gives a=1&c=x+y. Null or empty
	 * params give an empty string.
	 */
	private static String encode(LinkedHashMap<String, String> params) throws Exception {
		StringBuilder sb = new StringBuilder();
		if (params != null) {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (e.getValue() == null) {
					continue;
				}
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		}
		return sb.toString();
	}

	private static String read(HttpURLConnection conn) throws Exception {
		try {
			int code = conn.getResponseCode();
			// Any non-200 status throws with the code and the url, and the finally block still
			// disconnects.
			if (code != HttpURLConnection.HTTP_OK) {
				throw new Exception("HTTP " + code + " " + conn.getURL());
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				bos.write(buf, 0, n);
			}
			in.close();
			// The full body is buffered in memory and decoded as UTF-8.
			return bos.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
