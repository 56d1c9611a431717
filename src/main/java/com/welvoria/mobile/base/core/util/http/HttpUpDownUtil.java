/*
 * Sends blocking HTTP GET and POST requests through Apache HttpClient and returns the response
 * body as bytes, or as a UTF-8 string, with null when anything fails. The String methods wrap the
 * byte methods, and the three-argument forms supply REQUERT_OS_TIMEOUT as the read timeout. Each
 * request builds its own client and adds a fixed user-agent, the caller's headers and the shared
 * cookieString. After the response, it joins that client's cookies back into cookieString, so a
 * session cookie from one call is sent on later GETs and POSTs alike. getNetWorkType maps the
 * active connection onto the NET_ constants.
 */
package com.welvoria.mobile.base.core.util.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

/**
 * Http get/post请求
 */
public class HttpUpDownUtil {
	private static String TAG = "HttpUpDownUtil";
	//网络连接类型
	public static int NET_WIFI = 1;
	public static int NET_MOBILENET = 2;
	public static int NET_NULL = 3;
	
	public static String INPUT_URL_ENCODEING = "utf-8";
	public static String URL_ENCODEING = "utf-8";
	
	/**
	 * Holds "name=value; name=value" from the last response that set cookies; it is null until
	 * then and is sent as the Cookie header whenever it is non-empty.
	 */
	public static String cookieString = null;
	
	/**
	 * Connect timeout in milliseconds for every request; the other values here are read timeouts.
	 */
	public static int REQUERT_TIMEOUT = 10000;
	public static int REQUERT_OS_TIMEOUT = 30000;
	public static int REQUERT_OS_TIMEOUT_FORMAIL = 60000;
	public static int REQUERT_OS_FILE_DOWNLOAD_TIMEOUT = 200000;

	/**
	 * get下载
	 */
	public static String downWithGetMethod(String strUrl,
			Map<String, String> map, Map<String, String> headerMap) {
		// Uses the 30000 ms read timeout.
		return downWithGetMethod(strUrl, map, headerMap, REQUERT_OS_TIMEOUT);
	}
	
