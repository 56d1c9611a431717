/*
 * Performs blocking HTTP GET and POST requests with Apache HttpClient and returns the response
 * body as bytes or as a string. The String methods end in a matching byte[] method and decode its
 * result with INPUT_URL_ENCODEING. Each byte[] method builds a fresh DefaultHttpClient, applies
 * the timeouts, caller headers, a user-agent and the shared cookieString, executes the request,
 * reads the body and shuts the client down in finally. The static cookieString is the only state
 * kept between calls: it is sent as the Cookie header on each request and refreshed from the
 * client's cookie store afterwards, which carries a server session from one call to the next. Most
 * failures are printed and come back as a null return rather than an exception.
 */
package com.belvalin.eshimin.utils;

import android.util.Log;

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

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public class HttpUtil {
	
	private static String TAG = "HttpUpDownUtil";
	
	public static int NET_WIFI = 1;
	public static int NET_MOBILENET = 2;
	public static int NET_NULL = 0;
	
	/**
	 * Charset used to turn response bytes into strings in every String-returning method; request
	 * values are encoded with a literal "UTF-8" instead.
	 */
	public static String INPUT_URL_ENCODEING = "utf-8";
	public static String URL_ENCODEING = "utf-8";
	
	/**
	 * Cookie header value shared by every request in this class, in the form "a=1; b=2"; null or
	 * empty means no Cookie header is sent. Every byte[] method may overwrite it after a response,
	 * so it is process-wide state, not per caller.
	 */
	public static String cookieString=null;
	
	/**
	 * Connect timeout in milliseconds, the same for every request; only the read timeout
	 * (SO_TIMEOUT) varies per call.
	 */
	public static int REQUERT_TIMEOUT = 10 * 1000;
	/**
	 * Default read timeout in milliseconds (30 000) used by the overloads that take no
	 * requestTimeout argument.
	 */
	public static int REQUERT_OS_TIMEOUT = 30 * 1000;
	
	/**
	 * Longer read timeouts in milliseconds (60 000 here, 200 000 below) that can be passed as
	 * requestTimeout.
	 */
	public static int REQUERT_OS_TIMEOUT_FORMAIL = 60 * 1000;
	public static int REQUERT_OS_FILE_DOWNLOAD_TIMEOUT = 200 * 1000;
	
	public static String downWithGetMethod(String urlString,Map<String, String> paraMap,Map<String, String> headerMap) {
		return downWithGetMethod(urlString, paraMap, headerMap, REQUERT_OS_TIMEOUT);
	}

	/**
	 * Returns null when the byte download returns null or when the bytes cannot be decoded with
	 * INPUT_URL_ENCODEING.
	 */
	public static String downWithGetMethod(String urlString,Map<String, String> paraMap,Map<String, String> headerMap,
			int requestTimeout){

		byte[] byteArray = downWithGetMethodByte(urlString, paraMap,headerMap,requestTimeout);

		String returnString = null;
		if (byteArray != null) {
			try {
				returnString = new String(byteArray, INPUT_URL_ENCODEING);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return returnString;

	}
	
	
	/**
	 * Sends a GET and returns the raw body. For the three checked exception types caught below,
	 * control falls through and returns whatever tmpByte holds, so a failure after the body was
	 * read can still return it; any other exception returns null.
	 */
	public static byte[] downWithGetMethodByte(String urlString,Map<String,String> paraMap,Map<String, String> headerMap,int requestTimeout){
		DefaultHttpClient client = null;
		byte[] tmpByte = null;
		
		try {
			
			client = new DefaultHttpClient();
			tmpByte = null;
			
			client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, REQUERT_TIMEOUT);
			client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, requestTimeout);


			if (paraMap!=null && paraMap.size()>0) {

				Iterator<Entry<String, String>> paraIterator=paraMap.entrySet().iterator();

				String paraURLStringTmp="";

				while(paraIterator.hasNext()){
					
					Entry<String, String> paraEntrys=paraIterator.next();
					// An empty accumulator marks the first pair, which gets no leading "&".
					if (paraURLStringTmp.equalsIgnoreCase("")) {
						paraURLStringTmp = paraEntrys.getKey()+ "=" + URLEncoder.encode(paraEntrys.getValue(), "UTF-8");
					}else {
						paraURLStringTmp+= "&" + paraEntrys.getKey()+ "="  + URLEncoder.encode(paraEntrys.getValue(), "UTF-8");
					}
					
					Log.e(TAG, "para---"+paraEntrys.getKey()+":"+paraEntrys.getValue());	
				}
				urlString=urlString+"?"+paraURLStringTmp;
			}
			
			LogUtil.logV("url="+urlString);
			
			HttpGet getRequest = new HttpGet(urlString);
			
			// Blank keys are skipped; setHeader replaces any earlier header of the same name.
			if (headerMap!=null) {
				Iterator<String> itor  = headerMap.keySet().iterator();
				while(itor.hasNext()){	
					
					String keyString=itor.next().toString();
					
					if (keyString!=null && !keyString.equalsIgnoreCase("")) {
						
						getRequest.setHeader(keyString, headerMap.get(keyString));
						Log.e(TAG,"header---"+keyString+":"+headerMap.get(keyString));
					}
				}
			}
			
			// Set after the caller's headers, so in GET requests it replaces a user-agent passed
			// in headerMap.
			getRequest.setHeader("user-agent", "android");
			
			// Set after the caller's headers, so a non-empty stored cookie replaces any Cookie
			// header from headerMap.
			if (cookieString!=null && !cookieString.equalsIgnoreCase("")) {
				getRequest.setHeader("Cookie", cookieString);
			}
			
			
			HttpResponse response=client.execute(getRequest);
			
			final int statusCode=response.getStatusLine().getStatusCode();
			if (statusCode==HttpStatus.SC_OK) {
				
			}
			
			// The whole body is read into memory before the entity is consumed and before finally
			// shuts the client down.
			HttpEntity entity=response.getEntity();
			tmpByte = EntityUtils.toByteArray(entity);
			
			if (entity != null) {
				entity.consumeContent();
			}
			

			// The client is new for this call, so its store holds only cookies the server set
			// during this exchange. They are joined as name=value pairs separated by "; ", so
			// cookies a=1 and b=2 give "a=1; b=2".
			List<Cookie> cookies = client.getCookieStore().getCookies();
			
			String cookieStringTmp="";
			
			for (Cookie cookie : cookies){
				
				if (cookieStringTmp.equalsIgnoreCase("")) {
					cookieStringTmp=cookie.getName()+"="+cookie.getValue();
				}else {
					cookieStringTmp=cookieStringTmp+"; "+cookie.getName()+"="+cookie.getValue();	
				}
				
			}
			
			
			// An empty result keeps the old value, so a response that sets no cookie does not
			// clear the session. A null cookieString never compares equal, so the first non-empty
			// result is always stored; a result differing only in letter case is not. A stored
			// result replaces the old string rather than merging with it.
			if (!cookieStringTmp.equalsIgnoreCase("") && !cookieStringTmp.equalsIgnoreCase(cookieString)) {
				cookieString=cookieStringTmp;
			}
	
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}finally {
			// Shutting down releases this call's connections; a client is never reused across
			// calls.
			client.getConnectionManager().shutdown();
			client.getConnectionManager().closeExpiredConnections();
		}	

		return tmpByte;
	}
	
	
	public static String downWithPostMethod(String urlString,String jsonString,Map<String, String> headerMap){
		return downWithPostMethod(urlString, jsonString, headerMap, REQUERT_OS_TIMEOUT);
	}
	
	/**
	 * Null bytes or a failed decode give null, as in the GET string variant.
	 */
	public static String downWithPostMethod(String urlString,String jsonString,Map<String, String> headerMap,int requestTimeout){

		
		byte[] byteArray = downWithPostMethodByte(urlString, jsonString, headerMap, requestTimeout);
		
		String returnString = null;
		if (byteArray != null) {
			try {
				returnString = new String(byteArray, INPUT_URL_ENCODEING);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return returnString;
	}
	
	
	public static String downWithPostMethod(String urlString,Map<String,String> paraMap,Map<String, String> headerMap){
		return downWithPostMethod(urlString, paraMap, headerMap, REQUERT_OS_TIMEOUT);		
	}
	
	public static String downWithPostMethod(String urlString,Map<String,String> paraMap,Map<String, String> headerMap,int requestTimeout){

		LogUtil.logV("url= "+urlString);
		
		byte[] byteArray = downWithPostMethodByte(urlString, paraMap, headerMap, requestTimeout);
		
		// paraMap must be non-null here: it is logged with toString() outside any try, so null
		// would throw to the caller even though the byte method accepts it.
		LogUtil.logV("paraMap= "+paraMap.toString());
		
		String returnString = null;
		
		if (byteArray != null) {
			try {
				returnString = new String(byteArray, INPUT_URL_ENCODEING);
				LogUtil.logV("returnString= "+returnString);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return returnString;
	}
	
	
	/**
	 * Posts jsonString as the raw request body encoded as UTF-8; a null or empty string sends a
	 * POST with no body. Unlike the GET variant, every exception returns null.
	 */
	public static byte[] downWithPostMethodByte(String urlString,String jsonString,Map<String, String> headerMap,int requestTimeout){
		DefaultHttpClient client = null;
		byte[] tmpByte = null;

		try {
			client = new DefaultHttpClient();
			
			client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, REQUERT_TIMEOUT);
			client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, requestTimeout);
						
			HttpPost post = new HttpPost(urlString);
			
			// Set before the caller's headers, so in POST requests a user-agent in headerMap takes
			// precedence.
			post.setHeader("user-agent", "android");
			
			if (headerMap!=null) {
				Iterator<String> itor  = headerMap.keySet().iterator();

				while(itor.hasNext()){	
					
					String keyString=itor.next().toString();
					
					if (keyString!=null && !keyString.equalsIgnoreCase("")) {
						post.setHeader(keyString, headerMap.get(keyString));
						Log.e(TAG,"header---"+keyString+":"+headerMap.get(keyString));
					}
				}
			}
			
			if (cookieString!=null && !cookieString.equalsIgnoreCase("")) {
				post.setHeader("Cookie", cookieString);
			}
			
			long st = new Date().getTime();
			
			if (jsonString != null && jsonString.length() > 0) {
				StringEntity reqEntity = new StringEntity(jsonString, "UTF-8");
				post.setEntity(reqEntity);
			}
			
			HttpResponse response = client.execute(post);
			// A response without an entity leaves tmpByte null, which reaches callers as null just
			// like a failure.
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				tmpByte = EntityUtils.toByteArray(entity);
				entity.consumeContent();
			}	

			
			List<Cookie> cookies = client.getCookieStore().getCookies();
			
			String cookieStringTmp="";
			
			for (Cookie cookie : cookies){
				
				if (cookieStringTmp.equalsIgnoreCase("")) {
					cookieStringTmp=cookie.getName()+"="+cookie.getValue();
				}else {
					cookieStringTmp=cookieStringTmp+"; "+cookie.getName()+"="+cookie.getValue();	
				}
				
			}
			
			long et = new Date().getTime();

			// Same cookie rule as the GET request: a non-empty, changed result replaces the stored
			// string.
			if (!cookieStringTmp.equalsIgnoreCase("") && !cookieStringTmp.equalsIgnoreCase(cookieString)) {
				cookieString=cookieStringTmp;
			}
			
			
		} catch (Exception e) {

			e.printStackTrace();
			return null;
		} finally {

			client.getConnectionManager().closeExpiredConnections();
			client.getConnectionManager().shutdown();
			if (tmpByte != null) {
				int bytecount = tmpByte.length;
				
			}
		}

		return tmpByte;
	}
	
	
	/**
	 * Posts parmeter as an HTML form body; headers, cookies and failures follow the same rules as
	 * the JSON variant.
	 */
	public static byte[] downWithPostMethodByte(String urlString, Map<String, String> parmeter,
			Map<String, String> headerMap, int requestTimeout) {
		DefaultHttpClient client = null;
		byte[] tmpByte = null;

		try {
			client = new DefaultHttpClient();

			client.getParams().setParameter(	CoreConnectionPNames.CONNECTION_TIMEOUT, REQUERT_TIMEOUT);
			client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,	requestTimeout);

			HttpPost post = new HttpPost(urlString);
			post.setHeader("user-agent", "android");

			if (headerMap != null) {
				Iterator<String> itor = headerMap.keySet().iterator();

				while (itor.hasNext()) {

					String keyString = itor.next().toString();

					if (keyString != null && !keyString.equalsIgnoreCase("")) {

						post.setHeader(keyString, headerMap.get(keyString));
						Log.e(TAG, "header---" + keyString + ":" + headerMap.get(keyString));
					}
				}
			}

			if (cookieString != null && !cookieString.equalsIgnoreCase("")) {
				post.setHeader("Cookie", cookieString);
			}

			long st = new Date().getTime();

			// UrlEncodedFormEntity encodes keys and values as UTF-8 form data, so {a="x y", b="1"}
			// yields the body "a=x+y&b=1"; a null or empty map sends no body.
			if (parmeter != null && parmeter.size() > 0) {

				// 参数设置
				List<NameValuePair> pars = new ArrayList<NameValuePair>();// 新建一个储存Key Value 对象的链表
				Iterator<Map.Entry<String, String>> iter = parmeter.entrySet().iterator();
				Map.Entry<String, String> entry = null;
				while (iter.hasNext()) {// 此循环用来提取参数
					entry = iter.next();

					pars.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));// 将链表中的键值放进pars对象中
				}

				UrlEncodedFormEntity paramentity = new UrlEncodedFormEntity(pars, "UTF-8");
				
				post.setEntity(paramentity);
			}

			HttpResponse response = client.execute(post);
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				tmpByte = EntityUtils.toByteArray(entity);
				entity.consumeContent();
			}

			List<Cookie> cookies = client.getCookieStore().getCookies();

			String cookieStringTmp = "";

			for (Cookie cookie : cookies) {
				if (cookieStringTmp.equalsIgnoreCase("")) {
					cookieStringTmp = cookie.getName() + "=" + cookie.getValue();
				} else {
					cookieStringTmp = cookieStringTmp + "; " + cookie.getName() + "=" + cookie.getValue();
				}
			}

			long et = new Date().getTime();

			if (!cookieStringTmp.equalsIgnoreCase("") && !cookieStringTmp.equalsIgnoreCase(cookieString)) {
				cookieString = cookieStringTmp;
			}

		} catch (Exception e) {

			e.printStackTrace();
			return null;
		} finally {

			client.getConnectionManager().closeExpiredConnections();
			client.getConnectionManager().shutdown();
			if (tmpByte != null) {
				int bytecount = tmpByte.length;

			}
		}

		return tmpByte;
	}


	/**
	 * Null bytes or a failed decode give null, as in the other String wrappers.
	 */
	public static String uploadStreamWithPostMethod(String urlString, InputStream nvps,long contentlength,
			Map<String, String> headerMap, int requestTimeout){
		byte[] byteArray = uploadStreamWithPostMethodByte(urlString, nvps,contentlength, headerMap, requestTimeout);
		String returnString = null;

		if (byteArray != null) {
			try {
				returnString = new String(byteArray, INPUT_URL_ENCODEING);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return returnString;
	}
	
	
	/**
	 * Streams nvps as the request body with contentlength declared as its length and returns the
	 * response body. Unlike the other POST variants it does not log the headers, and it logs the
	 * elapsed time.
	 */
	public static byte[] uploadStreamWithPostMethodByte(String urlString,InputStream nvps,long contentlength,Map<String, String> headerMap,int requestTimeout){
		
		Log.e(TAG, "    ## byte postMethod start ####");
		
		DefaultHttpClient client = null;
		byte[] tmpByte = null;

		try {

			client = new DefaultHttpClient();
			tmpByte = null;

			client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, REQUERT_TIMEOUT);
			client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, requestTimeout);

			long st = new Date().getTime();

			HttpPost post = new HttpPost(urlString);

			post.setHeader("user-agent", "android");

			if (headerMap != null) {
				Iterator<String> itor = headerMap.keySet().iterator();

				while (itor.hasNext()) {

					String keyString = itor.next().toString();

					if (keyString != null && !keyString.equalsIgnoreCase("")) {

						post.setHeader(keyString, headerMap.get(keyString));
					}
				}
			}

			if (cookieString != null && !cookieString.equalsIgnoreCase("")) {
				post.setHeader("Cookie", cookieString);
			}

			// A null stream sends a POST with no body.
			if (nvps != null) {
				InputStreamEntity ise = new InputStreamEntity(nvps,contentlength);
				post.setEntity(ise);
			}

			HttpResponse response = client.execute(post);
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				tmpByte = EntityUtils.toByteArray(entity);
				entity.consumeContent();
			}

			List<Cookie> cookies = client.getCookieStore().getCookies();

			String cookieStringTmp = "";

			for (Cookie cookie : cookies) {

				if (cookieStringTmp.equalsIgnoreCase("")) {
					cookieStringTmp = cookie.getName() + "=" + cookie.getValue();
				} else {
					cookieStringTmp = cookieStringTmp + "; " + cookie.getName() + "=" + cookie.getValue();
				}

			}

			// Elapsed milliseconds cover header setup, the upload, reading the response and
			// joining the cookies.
			long et = new Date().getTime();

			Log.e("Request End Time", new Date().toString());
			Log.e("Use Time", String.valueOf(et-st));
			
			if (!cookieStringTmp.equalsIgnoreCase("") && !cookieStringTmp.equalsIgnoreCase(cookieString)) {
				cookieString = cookieStringTmp;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return null;

		} finally {

			client.getConnectionManager().closeExpiredConnections();
			client.getConnectionManager().shutdown();
			if (tmpByte != null) {
				int bytecount = tmpByte.length;
			}
		}

		return tmpByte;	
	}

}
