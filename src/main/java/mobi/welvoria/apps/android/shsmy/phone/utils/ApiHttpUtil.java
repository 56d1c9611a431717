/*
 * Static helpers that send HTTP GET, POST and PUT requests with the Apache HttpClient and return
 * the response as bytes, as a decoded string, or as a file on disk. Each request builds its own
 * DefaultHttpClient. It sets connectTimeout and a socket timeout, adds the caller's headers, a
 * fixed user-agent and the shared cookie string, and shuts the client's connection manager down in
 * finally. The String methods are thin layers: they pick a default timeout, call a bytes method
 * and decode the result with responseCharset, passing null through. Session state lives only in
 * the static cookie field, which every request reads and which successful requests overwrite with
 * the cookies the server set, so all callers share one session string.
 */
package mobi.welvoria.apps.android.shsmy.phone.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;

public class ApiHttpUtil {

	/**
	 * Log tag for the header and parameter traces written with Log.e below.
	 */
	private static String TAG = "HttpUpDownUtil";
	public static int TYPE_FORM = 1;
	public static int TYPE_BODY = 2;
	public static int TYPE_STREAM = 3;
	/**
	 * Charset for every bytes-to-String conversion in the wrappers and in putFormText; request
	 * bodies are encoded with a literal UTF-8 instead.
	 */
	public static String responseCharset = "utf-8";
	public static String requestCharset = "utf-8";
	/**
	 * Shared session value, null until a response sets cookies. It is sent as the Cookie header
	 * whenever it is non-empty and is replaced by the cookies gathered after a request; for
	 * example, cookies a=1 and b=2 become "a=1; b=2".
	 */
	public static String cookie = null;
	public static String jsessionId = null;
	// 10s连接超时
	public static int connectTimeout = 10000;
	// 普通30s读取超时
	public static int socketTimeout = 30000;
	public static int longSocketTimeout = 60000;
	public static int maxBodySize = 200000;

	/*
	 * 
	 * 上传/下载文件
	 */

