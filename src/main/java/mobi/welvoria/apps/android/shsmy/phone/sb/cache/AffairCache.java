/*
 * Reads and writes two kinds of server data in the session's cache SharedPreferences: hot-affair
 * lists per geoCode, and organ-level unavailable dates. It also fetches bookable time slots, which
 * are not cached. Cached values are Gson JSON passed through encodeCache on write and through
 * decodeCache on read, so both sides must use the same codec. getAffair answers from the cache
 * when it can and starts an AffairRefreshThread that calls fetchAffair to overwrite the cached
 * copy. On a cache miss it fetches in the calling thread. Requests are skipped when ApiHttpUtil
 * reports no network, and a failed request leaves the fetch result null.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.cache;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.sb.po.HotAffairResultInfo;
import mobi.welvoria.apps.android.shsmy.phone.utils.CacheCodec;
import mobi.welvoria.apps.android.shsmy.phone.utils.ApiHttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AffairCache {
	/**
	 * Created by the first getInstance call and returned on every later call.
	 */
	private static AffairCache instance;

	private AffairCache() {
	}

	public static AffairCache getInstance() {
		if (instance == null)
			instance = new AffairCache();
		return instance;
	}
	/**
	 * Built from AppConfig.serverUrl on each call, so a changed server URL applies to the next
	 * request.
	 */
	private String getAffairListUrl() {

		return AppConfig.serverUrl
				+ "/ybsapp/rest/ebs/geomgmt/hotAffairList";

	}
	/**
	 * 获得机构预约不可用日期的接口
	 */
	private String getUnsupportDateUrl() {

		return AppConfig.serverUrl
				+ "/ybsapp/rest/ebs/basic/unsupport/date";

	}
	
	/**
	 * 获取机构可预约时间段
	 */
	private String getSupportTimeUrl() {

		return AppConfig.serverUrl
				+ "/ybsapp/rest/ebs/basic/support/time";

	}
	
	/**
	 * Null and empty input is returned unchanged, so an absent entry, read with the empty default,
	 * still counts as a cache miss for the callers' length checks.
	 */
	private String decodeCache(String content) {
		if (content != null && content.length() > 0)
			content = CacheCodec.decode(content);
		return content;
	}

	/**
	 * Mirrors decodeCache: only non-empty text goes through CacheCodec.encode.
	 */
	private String encodeCache(String content) {
		if (content != null && content.length() > 0)
			content = CacheCodec.encode(content);
		return content;
	}	
	/**
	 * The key is the prefix plus geoCode, so geoCode "A1" reads "hotAffairResultInfoA1". Returns
	 * null when the prefs are unavailable, the entry is absent, or it decodes to empty text.
	 */
	public HotAffairResultInfo loadCachedAffair(String geoCode) {
		HotAffairResultInfo affairInfo = null;
		SharedPreferences cachePrefs = UserSessionManager.getInstance()
				.getCachePrefs();
		if (null != cachePrefs) {
			String lReturn = cachePrefs.getString("hotAffairResultInfo" + geoCode,
					"");
			lReturn = decodeCache(lReturn);
			if (null != lReturn && lReturn.length() > 0) {
				Gson gson = new Gson();
				affairInfo = gson.fromJson(lReturn, HotAffairResultInfo.class);
			}
		}
		
		return affairInfo;
	}
	
	/**
	 * Reads one shared key that holds no organCode. It therefore returns whatever the most recent
	 * fetchUnsupportDates stored, whichever organ that was for: a map from month to dates in
	 * yyyyMMdd form.
	 */
	public HashMap<String, ArrayList<String>> loadCachedUnsupportDates(){
		HashMap<String, ArrayList<String>> unsupportDate=null;
		SharedPreferences cachePrefs = UserSessionManager.getInstance()
				.getCachePrefs();
		if(cachePrefs!=null){
			String returnStr=cachePrefs.getString("unSupportDates", "");
			returnStr = decodeCache(returnStr);
			if (null != returnStr && returnStr.length() > 0) {
				Gson gson = new Gson();
				// The TypeToken subclass gives Gson the full generic type, so the lists come back
				// as ArrayList<String>.
				unsupportDate = (HashMap<String, ArrayList<String>>) gson.fromJson(
						returnStr, new UnsupportDatesType(this).getType());
			}
		}
		return unsupportDate;
	}
	
	
	/**
	 * Sends geoCode as the only parameter. On a non-empty reply it parses HotAffairResultInfo and
	 * stores it under the per-geoCode key. Parse or storage exceptions are printed, and whatever
	 * result was assigned before the failure is returned.
	 */
	public HotAffairResultInfo fetchAffair(String geoCode) {
		HotAffairResultInfo result = null;
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("geoCode", geoCode);

		String resultValue = null;

		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance()
				.getContext())) {

			try {
				resultValue = ApiHttpUtil.getString(getAffairListUrl(),
						params, null);
			} catch (Exception e) {

			}
		}

		if (resultValue != null && !resultValue.equalsIgnoreCase("")) {

			try {
				Gson gson = new Gson();
				result = gson.fromJson(resultValue, HotAffairResultInfo.class);
				Log.i("TAG", result.toString());
				// Re-serialising the parsed object, not resultValue, means the cache keeps only
				// what HotAffairResultInfo maps.
				String json = new Gson().toJson(result);
				SharedPreferences.Editor editor = UserSessionManager
						.getInstance().getCachePrefs().edit();
				editor.putString("hotAffairResultInfo"+geoCode, encodeCache(json));
				// commit writes synchronously on the calling thread, which is the refresh thread
				// when getAffair started one.
				editor.commit();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}
	
	/**
	 * On a hit the cached copy is returned at once, and the refreshed value shows only on a later
	 * call. On a miss the fetch runs here, and the result is null when offline.
	 */
	public HotAffairResultInfo getAffair(String geoCode){
		HotAffairResultInfo affairInfo = loadCachedAffair(geoCode);
		if (affairInfo == null) {
			affairInfo = fetchAffair(geoCode);
		} else {
			AffairRefreshThread refreshThread = new AffairRefreshThread(this,geoCode);
			refreshThread.start();
		}
		
		return affairInfo;
	}
	
	
/**
 * 获得机构预约不可用日期的方法
 */
	public HashMap<String, ArrayList<String>> fetchUnsupportDates(
			String organCode) {
		HashMap<String, ArrayList<String>> unsupportDates = null;
		Map<String, String> params = null;
		if (AppConfig.getTokenParams() != null) {
			// Token parameters go first; with no token map, only organCode is sent.
			params = (Map<String, String>) AppConfig.getTokenParams().clone();
		} else {
			params = new LinkedHashMap<String, String>();
		}
		params.put("organCode", organCode);

		String resultValue = null;
		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance()
				.getContext())) {

			try {
				resultValue = ApiHttpUtil.getString(getUnsupportDateUrl(),
						params, null);
			} catch (Exception e) {
			}
		}
		if (resultValue != null && !resultValue.equalsIgnoreCase("")) {
			try {
				// Created before the success check. A reply without success "200" or without data
				// still yields an empty map, which is then cached in place of the previous one.
				unsupportDates = new HashMap<String, ArrayList<String>>();
				JSONObject jsonObject = new JSONObject(resultValue);
				JSONArray data;
				// Comparing through toString lets both a numeric 200 and the string "200" pass.
				if (jsonObject.has("success")
						&& jsonObject.get("success").toString().equals("200")) {
					if (jsonObject.has("data")) {
						if (jsonObject.get("data") != null) {
							ArrayList<String> dateList = null;
							data = jsonObject.getJSONArray("data");
							for (int i = 0; i < data.length(); i++) {
								dateList = new ArrayList<String>();
								String month = data.getJSONObject(i).getString(
										"month");
								JSONArray dates = data.getJSONObject(i)
										.getJSONArray("date");
								for (int j = 0; j < dates.length(); j++) {
									// 格式类型是2014-12-2
									SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
											"yyyy-MM-dd");
									// Reformats each entry from yyyy-MM-dd to yyyyMMdd, padding a
									// one-digit day such as -2 to 02. A parse failure jumps to the
									// catch: the partly filled map is returned, and the cache
									// write is skipped.
									String stringDate = new SimpleDateFormat(
											"yyyyMMdd").format(simpleDateFormat
											.parse(dates.getString(j)));
									dateList.add(stringDate);
								}
								// A month that appears twice keeps only its later list.
								unsupportDates.put(month, dateList);
							}
						}

					}

				}

				SharedPreferences.Editor editor = UserSessionManager
						.getInstance().getCachePrefs().edit();
				String json = new Gson().toJson(unsupportDates);
				editor.putString("unSupportDates", encodeCache(json));
				editor.commit();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return unsupportDates;

	}
	/**
	 * 获取机构可预约时间段
	 */
	public Map<String, Object> fetchSupportTimes(String organCode) {
		Map<String, Object> lReturn = null;

		Map<String, String> params = null;
		if (AppConfig.getTokenParams() != null) {
			params = (Map<String, String>) AppConfig.getTokenParams().clone();
		} else {
			params = new LinkedHashMap<String, String>();
		}
		params.put("organCode", organCode);

		String resultValue = null;
		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance()
				.getContext())) {

			try {
				// Clears the static cookie held by ApiHttpUtil for this request and any later
				// ones.
				ApiHttpUtil.cookie = "";
				resultValue = ApiHttpUtil.getString(getSupportTimeUrl(),
						params, null);
			} catch (Exception e) {
			}
		}

		if (resultValue != null && resultValue.length() > 0) {
			// 判断请求是否成功
			JSONObject jsonObject;
			JSONArray data;
			try {
				jsonObject = new JSONObject(resultValue);
				// getString renders a numeric 200 as "200", so both forms reach the success
				// branch.
				if (jsonObject.has("success")
						&& !jsonObject.get("success").equals("")) {
					String success = jsonObject.getString("success");
					// 成功获取支持的日期
					if (success == "200" || success.equals("200")) {
						// Assigned before the loop, so a JSONException on a later entry leaves a
						// partial map to be returned. A duplicate id keeps the later value.
						lReturn = new HashMap<String, Object>();
						data = jsonObject.getJSONArray("data");
						for (int i = 0; i < data.length(); i++) {
							lReturn.put(
									data.getJSONObject(i).getString("id"),
									data.getJSONObject(i).getString("value"));
						}
					} else {
						lReturn = null;
					}
				} else {
					lReturn = null;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return lReturn;
	}
}
