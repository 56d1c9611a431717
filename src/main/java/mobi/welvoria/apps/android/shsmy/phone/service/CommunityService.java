/*
 * Wraps the community server API for the phone app. Each fetch method builds a parameter map,
 * calls ApiHttpUtil.getString only when the network is reported available, and maps the JSON reply
 * to a model object with Gson; a missing, empty or unparsable reply gives null. Community lists,
 * the country list, base info, notices and top agencies are also re-serialized, passed through
 * CacheCodec and stored in the cache SharedPreferences under keys built from the arguments, and
 * the matching getCached methods read them back. getCommunityList and getCountryList combine the
 * two: they answer from cache at once and refresh it on a background thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.service;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.utils.CacheCodec;
import mobi.welvoria.apps.android.shsmy.phone.utils.ApiHttpUtil;
import mobi.welvoria.adapter.android.shsmy.po.community.CSProviderInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.CSProviderListInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.CSRecommendationListInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.CSRedCircleInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.CommunityBaseInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.CommunityNoticeInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.CommunityQueryResultInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.CommunityTopAgencyInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.JoinResultInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.NoticeDataInfo;

public class CommunityService {
	
	private static CommunityService instance;
	
	/**
	 * Read from AppConfig.serverUrl once, when the single instance is built. Every endpoint URL
	 * below is this prefix plus a fixed path.
	 */
	private String baseUrl = AppConfig.serverUrl;
	
	private CommunityService() {
	}

	/**
	 * Creates the one instance on the first call and returns that same object afterwards, so all
	 * callers share its baseUrl.
	 */
	public static CommunityService getInstance() {
		if (instance == null) {
			instance = new CommunityService();
		}
		return instance;
	}
	
	private String getCommunityListUrl() {
		return baseUrl + "/live/society/list";
	}
	
	private String getJoinUrl() {
		return baseUrl + "/live/society/join";
	}
	
	private String getDetailUrl() {
		return baseUrl + "/live/society/detail";
	}
	
	private String getNoticeDetailUrl() {
		return baseUrl + "/live/notice/detail2";
	}
	
	private String getNoticeInfoUrl() {
		return baseUrl + "/live/notice/info";
	}
	
	private String getTopListUrl() {
		return baseUrl + "/live/service/top/list";
	}
	
	private String getHasNewOrganUrl() {
		return baseUrl + "/live/service/top/hasNewOrgan";
	}
	
	private String getCommercialListUrl() {
		return baseUrl + "/live/commercial/list";
	}
	
	private String getRecommendServiceUrl() {
		return baseUrl + "/live/mobile/recommendService/list";
	}
	
	private String getCommercialDistanceUrl() {
		return baseUrl + "/live/commercial/list/distance";
	}
	
	/**
	 * The query jb=1 is already part of this URL, which is why fetchCountryList passes no
	 * parameter map.
	 */
	private String getCommunityList2Url() {
		return baseUrl + "/live/society/list2?jb=1";
	}
	
	public String getProviderDetailUrl(){
		return  baseUrl+"/live/pc/commercial/detail";
	}
	
	/**
	 * Joins img_path and uid into the commercial path as given. For example, uid u1 and img_path
	 * logo.png give baseUrl plus /live/commercial/logo.png?username=u1.
	 */
	public String buildCommercialUrl(String uid, String img_path) {
		return baseUrl + "/live/commercial/" + img_path +  "?username="+uid;
	}
	
	/**
	 * Queries providers around a point within distance. The LinkedHashMap keeps parameters in
	 * insertion order, and the coordinates and distance are put unconditionally, even when null.
	 */
	public CSProviderListInfo queryNearbyProviders(String serviceCode,
			String keyWord, String longitude, String latitude, String distance, String username) {
		CSProviderListInfo result = null;
		Map<String, String> params = new LinkedHashMap<String, String>();
		
		// Null or empty filters are left out of the request rather than sent empty.
		if (serviceCode != null && !serviceCode.equals("")) {
			params.put("serviceCode", serviceCode);
		}
		if (username != null && !username.equals("")) {
			params.put("username", username);
		}
					
		// The keyword is percent-encoded as UTF-8 before it goes into the map. If that encoding
		// failed, the raw keyword would be put instead.
		if (keyWord != null && !keyWord.equals("")) {
			try {
				keyWord = URLEncoder.encode(keyWord, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			params.put("keyWord", keyWord);
		}
		
		// longitude
		params.put("longitude", longitude);
		
		// latitude
		params.put("latitude", latitude);
		
		// distance
		params.put("distance", distance);
		
		String queryResultJSON = null;
		
		String requestUrl = this.getCommercialDistanceUrl();

		// With no network the request is skipped, and any exception from the call is swallowed.
		// Either way the reply stays null and the method returns null.
		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance()
				.getContext())) {
			try {
				queryResultJSON = ApiHttpUtil.getString(requestUrl, params,
						null);
				AppLogger.log(requestUrl + "");
			} catch (Exception e) {

			}
		}
		
		// Only a non-empty reply is parsed. A Gson failure is printed and also leaves the result
		// null.
		if (queryResultJSON != null && !queryResultJSON.equalsIgnoreCase("")) {
			Gson gson = new Gson();
			try {
				result = gson.fromJson(queryResultJSON,
						CSProviderListInfo.class);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	/**
	 * Same flow as queryNearbyProviders against the commercial list endpoint. cpCode is sent as
	 * code, commercialCode as serviceCode and pageSize as rows, each only when non-empty.
	 */
	public CSProviderListInfo queryProviders(
			String cpCode, String commercialCode, 
			String page, String pageSize, 
			String keyWord, String county, String username) {
		CSProviderListInfo result = null;
		Map<String, String> params = new LinkedHashMap<String, String>();
		
		if (cpCode != null && !cpCode.equals("")) {
			params.put("code", cpCode);
		}
		
		if (county != null && !county.equals("")) {
			params.put("county", county);
		}
		if (commercialCode != null && !commercialCode.equals("")) {
			params.put("serviceCode", commercialCode);
		}
		
		// page
		if (page != null && !page.equals("")) {
			params.put("page", page);
		}
		
		// pageSize
		if (pageSize != null && !pageSize.equals("")) {
			params.put("rows", pageSize);
		}
		
		if(username!= null && !username.equals("")){
			params.put("username", username);
		}
					
		if (keyWord != null && !keyWord.equals("")) {
			try {
				keyWord = URLEncoder.encode(keyWord, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			params.put("keyWord", keyWord);
		}
		
		String queryResultJSON = null;
		
		String requestUrl = this.getCommercialListUrl();

		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance()
				.getContext())) {
			try {
				queryResultJSON = ApiHttpUtil.getString(requestUrl, params,
						null);
				AppLogger.log(requestUrl + queryResultJSON);
			} catch (Exception e) {

			}
		}
		
		if (queryResultJSON != null && !queryResultJSON.equalsIgnoreCase("")) {
			Gson gson = new Gson();
			try {
				result = gson.fromJson(queryResultJSON,
						CSProviderListInfo.class);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	/**
	 * Returns null without any request unless both regionCode and propCode are non-empty. propCode
	 * is sent as username, and the int paging values become strings, so nStartIdx 2 and nPageRows
	 * 20 send page=2 and rows=20.
	 */
	public CSRecommendationListInfo fetchRecommendations(String regionCode, String propCode, int nStartIdx, int nPageRows) {
		CSRecommendationListInfo result = null;
		
		Map<String, String> params = new LinkedHashMap<String, String>();
		
		if ((regionCode == null || regionCode.equals("")) 
				|| (propCode == null || propCode.equals(""))) 
			return result;
		
		params.put("code", regionCode);
		params.put("username", propCode);
		
		params.put("page", nStartIdx + "");
		params.put("rows", nPageRows + "");
		
		String queryResultJSON = null;
		
		String requestUrl = this.getRecommendServiceUrl();

		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance()
				.getContext())) {
			try {
				queryResultJSON = ApiHttpUtil.getString(requestUrl, params,
						null);
				AppLogger.log(requestUrl + queryResultJSON);
			} catch (Exception e) {

			}
		}
		
		if (queryResultJSON != null && !queryResultJSON.equalsIgnoreCase("")) {
			Gson gson = new Gson();
			try {
				result = gson.fromJson(queryResultJSON,
						CSRecommendationListInfo.class);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	/**
	 * Reads the key communityBaseInfo_ plus code, which fetchBaseInfo writes. A missing entry
	 * reads as empty, which skips decoding and parsing and yields null. A malformed stored value
	 * lets Gson's exception reach the caller.
	 */
	public CommunityBaseInfo getCachedBaseInfo(String code) {
		CommunityBaseInfo base = null;
		
		SharedPreferences sp = UserSessionManager.getInstance().getCachePrefs();

		if (sp != null) {
			String json = sp.getString("communityBaseInfo_" + code, "");

			json = this.decodeCacheValue(json);
			
			if (json != null && json.length() > 0) {
				Gson gson = new Gson();
				base = gson.fromJson(json, CommunityBaseInfo.class);
			}
		}

		return base;
	}
	
	/**
	 * Null or empty values pass through without CacheCodec, so an absent entry stays empty. Every
	 * cache writer here goes through this method and every reader through decodeCacheValue, so the
	 * two must stay inverse.
	 */
	private String encodeCacheValue(String value) {
		if (value != null && value.length() > 0) {
			return CacheCodec.encode(value);
		}
		return value;
	}
	
	private String decodeCacheValue(String value) {
		if (value != null && value.length() > 0) {
			return CacheCodec.decode(value);
		}
		return value;
	}
	
	/**
	 * A null county becomes empty before the key is built, so county null with country X reads
	 * communityList__X. queryString is not part of the key, so all keywords share one entry per
	 * county and country.
	 */
	public CommunityQueryResultInfo getCachedCommunityList(
			String queryString, String country, String county) {
		CommunityQueryResultInfo info = null;
		
		if (county == null) {
			county = "";
		}
		
		SharedPreferences sp = UserSessionManager.getInstance().getCachePrefs();

		if (sp != null) {
			String json = sp.getString("communityList_" + county + "_" + country, "");

			json = this.decodeCacheValue(json);
			
			if (json != null && json.length() > 0) {
				Gson gson = new Gson();
				info = gson.fromJson(json, CommunityQueryResultInfo.class);
			}
		}

		return info;
	}
	
	/**
	 * Unlike the other cache readers, this one catches parse errors, so a malformed stored notice
	 * yields null instead of throwing.
	 */
	public CommunityNoticeInfo getCachedNoticeInfo(String code) {
		CommunityNoticeInfo info = null;
		
		SharedPreferences sp = UserSessionManager.getInstance().getCachePrefs();

		if (sp != null) {
			String json = sp.getString("communityNoticeInfo_" + code, "");

			json = this.decodeCacheValue(json);
			
			if (json != null && json.length() > 0) {
				try {
					Gson gson = new Gson();
					info = gson.fromJson(json, CommunityNoticeInfo.class);
					AppLogger.log("" + info);
				} catch (Exception e) {
					
				}
			}
		}

		return info;
	}
	
	/**
	 * Reads communityTopAgencyInfo_ plus code, the key fetchTopAgency writes with its own code
	 * argument.
	 */
	public CommunityTopAgencyInfo getCachedTopAgency(String code) {
		CommunityTopAgencyInfo info = null;
		
		SharedPreferences sp = UserSessionManager.getInstance().getCachePrefs();

		if (sp != null) {
			String json = sp.getString("communityTopAgencyInfo_" + code, "");

			json = this.decodeCacheValue(json);
			
			if (json != null && json.length() > 0) {
				Gson gson = new Gson();
				info = gson.fromJson(json, CommunityTopAgencyInfo.class);
			}
		}

		return info;
	}
	
	/**
	 * Reads the fixed key countryList that fetchCountryList writes. The result has the same shape
	 * as a community list.
	 */
	public CommunityQueryResultInfo getCachedCountryList() {
		CommunityQueryResultInfo info = null;
		
		SharedPreferences sp = UserSessionManager.getInstance().getCachePrefs();

		if (sp != null) {
			String json = sp.getString("countryList", "");

			json = this.decodeCacheValue(json);
			
			if (json != null && json.length() > 0) {
				Gson gson = new Gson();
				info = gson.fromJson(json, CommunityQueryResultInfo.class);
			}
		}

		return info;
	}
	
	/**
	 * When a cached list exists, it is returned at once and a CommunityListLoader refetches and
	 * overwrites the entry in the background, so the caller sees fresher data only on a later
	 * call. With nothing cached, the fetch runs on the calling thread and blocks until the reply
	 * or the failure.
	 */
	public CommunityQueryResultInfo getCommunityList(
			String queryString, String country, String county) {
		
		CommunityQueryResultInfo result = 
			this.getCachedCommunityList(queryString, country, county);
		
		if (result == null) {
			result = this.fetchCommunityList(queryString, country, county);
		} else {
			new CommunityListLoader(this, queryString, country, county).start();
		}
		
		return result;
	}
	
	/**
	 * Only the reply's data member is mapped to CSProviderInfo. If data is absent, the resulting
	 * exception is caught and null is returned.
	 */
	public CSProviderInfo fetchProviderDetail(String code) {
		CSProviderInfo result = null;
		
		Map<String, String> params = new LinkedHashMap<String, String>();
		
		if (code != null && !code.equals("")) {
			params.put("", code);
		}
		
		String queryResultJSON = null;
		
		String requestUrl = this.getProviderDetailUrl();

		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance()
				.getContext())) {
			try {
				queryResultJSON = ApiHttpUtil.getString(requestUrl, params,
						null);
			} catch (Exception e) {

			}
		}
		
		if (queryResultJSON != null && !queryResultJSON.equalsIgnoreCase("")) {

			try {
				JsonParser par = new JsonParser();
				JsonObject odt = par.parse(queryResultJSON).getAsJsonObject();
				
				JsonElement jdt = odt.get("data");
				
				Gson gson = new Gson();
				result = gson.fromJson(jdt.toString(), CSProviderInfo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	/**
	 * Fetches the list and, on a parsed reply, overwrites the entry getCachedCommunityList reads.
	 * CommunityListLoader runs this method off the calling thread.
	 */
	public CommunityQueryResultInfo fetchCommunityList(
			String queryString, String country, String county) {
		CommunityQueryResultInfo result = null;

		Map<String, String> params = new LinkedHashMap<String, String>();

		if (queryString != null && !queryString.equals("")) {

			try {
				queryString = URLEncoder.encode(queryString, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			params.put("keyWord", queryString);
		}

		params.put("", country);
		
		// Normalised so the key built below uses the same empty-county form as
		// getCachedCommunityList.
		if (county == null) {
			county = "";
		}
		
		// Like the keyword, county is UTF-8 percent-encoded and sent only when non-empty.
		if (county != null && !county.equals("")) {

			try {
				county = URLEncoder.encode(county, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			params.put("county", county);
		}

		String queryResultJSON = null;

		String requestUrl = this.getCommunityListUrl();

		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance()
				.getContext())) {
			try {
				queryResultJSON = ApiHttpUtil.getString(requestUrl, params,
						null);
			} catch (Exception e) {

			}
		}

		if (queryResultJSON != null && !queryResultJSON.equalsIgnoreCase("")) {

			try {
				Gson gson = new Gson();
				result = gson.fromJson(queryResultJSON,
						CommunityQueryResultInfo.class);
				
				// The cache holds the parsed result re-serialized by Gson, not the raw reply, so
				// reply fields the model lacks are not stored. A parse failure skips the write and
				// leaves the previous entry in place.
				String json = new Gson().toJson(result);
				
				SharedPreferences sp = UserSessionManager.getInstance().getCachePrefs();
				
				if (sp != null) {
					SharedPreferences.Editor editor = sp.edit();
					
					editor.putString("communityList_" + county + "_" + country, encodeCacheValue(json));
					
					// commit writes synchronously on the current thread, so a refresh started by a
					// loader has stored its value before that thread ends.
					editor.commit();					
				}
		        
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}
	
	/**
	 * Same fetch-and-cache flow with no parameters, stored under the fixed key countryList.
	 * CountryListLoader calls this method for background refreshes.
	 */
	public CommunityQueryResultInfo fetchCountryList() {
		CommunityQueryResultInfo result = null;

		String queryResultJSON = null;

		String requestUrl = this.getCommunityList2Url();

		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance()
				.getContext())) {
			try {
				queryResultJSON = ApiHttpUtil.getString(requestUrl, null,
						null);
			} catch (Exception e) {

			}
		}

		if (queryResultJSON != null && !queryResultJSON.equalsIgnoreCase("")) {

			try {
				Gson gson = new Gson();
				result = gson.fromJson(queryResultJSON,
						CommunityQueryResultInfo.class);
				
				String json = new Gson().toJson(result);
				
		        SharedPreferences sp = UserSessionManager.getInstance().getCachePrefs();
				
				if (sp != null) {
					SharedPreferences.Editor editor = sp.edit();
					
					editor.putString("countryList", encodeCacheValue(json));
					
					editor.commit();
					
				}
		        
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}
	
	/**
	 * code and userName are always put, without the empty checks other methods use. The reply is
	 * logged even when null and is never cached.
	 */
	public JoinResultInfo joinCommunity(String code, String userName) {
		JoinResultInfo result = null;

		Map<String, String> params = new LinkedHashMap<String, String>();

		params.put("code", code);
		params.put("userName", userName);

		String queryResultJSON = null;

		String requestUrl = this.getJoinUrl();

		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance()
				.getContext())) {
			try {
				queryResultJSON = ApiHttpUtil.getString(requestUrl, params,
						null);
			} catch (Exception e) {

			}
		}
		
		AppLogger.log(requestUrl + queryResultJSON);
		
		if (queryResultJSON != null && !queryResultJSON.equalsIgnoreCase("")) {
			try {
				Gson gson = new Gson();
				result = gson.fromJson(queryResultJSON, JoinResultInfo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return result;
	}
	
	/**
	 * Caches under communityBaseInfo_ plus code. code goes into the request unchecked, and a null
	 * code builds the key communityBaseInfo_null.
	 */
	public CommunityBaseInfo fetchBaseInfo(String code) {
		CommunityBaseInfo result = null;
		
		Map<String, String> params = new LinkedHashMap<String, String>();
		
		params.put("code", code);

		String queryResultJSON = null;

		String requestUrl = this.getDetailUrl();

		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance()
				.getContext())) {
			try {
				queryResultJSON = ApiHttpUtil.getString(requestUrl, params,
						null);
				
				AppLogger.log("" + queryResultJSON);
			} catch (Exception e) {

			}
		}

		if (queryResultJSON != null && !queryResultJSON.equalsIgnoreCase("")) {

			try {
				Gson gson = new Gson();
				result = gson.fromJson(queryResultJSON,
						CommunityBaseInfo.class);
				
				String json = new Gson().toJson(result);
				
				SharedPreferences sp = UserSessionManager.getInstance().getCachePrefs();
				
				if (sp != null) {
					SharedPreferences.Editor editor = sp.edit();
					
					editor.putString("communityBaseInfo_" + code, encodeCacheValue(json));
					
					editor.commit();					
				}
		        
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}
	
	/**
	 * Uses the notice detail endpoint and caches under communityNoticeInfo_ plus code, the key
	 * getCachedNoticeInfo reads.
	 */
	public CommunityNoticeInfo fetchNoticeInfo(String code) {
		CommunityNoticeInfo result = null;
		
		Map<String, String> params = new LinkedHashMap<String, String>();
		
		params.put("code", code);

		String queryResultJSON = null;

		String requestUrl = this.getNoticeDetailUrl();

		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance()
				.getContext())) {
			try {
				queryResultJSON = ApiHttpUtil.getString(requestUrl, params,
						null);
			} catch (Exception e) {

			}
		}

		if (queryResultJSON != null && !queryResultJSON.equalsIgnoreCase("")) {

			try {
				Gson gson = new Gson();
				result = gson.fromJson(queryResultJSON,
						CommunityNoticeInfo.class);
				
				String json = new Gson().toJson(result);
				
				SharedPreferences sp = UserSessionManager.getInstance().getCachePrefs();
				
				if (sp != null) {
					SharedPreferences.Editor editor = sp.edit();
					
					editor.putString("communityNoticeInfo_" + code, encodeCacheValue(json));
					
					editor.commit();					
				}
		        
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}
	
	/**
	 * Not cached. The reply is accepted only when its status member is 200, and then its data
	 * object is mapped. A reply without status or data throws inside the try and leaves null, and
	 * status 500 gives null even when data is present.
	 */
	public NoticeDataInfo fetchNoticeData(String id) {
		NoticeDataInfo result = null;
		
		Map<String, String> params = new LinkedHashMap<String, String>();
		
		params.put("", id);

		String queryResultJSON = null;

		String requestUrl = this.getNoticeInfoUrl();

		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance()
				.getContext())) {
			try {
				queryResultJSON = ApiHttpUtil.getString(requestUrl, params,
						null);
				AppLogger.log("" + queryResultJSON);
			} catch (Exception e) {

			}
		}

		if (queryResultJSON != null && !queryResultJSON.equalsIgnoreCase("")) {
			
			try {
				JsonParser par = new JsonParser();
				JsonObject odt = par.parse(queryResultJSON).getAsJsonObject();
				
				if (odt != null && !odt.isJsonNull() && odt.get("status").getAsInt() == 200) {
					JsonObject oct = odt.get("data").getAsJsonObject();
					
					Gson gson = new Gson();
					
					result = gson.fromJson(oct.toString(), NoticeDataInfo.class);

				}
	        
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}
	
	public CommunityTopAgencyInfo fetchTopAgency(String code, String userName) {
		CommunityTopAgencyInfo result = null;

		Map<String, String> params = new LinkedHashMap<String, String>();

		// The empty checks trim first, so a code of only spaces is left out of the request. The
		// cache key below still uses code untrimmed, and a null code gives
		// communityTopAgencyInfo_null.
		if (code != null && !code.trim().equals("")) {
			params.put("code", code);
		}
		if (userName != null && !userName.trim().equals("")) {
			params.put("username", userName);
		}

		String queryResultJSON = null;

		String requestUrl = this.getTopListUrl();

		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance()
				.getContext())) {
			try {
				queryResultJSON = ApiHttpUtil.getString(requestUrl, params,
						null);
			} catch (Exception e) {

			}
		}

		AppLogger.log(requestUrl + queryResultJSON);
		
		if (queryResultJSON != null && !queryResultJSON.equalsIgnoreCase("")) {
			
			try {
				Gson gson = new Gson();
				result = gson.fromJson(queryResultJSON,
						CommunityTopAgencyInfo.class);
				
				String json = new Gson().toJson(result);
				
				SharedPreferences sp = UserSessionManager.getInstance().getCachePrefs();
				
				if (sp != null) {
					SharedPreferences.Editor editor = sp.edit();
					
					editor.putString("communityTopAgencyInfo_" + code, encodeCacheValue(json));
					
					editor.commit();					
				}
		        
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return result;
	}
	
	/**
	 * Returns false without a request unless both code and userName are non-empty.
	 */
	public boolean hasNewOrgan(String code, String userName) {
		boolean result = false;
		
		Map<String, String> params = new LinkedHashMap<String, String>();

		if (code == null || userName == null || 
				code.equals("") || userName.equals("")) {
			return false;
		}

		params.put("code", code);
		params.put("username", userName);

		String queryResultJSON = null;

		String requestUrl = this.getHasNewOrganUrl();

		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance()
				.getContext())) {
			try {
				queryResultJSON = ApiHttpUtil.getString(requestUrl, params,
						null);
			} catch (Exception e) {

			}
		}

		AppLogger.log(requestUrl + queryResultJSON);
		
		if (queryResultJSON != null && !queryResultJSON.equalsIgnoreCase("")) {
			CSRedCircleInfo info = null;
			
			try {
				Gson gson = new Gson();
				info = gson.fromJson(queryResultJSON, 
						CSRedCircleInfo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// True only when the reply parses and its hasNewOrgan value is exactly the string 1. A
			// value of 0, a null value, no network or any failure gives false.
			if (info != null && info.getHasNewOrgan() != null &&
					info.getHasNewOrgan().equals("1")) {
				result = true;
			}
		}
		
		return result;
	}
	
	/**
	 * Same cache-first pattern as getCommunityList, with CountryListLoader doing the background
	 * refresh.
	 */
	public CommunityQueryResultInfo getCountryList() {
		
		CommunityQueryResultInfo result = 
			this.getCachedCountryList();
		
		if (result == null) {
			result = this.fetchCountryList();
		} else {
			new CountryListLoader(this).start();
		}
		
		return result;
	}

}