	public static String postStreamString(String url, InputStream inputStream,
			long length, Map<String, String> headers, int socketTimeout) {
		// postStreamBytes returns null on any exception, so null here means the request failed; a
		// decoding failure also ends in null after the stack trace.
		byte[] value = postStreamBytes(url, inputStream, length, headers,
				socketTimeout);
		String retVal = null;
		if (value != null) {
			try {
				retVal = new String(value, responseCharset);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return retVal;
	}

	public static String postBodyString(String postUrl, String requestBody,
			Map<String, String> headers) {
		// Uses the static socketTimeout default as the read timeout; postBodyStringTimeout lets a
		// caller pass a longer one.
		return postBodyStringTimeout(postUrl, requestBody, headers,
				socketTimeout);
	}

	public static String postBodyStringTimeout(String postUrl,
			String requestBody, Map<String, String> headers, final int timeout) {
		byte[] value = postBodyBytes(postUrl, requestBody, headers, timeout);
		String retVal = null;
		if (value != null) {
			try {
				// postBodyBytes returns the body for any status code, so an error page is decoded
				// and returned like a normal reply.
				retVal = new String(value, responseCharset);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return retVal;
	}

	public static String get(String baseUrl,
			Map<String, String> paraMap, Map<String, String> headers) {
		// Alias for getString; null means a non-200 status or an exception inside getBytes.
		return getString(baseUrl, paraMap, headers);
	}

	public static String submit(String baseUrl,
			Map<String, String> paraMap, Map<String, String> headers) {
		// Alias for postFormString, which goes through postFormStringTimeout to postFormBytes.
		return postFormString(baseUrl, paraMap, headers);
	}

	public static String getString(String baseUrl,
			Map<String, String> paraMap, Map<String, String> headers) {
		return getStringTimeout(baseUrl, paraMap, headers, socketTimeout);
	}

	public static String getStringTimeout(String baseUrl,
			Map<String, String> paraMap, Map<String, String> headers,
			final int timeout) {
		// getBytes builds the query string from paraMap, so these parameters never go in a request
		// body.
		byte[] value = getBytes(baseUrl, paraMap, headers, timeout);
		String retVal = null;
		if (value != null) {
			try {
				retVal = new String(value, responseCharset);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return retVal;
	}

	public static boolean isNetworkAvailable(Context context) {
		return true;
	}

	/**
	 * Posts the form and streams a 200 response's body to localPatch. Returns false for any other
	 * status, leaving the file untouched, or when an exception is thrown.
	 */
	public static boolean downloadFile(String url,
			Map<String, String> paraMap, Map<String, String> headers,
			String localPatch) {
		AppLogger.log("url=" + url);
		AppLogger.log("paraMap=" + paraMap);

		DefaultHttpClient httpClient = null;
		try {

			httpClient = new DefaultHttpClient();
			// The connect timeout always comes from the static field, and downloads also use the
			// static socketTimeout rather than a per-call value.
			httpClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, connectTimeout);
			httpClient.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, socketTimeout);
			HttpPost httppost = new HttpPost(url);
			// Set before the caller's headers, so a caller's user-agent entry replaces this one,
			// because setHeader overwrites a header with the same name.
			httppost.setHeader("user-agent", "android");
			if (headers != null) {
				for (String key : headers.keySet()) {
					String header = key.toString();
					// Entries with an empty key are skipped.
					if (header == null || header.equalsIgnoreCase(""))
						continue;
					httppost.setHeader(header, headers.get(header));
					Log.e(TAG, "header---" + header + ":" + headers.get(header));
				}
			}
			// Added after the caller's headers, so a non-empty shared cookie overrides any Cookie
			// entry the caller passed.
			if (cookie != null && !cookie.equalsIgnoreCase(""))
				httppost.setHeader("Cookie", cookie);
			// post参数
			if (paraMap != null && paraMap.size() > 0) {
				List<NameValuePair> paramList = new ArrayList<NameValuePair>();

				Set<Entry<String, String>> set = paraMap.entrySet();

				Iterator<Entry<String, String>> iterator = set.iterator();

				while (iterator.hasNext()) {

					Entry<String, String> mapentry = iterator
							.next();

					paramList.add(new BasicNameValuePair(mapentry.getKey(),
							mapentry.getValue()));

				}
				// Parameters are form-encoded as UTF-8 in map iteration order; a null or empty map
				// sends the POST with no body.
				UrlEncodedFormEntity postEntity = new UrlEncodedFormEntity(
						paramList, "UTF-8");
				httppost.setEntity(postEntity);
			}

			// 发送POST请求
			HttpResponse response = httpClient.execute(httppost);

			HttpEntity entity = response.getEntity();
			int statuscode = response.getStatusLine().getStatusCode();

			AppLogger.log("post:status:" + statuscode);
			// Checked before the body is read, so a non-200 reply never creates or truncates the
			// target file; the client is still shut down in finally.
			if (statuscode != 200) {
				return false;
			}
			InputStream input = null;
			input = entity.getContent();

			// 将接受的文件流写入到本地
			File file = new File(localPatch);

			// Creates missing parent folders. A path with no parent makes getParentFile return
			// null, and the resulting exception lands in the catch, so the method returns false.
			file.getParentFile().mkdirs();

			FileOutputStream output = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[1024];
				int len = 0;

				// Copies the stream in chunks of up to 1024 bytes until read returns -1 at end of
				// stream.
				while ((len = input.read(buffer)) != -1) {
					output.write(buffer, 0, len);
				}

				output.flush();
			} finally {
				// Closed on a failed read or write too, not only after a whole download.
				output.close();
				input.close();
			}

			// The client is new for each call, so its cookie store holds only cookies set during
			// this exchange; they are joined as name=value pairs separated by "; ".
			String returncookie = "";
			Iterator<Cookie> it = httpClient.getCookieStore().getCookies()
					.iterator();
			while (it.hasNext()) {
				// This local Cookie shadows the static cookie field only inside the loop body; the
				// comparison after the loop reads the static String again.
				Cookie cookie = it.next();
				if (returncookie.equalsIgnoreCase(""))
					returncookie += cookie.getName() + "=" + cookie.getValue();
				else
					returncookie += "; " + cookie.getName() + "="
							+ cookie.getValue();
			}
			// The shared cookie changes only when the server set at least one cookie and the
			// joined text differs ignoring case. equalsIgnoreCase(null) is false, so the first
			// non-empty result always replaces a null field.
			if (!returncookie.equalsIgnoreCase("")
					&& !returncookie.equalsIgnoreCase(cookie))
				cookie = returncookie;

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// Runs on every exit path, including the early false return, and releases the
			// connections this call opened.
			httpClient.getConnectionManager().closeExpiredConnections();
			httpClient.getConnectionManager().shutdown();
		}
		return true;

	}

	public static String postFormString(String baseUrl,
			Map<String, String> paraMap, Map<String, String> headers) {
		return postFormStringTimeout(baseUrl, paraMap, headers, socketTimeout);
	}

	public static byte[] postStreamBytes(String postUrl,
			InputStream inputStream, long length, Map<String, String> headers,
			int soTimeout) {
		// Marks the start of a stream upload in the log; the matching end time and duration are
		// logged after the cookies are read.
		Log.e(TAG, "    ## byte postMethod start ####");
		AppLogger.log(postUrl);
		DefaultHttpClient httpClient = null;
		byte[] returnByte = null;
		try {
			httpClient = new DefaultHttpClient();
			httpClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, connectTimeout);
			httpClient.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, soTimeout);
			// Start of the timing that is logged as "Use Time", in milliseconds, once the body and
			// cookies have been processed.
			long startTime = new Date().getTime();
			HttpPost httppost = new HttpPost(postUrl);
			httppost.setHeader("user-agent", "android");
			if (headers != null) {
				for (String key : headers.keySet()) {
					String header = key.toString();
					if (header == null || header.equalsIgnoreCase(""))
						continue;
					httppost.setHeader(header, headers.get(header));
				}
			}
			if (cookie != null && !cookie.equalsIgnoreCase(""))
				httppost.setHeader("Cookie", cookie);
			// A null stream sends the POST with no entity; otherwise length is passed through as
			// the entity's content length.
			if (inputStream != null)
				httppost.setEntity(new InputStreamEntity(inputStream, length));
			// 发送POST请求
			HttpResponse response = httpClient.execute(httppost);
			HttpEntity entity = response.getEntity();
			// The whole body is buffered in memory, whatever the status code, and consumeContent
			// then releases the connection.
			returnByte = EntityUtils.toByteArray(entity);
			entity.consumeContent();

			String returncookie = "";
			Iterator<Cookie> it = httpClient.getCookieStore().getCookies()
					.iterator();
			while (it.hasNext()) {
				Cookie cookie = it.next();
				if (returncookie.equalsIgnoreCase(""))
					returncookie += cookie.getName() + "=" + cookie.getValue();
				else
					returncookie += "; " + cookie.getName() + "="
							+ cookie.getValue();
			}
			long endTime = new Date().getTime();
			Log.e("Request End Time", new Date().toString());
			Log.e("Use Time", String.valueOf(endTime - startTime));
			if (!returncookie.equalsIgnoreCase("")
					&& !returncookie.equalsIgnoreCase(cookie))
				cookie = returncookie;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			httpClient.getConnectionManager().closeExpiredConnections();
			httpClient.getConnectionManager().shutdown();
			if (returnByte != null) {
				int size = returnByte.length;
			}
		}
		// Reached only on success, since the catch returns null; this log decodes with the
		// platform default charset, not responseCharset.
		AppLogger.log("returnString=" + new String(returnByte));
		return returnByte;
	}

	/**
	 * Posts a string body and, like postStreamBytes, returns the response body for any status
	 * code; null means an exception was thrown.
	 */
	public static byte[] postBodyBytes(String postUrl, String requestBody,
			Map<String, String> headers, int soTimeout) {
		DefaultHttpClient httpClient = null;
		byte[] returnByte = null;
		try {
			httpClient = new DefaultHttpClient();
			httpClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, connectTimeout);
			httpClient.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, soTimeout);
			HttpPost httppost = new HttpPost(postUrl);
			httppost.setHeader("user-agent", "android");
			if (headers != null) {
				for (String key : headers.keySet()) {
					String header = key.toString();
					if (header == null || header.equalsIgnoreCase(""))
						continue;
					httppost.setHeader(header, headers.get(header));
					Log.e(TAG, "header---" + header + ":" + headers.get(header));
				}
			}
			if (cookie != null && !cookie.equalsIgnoreCase(""))
				httppost.setHeader("Cookie", cookie);
			long startTime = new Date().getTime();
			// A null or empty body sends the POST without an entity; otherwise the text is encoded
			// as UTF-8.
			if (requestBody != null && requestBody.length() > 0) {
				StringEntity stringEntity = new StringEntity(requestBody,
						"UTF-8");
				httppost.setEntity(stringEntity);
			}
			// 发送POST请求
			HttpResponse response = httpClient.execute(httppost);
			HttpEntity entity = response.getEntity();
			returnByte = EntityUtils.toByteArray(entity);
			entity.consumeContent();

			String returncookie = "";
			Iterator<Cookie> it = httpClient.getCookieStore().getCookies()
					.iterator();
			while (it.hasNext()) {
				Cookie cookie = it.next();
				if (returncookie.equalsIgnoreCase(""))
					returncookie += cookie.getName() + "=" + cookie.getValue();
				else
					returncookie += "; " + cookie.getName() + "="
							+ cookie.getValue();
			}
			long endTime = new Date().getTime();
			if (!returncookie.equalsIgnoreCase("")
					&& !returncookie.equalsIgnoreCase(cookie))
				cookie = returncookie;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			httpClient.getConnectionManager().closeExpiredConnections();
			httpClient.getConnectionManager().shutdown();
			if (returnByte != null) {
				int size = returnByte.length;
			}
		}
		return returnByte;
	}

	/**
	 * Returns the body only for status 200; any other status, or an exception outside the three
	 * specific catches, gives null.
	 */
	public static byte[] getBytes(String getUrl, Map<String, String> paraMap,
			Map<String, String> headers, int soTimeout) {
		DefaultHttpClient httpClient = null;
		byte[] returnByte = null;
		try {
			httpClient = new DefaultHttpClient();
			httpClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, connectTimeout);
			httpClient.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, soTimeout);

			// Builds the query string with values URL-encoded as UTF-8 and keys appended as is;
			// for example, q="a b" then n="1" becomes ?q=a+b&n=1 in map iteration order.
			if (paraMap != null && paraMap.size() > 0) {
				String returnStr = "";
				Iterator<Entry<String, String>> iter = paraMap.entrySet()
						.iterator();
				while (iter.hasNext()) {
					Map.Entry<String, String> element = iter
							.next();

					if (returnStr.equalsIgnoreCase(""))
						returnStr += element.getKey()
								+ "="
								+ URLEncoder.encode(
										element.getValue(), "UTF-8");
					else
						returnStr += "&" + element.getKey() + "="
								+ URLEncoder.encode(element.getValue(), "UTF-8");

					Log.e(TAG, "para---" + element.getKey() + ":"
							+ element.getValue());
				}
				getUrl += "?" + returnStr;
			}
			AppLogger.log("url=" + getUrl);
			HttpGet httpget = new HttpGet(getUrl);
			if (headers != null) {
				for (String key : headers.keySet()) {
					String header = key.toString();
					if (header == null || header.equalsIgnoreCase(""))
						continue;
					httpget.setHeader(header, headers.get(header));
					Log.e(TAG, "header---" + header + ":" + headers.get(header));
				}
			}
			// Set after the caller's headers here, so, unlike in the POST helpers, a caller's
			// user-agent is overwritten with android.
			httpget.setHeader("user-agent", "android");
			if (cookie != null && !cookie.equalsIgnoreCase(""))
				httpget.setHeader("Cookie", cookie);

			HttpResponse response = httpClient.execute(httpget);
			AppLogger.log("status:" + response.getStatusLine().getStatusCode());
			if (response.getStatusLine().getStatusCode() == 200) {
				HttpEntity entity = response.getEntity();
				returnByte = EntityUtils.toByteArray(entity);
				if (entity != null)
					entity.consumeContent();
				AppLogger.log(new String(returnByte));

				// Cookies are read only after a 200; the else branch returns before the shared
				// cookie can change.
				String returncookie = "";
				Iterator<Cookie> it = httpClient.getCookieStore().getCookies()
						.iterator();
				while (it.hasNext()) {
					Cookie cookie = it.next();
					if (returncookie.equalsIgnoreCase(""))
						returncookie += cookie.getName() + "="
								+ cookie.getValue();
					else
						returncookie += "; " + cookie.getName() + "="
								+ cookie.getValue();
				}
				if (!returncookie.equalsIgnoreCase("")
						&& !returncookie.equalsIgnoreCase(cookie))
					cookie = returncookie;
			} else
				return null;
		} catch (UnsupportedEncodingException e) {
			// These three exceptions are only printed, and control falls through to the final
			// return. That return gives whatever returnByte holds, which is null when the failure
			// came before the body was read.
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			httpClient.getConnectionManager().closeExpiredConnections();
			httpClient.getConnectionManager().shutdown();
		}
		return returnByte;
	}

	/**
	 * 发送PUT请求，使用默认的socketTimeout=30s
	 * 
	 * @param baseUrl
	 *            请求url
	 * @param paraMap
	 *            请求参数
	 */
	public static String putFormDefault(String baseUrl,
			Map<String, String> paraMap, Map<String, String> headers) {
		// Default-timeout entry point: putForm, then putFormText, with the static socketTimeout.
		return putForm(baseUrl, paraMap, headers, socketTimeout);
	}

	public static String postFormStringTimeout(String baseUrl,
			Map<String, String> paraMap, Map<String, String> headers, final int socketTimeout) {
		// The socketTimeout parameter shadows the static field, so the caller's value is what
		// reaches postFormBytes.
		AppLogger.log("url= " + baseUrl);
		byte[] value = postFormBytes(baseUrl, paraMap, headers, socketTimeout);
		AppLogger.log("paraMap= " + paraMap.toString());
		String retVal = null;
		if (value != null) {
			try {
				// A null value from postFormBytes skips decoding, so null means a non-200 status
				// or an exception.
				retVal = new String(value, responseCharset);
				AppLogger.log("returnString= " + retVal);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return retVal;
	}

	/**
	 * A form POST that reads the body before checking the status. A non-200 body is still logged,
	 * then null is returned without touching the shared cookie.
	 */
	public static byte[] postFormBytes(String baseUrl,
			Map<String, String> paraMap, Map<String, String> headers,
			int soTimeout) {
		AppLogger.log("url=" + baseUrl);
		AppLogger.log("paraMap=" + paraMap);
		byte[] returnByte = null;
		DefaultHttpClient httpClient = null;
		try {

			httpClient = new DefaultHttpClient();
			httpClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, connectTimeout);
			httpClient.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, soTimeout);
			HttpPost httppost = new HttpPost(baseUrl);
			httppost.setHeader("user-agent", "android");
			if (headers != null) {
				for (String key : headers.keySet()) {
					String header = key.toString();
					if (header == null || header.equalsIgnoreCase(""))
						continue;
					httppost.setHeader(header, headers.get(header));
					Log.e(TAG, "header---" + header + ":" + headers.get(header));
				}
			}
			if (cookie != null && !cookie.equalsIgnoreCase(""))
				httppost.setHeader("Cookie", cookie);
			// post参数
			if (paraMap != null && paraMap.size() > 0) {
				List<NameValuePair> paramList = new ArrayList<NameValuePair>();

				Set<Entry<String, String>> set = paraMap.entrySet();

				Iterator<Entry<String, String>> iterator = set.iterator();

				while (iterator.hasNext()) {

					Entry<String, String> mapentry = iterator
							.next();

					paramList.add(new BasicNameValuePair(mapentry.getKey(),
							mapentry.getValue()));

				}
				UrlEncodedFormEntity postEntity = new UrlEncodedFormEntity(
						paramList, "UTF-8");
				httppost.setEntity(postEntity);
			}

			// 发送POST请求
			HttpResponse response = httpClient.execute(httppost);

			HttpEntity entity = response.getEntity();
			// Buffered before the status check so that the log lines below can show the server's
			// reply for failures too.
			returnByte = EntityUtils.toByteArray(entity);

			int statuscode = response.getStatusLine().getStatusCode();

			AppLogger.log("post:status:" + statuscode);
			AppLogger.log("post:returnString=" + new String(returnByte));

			// Only a 200 releases the entity through consumeContent and updates the shared cookie;
			// other codes return null from here, and finally still shuts the client down.
			if (statuscode == 200) {
				entity.consumeContent();

				String returncookie = "";
				Iterator<Cookie> it = httpClient.getCookieStore().getCookies()
						.iterator();
				while (it.hasNext()) {
					Cookie cookie = it.next();
					if (returncookie.equalsIgnoreCase(""))
						returncookie += cookie.getName() + "="
								+ cookie.getValue();
					else
						returncookie += "; " + cookie.getName() + "="
								+ cookie.getValue();
				}
				if (!returncookie.equalsIgnoreCase("")
						&& !returncookie.equalsIgnoreCase(cookie))
					cookie = returncookie;
			} else
				return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			httpClient.getConnectionManager().closeExpiredConnections();
			httpClient.getConnectionManager().shutdown();
			if (returnByte != null) {
				int size = returnByte.length;
			}
		}
		return returnByte;
	}

	/**
	 * 发送PUT请求
	 * 
	 * @param baseUrl
	 *            请求url
	 * @param paraMap
	 *            请求参数
	 */
	public static String putForm(String baseUrl, Map<String, String> paraMap,
			Map<String, String> headers, final int socketTimeout) {
		// Passes the timeout straight to putFormText, which does the request and the decoding.
		return putFormText(baseUrl, paraMap, headers, socketTimeout);
	}

	/**
	 * 发送PUT请求
	 * 
	 * @param baseUrl
	 *            请求url
	 * @param paraMap
	 *            请求参数
	 */
	public static String putFormText(String baseUrl,
			Map<String, String> paraMap, Map<String, String> headers,
			int soTimeout) {
		// Follows the same steps as postFormBytes but sends an HTTP PUT, and it decodes the reply
		// itself instead of returning bytes.
		AppLogger.log("url=" + baseUrl);
		AppLogger.log("paraMap=" + paraMap);
		byte[] returnByte = null;
		DefaultHttpClient httpClient = null;
		try {

			httpClient = new DefaultHttpClient();
			httpClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, connectTimeout);
			httpClient.getParams().setParameter(
					CoreConnectionPNames.SO_TIMEOUT, soTimeout);
			HttpPut httpput = new HttpPut(baseUrl);
			httpput.setHeader("user-agent", "android");
			if (headers != null) {
				for (String key : headers.keySet()) {
					String header = key.toString();
					if (header == null || header.equalsIgnoreCase(""))
						continue;
					httpput.setHeader(header, headers.get(header));
					Log.e(TAG, "header---" + header + ":" + headers.get(header));
				}
			}
			if (cookie != null && !cookie.equalsIgnoreCase(""))
				httpput.setHeader("Cookie", cookie);
			// put参数
			if (paraMap != null && paraMap.size() > 0) {
				List<NameValuePair> paramList = new ArrayList<NameValuePair>();

				Set<Entry<String, String>> set = paraMap.entrySet();

				Iterator<Entry<String, String>> iterator = set.iterator();

				while (iterator.hasNext()) {

					Entry<String, String> mapentry = iterator
							.next();

					paramList.add(new BasicNameValuePair(mapentry.getKey(),
							mapentry.getValue()));

				}
				UrlEncodedFormEntity postEntity = new UrlEncodedFormEntity(
						paramList, "UTF-8");
				// The form-encoded UTF-8 parameters become the PUT body; with no parameters the
				// PUT has no entity.
				httpput.setEntity(postEntity);
			}

			// 发送PUT请求
			HttpResponse response = httpClient.execute(httpput);

			HttpEntity entity = response.getEntity();
			returnByte = EntityUtils.toByteArray(entity);

			int statuscode = response.getStatusLine().getStatusCode();

			AppLogger.log("post:status:" + statuscode);
			AppLogger.log("post:returnString=" + new String(returnByte));

			// Non-200 replies return null directly, so the decoding after finally only sees bytes
			// from a 200.
			if (statuscode == 200) {
				entity.consumeContent();

				String returncookie = "";
				Iterator<Cookie> it = httpClient.getCookieStore().getCookies()
						.iterator();
				while (it.hasNext()) {
					Cookie cookie = it.next();
					if (returncookie.equalsIgnoreCase(""))
						returncookie += cookie.getName() + "="
								+ cookie.getValue();
					else
						returncookie += "; " + cookie.getName() + "="
								+ cookie.getValue();
				}
				if (!returncookie.equalsIgnoreCase("")
						&& !returncookie.equalsIgnoreCase(cookie))
					cookie = returncookie;
			} else
				return null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			httpClient.getConnectionManager().closeExpiredConnections();
			httpClient.getConnectionManager().shutdown();
			if (returnByte != null) {
				int size = returnByte.length;
			}
		}
		// Decoding runs after finally, so the client is already shut down; an unsupported
		// responseCharset is printed and null is returned.
		String retVal = null;
		try {
			retVal = returnByte == null ? null : new String(returnByte,
					responseCharset);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return retVal;
	}
}