	/**
	 * get下载
	 */
	public static String downWithGetMethod(String strUrl,
			Map<String, String> map, Map<String, String> headerMap, int timeout) {
		Log.e(TAG, "---- getMethod start -----");
		byte[] getDataByte = downWithGetMethodByte(strUrl, map, headerMap, timeout);
		// data为获取到的正文
		String getData = null;
		// A failed request gives null bytes and so a null string; a decoding error also leaves
		// null.
		if (getDataByte != null) {
			try {
				// Decodes with INPUT_URL_ENCODEING rather than the platform default charset.
				getData = new String(getDataByte, INPUT_URL_ENCODEING);
				Log.e(TAG, "getData:" + getData);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Log.e(TAG, "---- getMethod end -----");
		Log.e(TAG, "    ");
		Log.e(TAG, "    ");
		return getData;
	}
	
	/**
	 * get下载byte[]，出错时返回null
	 */
	public static byte[] downWithGetMethodByte(String strUrl,
			Map<String, String> map, Map<String, String> headerMap, int timeout) {
		Log.e(TAG, "    ## byte getMethod start ####");
		byte[] getDataByte = null;

		DefaultHttpClient client = null;
		try {
			client = new DefaultHttpClient();
			// 设置超时时间
			client.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, REQUERT_TIMEOUT);
			// Only the socket read timeout follows the caller's timeout; the connect timeout stays
			// at REQUERT_TIMEOUT (10 s).
			client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
					timeout);

			// Keys go in as given and values are URL-encoded as UTF-8, in the map's iteration
			// order. For example, {q="a b", n="1"} gives "?q=a+b&n=1".
			if (map != null && map.size() > 0) {
				String para = "";
				Iterator iter = map.entrySet().iterator();
				Map.Entry entry;
				while (iter.hasNext()) {
					entry = (Map.Entry) iter.next();
					// Only the first pair goes in without a leading "&".
					if (para.equalsIgnoreCase("")) {
						para += (String) entry.getKey() + "="
								+ URLEncoder.encode((String) entry.getValue(), "UTF-8");
					} else {
						para += "&" + (String) entry.getKey() + "="
								+ URLEncoder.encode((String) entry.getValue(), "UTF-8");
					}
					Log.e(TAG, "para---" + (String) entry.getKey() + ":"
							+ (String) entry.getValue());
				}
				// The "?" is added without checking strUrl, so the URL is assumed to carry no
				// query of its own.
				strUrl += "?" + para;
			}
			// 要调用的接口方法
			HttpGet httpGet = new HttpGet(strUrl);
			// 增加header相关 
			httpGet.setHeader("user-agent","android");
			
			
			// Keys that are empty are skipped. setHeader replaces a header of the same name, so a
			// user-agent entry here overrides the default "android".
			if (headerMap != null) {
				Iterator iter = headerMap.keySet().iterator();
				Object key;
				while (iter.hasNext()) {
					key = iter.next();
					String strKey = key.toString();
					if(strKey !=null && !strKey.equalsIgnoreCase("")){
						httpGet.setHeader(strKey, headerMap.get(strKey));
						Log.e(TAG, "header---" + strKey + ":"
								+ headerMap.get(strKey));
					}
				}
			}
			
			// Set after the caller's headers, so the stored cookie replaces any Cookie entry in
			// headerMap.
			if(cookieString != null && !cookieString.equalsIgnoreCase("")){
				httpGet.setHeader("Cookie", cookieString);
				Log.e(TAG, "header---" + "Cookie" + ":"
						+ "<hidden>");
			}
			HttpResponse response = client.execute(httpGet);
			HttpEntity entity = response.getEntity();

			// Reads the whole body into memory before the stream is released by consumeContent.
			getDataByte = EntityUtils.toByteArray(entity);
			AppLogger.log("接口url="+strUrl);
			AppLogger.log("returnString="+new String(getDataByte));
			entity.consumeContent();
			
			//cookie处理
			List<Cookie> cookies = client.getCookieStore().getCookies();
			// The client is new for each call, so its store holds only cookies set during this
			// request. For example, cookies sid=7 and lang=en join as "sid=7; lang=en".
			String getNewCookie = "";
			for (Cookie cookie : cookies) {
				if(getNewCookie.equalsIgnoreCase("")){
					getNewCookie += cookie.getName() + "=" + cookie.getValue();
				}else{
					getNewCookie += "; " + cookie.getName() + "=" + cookie.getValue();
				}
			}
			// An empty store keeps the old cookieString, and a value that differs only in letter
			// case does not replace it.
			if(!getNewCookie.equalsIgnoreCase("") && !getNewCookie.equalsIgnoreCase(cookieString)){
				cookieString = getNewCookie;
				Log.e("NewCookie", "    ----------------------");
				Log.e("NewCookie", "    getNewCookie:" + "<hidden>");
				Log.e("NewCookie", "    ----------------------");
			}
			
		} catch (Exception e) {
			// Any exception, including a network error or a bad URL, makes the method return null,
			// after the finally block has run.
			e.printStackTrace();
			return null;
		} finally {
			// Shutting down the per-call connection manager frees its sockets, because the client
			// is not reused.
			client.getConnectionManager().closeExpiredConnections();
			client.getConnectionManager().shutdown();
			Log.e(TAG,
					"getDataByte[].length:"
							+ String.valueOf(getDataByte != null ? getDataByte.length
									: 0));
			Log.e(TAG, "    ## byte getMethod end ####");
		}
		return getDataByte;
	}

	/**
	 * post传递信息
	 */
	public static String downWithPostMethod(String strUrl,
			Map<String, String> map, Map<String, String> headerMap) {
		// Uses the 30000 ms read timeout.
		return downWithPostMethod(strUrl, map, headerMap,REQUERT_OS_TIMEOUT);
	}

