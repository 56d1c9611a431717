/*
 * Both calls go through request. It opens an HttpURLConnection with 15-second connect and read
 * timeouts, writes an optional form body and reads the whole reply as UTF-8 text. Any status other
 * than 200 and any exception both give null, so callers cannot tell a network error from a server
 * error.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.utils;

import android.util.Log;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Plain HTTP for the booking backend: the reply body as text, or null on any failure.
 */
public class HttpUtil {

	public static String get(String url) {
		return request("GET", url, null);
	}

	public static String post(String url, List<NameValuePair> params) {
		StringBuilder body = new StringBuilder();
		try {
			if (params != null) {
				for (NameValuePair pair : params) {
					// A separator goes only between pairs, so [(a,1),(b,"x y")] becomes a=1&b=x+y.
					if (body.length() > 0) {
						body.append('&');
					}
					// A null value is sent as an empty one, so the name is still present.
					body.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
							.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
				}
			}
		} catch (java.io.UnsupportedEncodingException e) {
			return null;
		}
		return request("POST", url, body.toString());
	}

	static String request(String method, String url, String form) {
		HttpURLConnection conn = null;
		try {
			// Non-ASCII text in the URL (a search keyword) is sent percent-encoded as UTF-8.
			conn = (HttpURLConnection) new URL(new java.net.URI(url).toASCIIString()).openConnection();
			conn.setRequestMethod(method);
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			// GET passes a null form, so only POST writes a body; post with null params still
			// sends an empty body with the form content type.
			if (form != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(form.getBytes("UTF-8"));
				out.close();
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		} catch (Exception e) {
			Log.e("HttpUtil", method + " " + url + " failed: " + e.getMessage());
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