	/**
	 * post传递信息
	 */
	public static String downWithPostMethod(String strUrl,
			Map<String, String> map, Map<String, String> headerMap, int timeout) {
		Log.e(TAG, "---- postMethod start -----");

		// The result is null when the byte request fails or the body cannot be decoded.
		byte[] postDataByte = downWithPostMethodByte(strUrl, map, headerMap, timeout);
		String postData = null;
		if (postDataByte != null) {
			try {
				postData = new String(postDataByte,INPUT_URL_ENCODEING);
				Log.e(TAG, "postData:" + postData);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		Log.e(TAG, "---- postMethod end -----");
		Log.e(TAG, "    ");
		Log.e(TAG, "    ");
		return postData;
	}

	
	/**
	 * post下载byte[]，出错时返回null
	 */
	public static byte[] downWithPostMethodByte(String strUrl,
			Map<String, String> map, Map<String, String> headerMap, int timeout) {
		Log.e(TAG, "    ## byte postMethod start ####");
		byte[] postDataByte = null;
		DefaultHttpClient client = null;
		try {
			client = new DefaultHttpClient();

			// 设置超时时间
			client.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, REQUERT_TIMEOUT);
			// As in the GET path, only the read timeout follows the caller's timeout.
			client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
					timeout);

			// 要调用的接口方法
			HttpPost httpPost = new HttpPost(strUrl);
			// 增加header相关 
			httpPost.setHeader("user-agent","android");
			if (headerMap != null) {
				Iterator iterHeader = headerMap.keySet().iterator();
				Object key;
				while (iterHeader.hasNext()) {
					key = iterHeader.next();
					String strKey = key.toString();
					if(strKey !=null && !strKey.equalsIgnoreCase("")){
						httpPost.setHeader(strKey, headerMap.get(strKey));
						Log.e(TAG, "header---" + strKey + ":"+ headerMap.get(strKey));
					}
				}
			}
			// Added after the caller's headers, so it overrides any Cookie header they contain.
			if(cookieString != null && !cookieString.equalsIgnoreCase("")){
				httpPost.setHeader("Cookie", cookieString);
				Log.e(TAG, "header---" + "Cookie" + ":"+ "<hidden>");
			}
			//处理参数信息
			if (map != null && map.size() > 0) {
				// 创建参数队列
				List<NameValuePair> postParamsList = new ArrayList<NameValuePair>();
				// The map becomes an application/x-www-form-urlencoded body encoded as UTF-8. When
				// the map is null or empty, the POST is sent with no body.
				Iterator iter = map.entrySet().iterator();
				Map.Entry entry;
				while (iter.hasNext()) {
					entry = (Map.Entry) iter.next();
					postParamsList.add(new BasicNameValuePair((String) entry
							.getKey(), (String) entry.getValue()));
					Log.e(TAG, "para---" + (String) entry.getKey() + ":"
							+ (String) entry.getValue());
				}
				HttpEntity httpExntity = new UrlEncodedFormEntity(
						postParamsList, "UTF-8");
				httpPost.setEntity(httpExntity);
			}

			HttpResponse postResponse = client.execute(httpPost);
			HttpEntity postEntity = postResponse.getEntity();
			// The whole response is buffered here, and the entity is then released by
			// consumeContent.
			postDataByte = EntityUtils.toByteArray(postEntity);
			postEntity.consumeContent();
			
			//cookie处理
			List<Cookie> cookies = client.getCookieStore().getCookies();
			// Rebuilds cookieString from this client's store in the same way as the GET path.
			String getNewCookie = "";
			for (Cookie cookie : cookies) {
				if(getNewCookie.equalsIgnoreCase("")){
					getNewCookie += cookie.getName() + "=" + cookie.getValue();
				}else{
					getNewCookie += "; " + cookie.getName() + "=" + cookie.getValue();
				}
			}
			if(!getNewCookie.equalsIgnoreCase("") && !getNewCookie.equalsIgnoreCase(cookieString)){
				cookieString = getNewCookie;
				Log.e("NewCookie", "    ----------------------");
				Log.e("NewCookie", "    getNewCookie:" + "<hidden>");
				Log.e("NewCookie", "    ----------------------");
			}
		} catch (Exception e) {
			// Any failure returns null, after the finally block has shut the client down.
			e.printStackTrace();
			return null;
		} finally {
			client.getConnectionManager().closeExpiredConnections();
			client.getConnectionManager().shutdown();
			Log.e(TAG,
					"postDataByte[].length:"
							+ String.valueOf(postDataByte != null ? postDataByte.length
									: 0));
			Log.e(TAG, "    ## byte postMethod end ####");
		}
		return postDataByte;
	}

	
	
	/**
	 * 判断连接时联网还是wifi
	 */
	public static int getNetWorkType(Context context) {
		// No active network gives NET_NULL. Types other than Wi-Fi and mobile also fall through to
		// NET_NULL, as does any exception from the system service.
		try {
			// check which connection
			ConnectivityManager conn = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netWorkInfo = conn.getActiveNetworkInfo();
			if (netWorkInfo == null)
				return NET_NULL;

			int type = netWorkInfo.getType();
			if (type == ConnectivityManager.TYPE_WIFI)
				return NET_WIFI;
			else if (type == ConnectivityManager.TYPE_MOBILE)
				return NET_MOBILENET;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return NET_NULL;
	}

	public static boolean isNetworkAvailable(Context context) {
		//TODO 网络连接异常的情况待做处理
	     return true;
	 }
	
}
