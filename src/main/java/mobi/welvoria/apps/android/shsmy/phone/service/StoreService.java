/*
 * Wraps the store's REST endpoints for the signed-in user. Each request method loads the user from
 * UserSessionManager and builds a parameter map from the token parameters, the login name and its
 * own fields. It sends that map through ApiHttpUtil only when the network is available and binds
 * the JSON reply to model objects with Gson, catching exceptions from the request and from parsing
 * and mostly reporting failure as null, false or 0. The recommend-ad, month and top-10 fetches
 * also store their parsed lists in the session's cache preferences, which the matching getCached
 * methods read back, so a cached list exists only after a successful fetch; fetchAppCount likewise
 * saves the count that getLocalAppCount reads. Search and sort replies record their paging totals
 * on the one shared instance.
 */
package mobi.welvoria.apps.android.shsmy.phone.service;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.adapter.android.shsmy.po.AdAppInfo;
import mobi.welvoria.adapter.android.shsmy.po.AppComments;
import mobi.welvoria.adapter.android.shsmy.po.AppDetailInfo;
import mobi.welvoria.adapter.android.shsmy.po.AppInfo;
import mobi.welvoria.adapter.android.shsmy.po.AppTypeInfo;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.apps.android.shsmy.phone.utils.CacheCodec;
import mobi.welvoria.apps.android.shsmy.phone.utils.ApiHttpUtil;

/**
 * The paging fields below live on the single instance returned by getInstance, so every caller
 * sees the totals from whichever search or sort reply was parsed last.
 */
public class StoreService {

	public final String loginNameKey = "userloginname";
	public final String usernameKey = "username";
	
	private static StoreService instance;

	private StoreService(){
		
	}
	
	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static StoreService getInstance(){
		if(instance == null)
			instance = new StoreService();
		return instance;
	}
	
	/**
	 * Total from the last parsed search reply; it stays -1 until one has been parsed and is left
	 * unchanged when a later search fails before reaching the total.
	 */
	private int searchTotal = -1;
	private int searchCurrent = -1;
	
	/**
	 * Same as the search pair, but written only by searchAppsSorted.
	 */
	private int sortTotal = -1;
	private int sortCurrent = -1;
	
	// cached JSON is kept encoded in the preferences
	private String decodeValue(String value){
		// A null or empty value is returned as it is, so a cache key that was never written (read
		// with the default "") stays empty and the getCached methods' length check treats it as no
		// cache.
		if(value == null || value.length() <= 0)
			return value;
		return CacheCodec.decode(value);
	}
	
	private String encodeValue(String value){
		// Only non-empty text goes through CacheCodec, matching decodeValue, so whatever a fetch
		// method writes is read back through the matching call in its getCached method.
		if(value == null || value.length() <= 0)
			return value;
		return CacheCodec.encode(value);
	}
	
	public String getAdRecommendUrl(){
		// Each endpoint is built at call time by appending a fixed path to AppConfig.serverUrl;
		// nothing is stored, and the same holds for every URL getter below.
		return AppConfig.serverUrl + "/api/rest/store/recommend/ad";
	}
	
	public String getTop10Url(){
		return AppConfig.serverUrl + "/api/rest/store/recommend/top10";
	}
	
	public String getMonthUrl(){
		return AppConfig.serverUrl + "/api/rest/store/recommend/month";
	}
	
	public String getSearchUrl(){
		return AppConfig.serverUrl + "/api/rest/store/app/search";
	}
	
	public String getSortUrl(){
		return AppConfig.serverUrl + "/api/rest/store/app/sort";
	}
	
	public String getTypeUrl(){
		return AppConfig.serverUrl + "/api/rest/store/type";
	}
	
	public String getAppUrl(){
		return AppConfig.serverUrl + "/api/rest/store/app";
	}
	
	public String getAppImagesUrl(){
		return AppConfig.serverUrl + "/api/rest/store/app/images";
	}
	
	public String getReviewsUrl(){
		return AppConfig.serverUrl + "/api/rest/store/reviews";
	}
	
	public String getAddReviewUrl(){
		return AppConfig.serverUrl + "/api/rest/store/review/add";
	}
	
	public String getAppCountUrl(){
		return AppConfig.serverUrl + "/api/rest/store/app/count";
	}
	
	public String getAddAppUrl(){
		return AppConfig.serverUrl + "/api/rest/user/addapp";
	}
	
	public String getRemoveAppUrl(){
		return AppConfig.serverUrl + "/api/rest/apps/remove";
	}
	
	public String getContestUrl(){
		return AppConfig.serverUrl + "/api/rest/store/app/contest";
	}
	
	public final String platformId = "21";
	
	/**
	 * Reads the count last saved by fetchAppCount without any network call; it gives 0 when the
	 * preferences are null, the key was never written, or reading throws.
	 */
	public int getLocalAppCount(){
		int total = 0;
		try{
			SharedPreferences prefs = UserSessionManager.getInstance().getCachePrefs();
			if(prefs != null && prefs.contains("appCount")){
				total = prefs.getInt("appCount", 0);
			}
		}catch(Exception e){}
		return total;
	}
	
	/**
	 * Returns null when no user is loaded, when the network is unavailable, or when the reply is
	 * empty or cannot be parsed as an object; otherwise it returns a map with an open flag and a
	 * url.
	 */
	public Map<String, Object> fetchContest(){
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		if(userInfo == null)
			return null;
		
		Map<String, String> map = null;
		// The parameters start from clone() of the token parameters when they exist, else an empty
		// LinkedHashMap; every request method below opens with this same step.
		if(AppConfig.getTokenParams() != null)
			map = (Map<String, String>)AppConfig.getTokenParams().clone();
		else
			map = new LinkedHashMap<String, String>();
		
		// This request sends the login under the key userLoginname, as addApp and removeApp do;
		// most other calls use userloginname.
		map.put("userLoginname", userInfo.getUsername());
		
		
		String response = null;
		// When isNetworkAvailable is false no request is made, response stays null and the parsing
		// block is skipped.
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try{
				// The cookie is a static field on ApiHttpUtil, so clearing it before each
				// request also affects any other code that uses that utility.
				ApiHttpUtil.cookie = "";
				response = ApiHttpUtil.getString(getContestUrl(), map, null);
			}catch(Exception e){}
		}
		
		Map<String, Object> map2 = null;
		// A missing open defaults to false and a missing url to the empty string. Because map2 is
		// created before the puts, an open value that cannot be read as a boolean, such as a JSON
		// null, throws after creation and leaves an empty map to be returned instead of null.
		if (response != null && !response.equalsIgnoreCase("")){
			
			try{
				JsonParser parser = new JsonParser();
				JsonObject o = parser.parse(response).getAsJsonObject();
				map2 = new HashMap<String, Object>();
				map2.put("open", o.get("open") == null ? false : o.get("open").getAsBoolean());
				map2.put("url", o.get("url") == null ? "" : o.get("url").getAsString());
			}catch(Exception e){
				
			}
		}
		
		
		return map2;
	}
	
	
	/**
	 * The same 0 is returned for a reply whose total is 0 and on every failure path: no user, no
	 * network, an empty reply, or a reply that cannot be parsed.
	 */
	public int fetchAppCount(){
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		if(userInfo == null)
			return 0;
		
		Map<String, String> map = null;
		if(AppConfig.getTokenParams() != null)
			map = (Map<String, String>)AppConfig.getTokenParams().clone();
		else
			map = new LinkedHashMap<String, String>();
		
		map.put("userloginname", userInfo.getUsername());
		
		String response = null;
		int total = 0;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try{
				ApiHttpUtil.cookie = "";
				response = ApiHttpUtil.getString(getAppCountUrl(), map, null);
			}catch(Exception e){}
		}
		
		if (response != null && response.length() > 0){
			
			try{
				
				
				JsonParser parser = new JsonParser();
				JsonObject o = parser.parse(response).getAsJsonObject();
				
				
				if(o == null || o.isJsonNull()){
					return 0;
				}
				
				// A reply without total makes get return null and this call throw; the catch then
				// leaves total at 0 and the saved appCount untouched.
				total = o.get("total").getAsInt();
				
				// Only a parsed total is saved, under appCount; commit writes it synchronously
				// before the method returns.
				SharedPreferences prefs = UserSessionManager.getInstance().getCachePrefs();
				if(prefs != null){
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("appCount", total);
					editor.commit();
				}
			}catch(Exception e){
			}
		}
		
		return total;
	}
	
	/**
	 * Each element of the rows array is bound to AppTypeInfo. Null comes back when there is no
	 * user, no reply, or no rows array, since that lookup throws before the list is created.
	 */
	public List<AppTypeInfo> fetchAppTypes(){
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		if(userInfo == null)
			return null;
		
		Map<String, String> map = null;
		if(AppConfig.getTokenParams() != null)
			map = (Map<String, String>)AppConfig.getTokenParams().clone();
		else
			map = new LinkedHashMap<String, String>();
		
		map.put("userloginname", userInfo.getUsername());
		
		
		String response = null;
		List<AppTypeInfo> result = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try{
				ApiHttpUtil.cookie = "";
				response = ApiHttpUtil.getString(getTypeUrl(), map, null);
			}catch(Exception e){}
		}
		
		if (response != null && response.length() > 0){
			
			try{
				
				
				JsonParser parser = new JsonParser();
				JsonObject o = parser.parse(response).getAsJsonObject();
				
				if(o == null || o.isJsonNull()){
					return null;
				}
				
				Gson gson = new Gson();
				
				JsonArray array = o.get("rows").getAsJsonArray();
				
				result = new ArrayList<AppTypeInfo>();
				
				// If the third of five rows fails to bind, the exception skips the early return
				// and the two types already bound come back from the final return.
				for(int i = 0 ; i < array.size(); i++){
					JsonObject object = array.get(i).getAsJsonObject();
					AppTypeInfo appTypeInfo = gson.fromJson(object.toString(), AppTypeInfo.class);
					result.add(appTypeInfo);
				}
				
				return result;
			}catch(Exception e){
			}
		}
		
		return result;
	}
	
	
	/**
	 * Sends the appId to the images endpoint and binds the whole reply object to AppDetailInfo;
	 * any failure leaves result null.
	 */
	public AppDetailInfo getAppDetail(String appId){
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		if(userInfo == null)
			return null;
		
		Map<String, String> map = null;
		if(AppConfig.getTokenParams() != null)
			map = (Map<String, String>)AppConfig.getTokenParams().clone();
		else
			map = new LinkedHashMap<String, String>();
		
		map.put("userloginname", userInfo.getUsername());
		map.put("appId", appId);
		
		String response = null;
		AppDetailInfo result = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try{
				ApiHttpUtil.cookie = "";
				response = ApiHttpUtil.getString(getAppImagesUrl(), map, null);
			}catch(Exception e){}
		}
		
		if (response != null && response.length() > 0){
			
			try{
				
				
				JsonParser parser = new JsonParser();
				JsonObject o = parser.parse(response).getAsJsonObject();
				
				if(o == null || o.isJsonNull()){
					return null;
				}
				
				Gson gson = new Gson();
				
				result = gson.fromJson(o.toString(), AppDetailInfo.class);
				
				return result;
			}catch(Exception e){
			}
		}
		
		return result;
	}
	
	/**
	 * Same flow as getAppDetail, sent to the app endpoint and bound to AppInfo.
	 */
	public AppInfo getApp(String appId){
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		if(userInfo == null)
			return null;
		
		Map<String, String> map = null;
		if(AppConfig.getTokenParams() != null)
			map = (Map<String, String>)AppConfig.getTokenParams().clone();
		else
			map = new LinkedHashMap<String, String>();
		
		map.put("userloginname", userInfo.getUsername());
		map.put("appId", appId);
		
		String response = null;
		AppInfo result = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try{
				ApiHttpUtil.cookie = "";
				response = ApiHttpUtil.getString(getAppUrl(), map, null);
			}catch(Exception e){}
		}
		
		if (response != null && response.length() > 0){
			
			try{
				
				
				JsonParser parser = new JsonParser();
				JsonObject o = parser.parse(response).getAsJsonObject();
				
				if(o == null || o.isJsonNull()){
					return null;
				}
				
				Gson gson = new Gson();
				
				result = gson.fromJson(o.toString(), AppInfo.class);
				
				return result;
			}catch(Exception e){
			}
		}
		
		return result;
	}
	
	/**
	 * Posted as a form; page goes through as given, while queryString is URL-encoded first, so
	 * "photo editor" is sent as "photo+editor".
	 */
	public List<AppInfo> searchApps(String page, String queryString){
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		if(userInfo == null)
			return null;
		
		Map<String, String> map = null;
		if(AppConfig.getTokenParams() != null)
			map = (Map<String, String>)AppConfig.getTokenParams().clone();
		else
			map = new LinkedHashMap<String, String>();
		
		map.put("userloginname", userInfo.getUsername());
		map.put("page", page);
		
		try{
			// If encoding throws, for example on a null queryString, the key is left out and the
			// request is sent without it.
			map.put("queryString", URLEncoder.encode(queryString, "utf-8"));
		}catch(Exception e){
			
		}
		
		String response = null;
		List<AppInfo> result = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try{
				ApiHttpUtil.cookie = "";
				response = ApiHttpUtil.postFormString(getSearchUrl(), map, null);
			}catch(Exception e){}
		}
		
		if (response != null && response.length() > 0){
			
			try{
				
				
				JsonParser parser = new JsonParser();
				JsonObject o = parser.parse(response).getAsJsonObject();
				
				if(o == null || o.isJsonNull()){
					return null;
				}
				
				// The totals are stored before rows is read, so a reply that has total and current
				// but no rows array still updates searchTotal while the method returns null.
				searchTotal = o.get("total").getAsInt();
				searchCurrent = o.get("current").getAsInt();
				
				Gson gson = new Gson();
				
				JsonArray array = o.get("rows").getAsJsonArray();
				
				result = new ArrayList<AppInfo>();
				
				// As in fetchAppTypes, a row that fails to bind ends the loop, and the rows bound
				// before it are returned from the final return.
				for(int i = 0 ; i < array.size(); i++){
					JsonObject object = array.get(i).getAsJsonObject();
					AppInfo appInfo = gson.fromJson(object.toString(), AppInfo.class);
					result.add(appInfo);
				}
				
				return result;
			}catch(Exception e){
			}
		}
		
		return result;
	}
	
	/**
	 * Same flow as searchApps on the sort endpoint; page, typeId and sort are sent unencoded, and
	 * the paging state goes into sortTotal and sortCurrent instead.
	 */
	public List<AppInfo> searchAppsSorted(String page, String typeId, String sort){
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		if(userInfo == null)
			return null;
		
		Map<String, String> map = null;
		if(AppConfig.getTokenParams() != null)
			map = (Map<String, String>)AppConfig.getTokenParams().clone();
		else
			map = new LinkedHashMap<String, String>();
		
		map.put("userloginname", userInfo.getUsername());
		map.put("page", page);
		map.put("typeId", typeId);
		map.put("sort", sort);
		
		String response = null;
		List<AppInfo> result = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try{
				ApiHttpUtil.cookie = "";
				response = ApiHttpUtil.postFormString(getSortUrl(), map, null);
			}catch(Exception e){}
		}
		
		if (response != null && response.length() > 0){
			
			try{
				
				
				JsonParser parser = new JsonParser();
				JsonObject o = parser.parse(response).getAsJsonObject();
				
				if(o == null || o.isJsonNull()){
					return null;
				}
				
				sortTotal = o.get("total").getAsInt();
				sortCurrent = o.get("current").getAsInt();
				
				Gson gson = new Gson();
				
				JsonArray array = o.get("rows").getAsJsonArray();
				
				result = new ArrayList<AppInfo>();
				
				for(int i = 0 ; i < array.size(); i++){
					JsonObject object = array.get(i).getAsJsonObject();
					AppInfo appInfo = gson.fromJson(object.toString(), AppInfo.class);
					result.add(appInfo);
				}
				
				return result;
			}catch(Exception e){
			}
		}
		
		return result;
	}
	
	/**
	 * -1 means no search reply has been parsed on this shared instance yet.
	 */
	public int getSearchTotal(){
		return searchTotal;
	}
	
	public int getSortTotal(){
		return sortTotal;
	}
	
	/**
	 * The user goes under the key username here; title and comment are URL-encoded, while score is
	 * sent exactly as given.
	 */
	public Map<String, Object> submitReview(
			String appId, String title, String comment, String score){
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		if(userInfo == null)
			return null;
		
		Map<String, String> map = null;
		if(AppConfig.getTokenParams() != null)
			map = (Map<String, String>)AppConfig.getTokenParams().clone();
		else
			map = new LinkedHashMap<String, String>();
		
		map.put("username", userInfo.getUsername());
		map.put("appId", appId);
		
		// Both encodings share one try, so a null title throws before comment is added and neither
		// key is sent.
		try{
			map.put("title", URLEncoder.encode(title, "utf-8"));
			map.put("comment", URLEncoder.encode(comment, "utf-8"));
		}catch(Exception e){
			
		}
		
		map.put("score", score);
		
		String response = null;
		Map<String, Object> result = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try{
				ApiHttpUtil.cookie = "";
				response = ApiHttpUtil.postFormString(getAddReviewUrl(), map, null);
			}catch(Exception e){}
		}
		
		if (response != null && response.length() > 0){
			
			try{
				
				
				JsonParser parser = new JsonParser();
				JsonObject o = parser.parse(response).getAsJsonObject();
				
				if(o == null || o.isJsonNull()){
					return null;
				}
				
				Gson gson = new Gson();
				
				// Binding to a raw Map lets Gson choose its own map type and read JSON numbers as
				// Double, so a numeric 4 in the reply comes back as 4.0.
				result = gson.fromJson(o.toString(), Map.class);
				
				return result;
			}catch(Exception e){
			}
		}
		
		return result;
	}
	
	/**
	 * Returns the reply's success flag; false covers no user, no network, an empty reply, a reply
	 * that is not an object, and a missing success field.
	 */
	public boolean addApp(String appId){
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		if(userInfo == null)
			return false;
		
		Map<String, String> map = null;
		if(AppConfig.getTokenParams() != null)
			map = (Map<String, String>)AppConfig.getTokenParams().clone();
		else
			map = new LinkedHashMap<String, String>();
		
		map.put("userLoginname", userInfo.getUsername());
		map.put("appId", appId);
		
		String response = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try{
				ApiHttpUtil.cookie = "";
				response = ApiHttpUtil.postFormString(getAddAppUrl(), map, null);
			}catch(Exception e){}
		}
		
		if (response != null && !response.equalsIgnoreCase("")){
			try{
				JsonParser parser = new JsonParser();
				JsonObject o = parser.parse(response).getAsJsonObject();
				return o.get("success").getAsBoolean();
			}catch(Exception e){
				
			}
		}

		return false;
	}
	
	/**
	 * Same flow as addApp, posted to the remove endpoint.
	 */
	public boolean removeApp(String appId){
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		if(userInfo == null)
			return false;
		
		Map<String, String> map = null;
		if(AppConfig.getTokenParams() != null)
			map = (Map<String, String>)AppConfig.getTokenParams().clone();
		else
			map = new LinkedHashMap<String, String>();
		
		map.put("userLoginname", userInfo.getUsername());
		map.put("appId", appId);
		
		String response = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try{
				ApiHttpUtil.cookie = "";
				response = ApiHttpUtil.postFormString(getRemoveAppUrl(), map, null);
			}catch(Exception e){}
		}
		
		if (response != null && !response.equalsIgnoreCase("")){
			try{
				JsonParser parser = new JsonParser();
				JsonObject o = parser.parse(response).getAsJsonObject();
				return o.get("success").getAsBoolean();
			}catch(Exception e){
				
			}
		}

		return false;
	}
	
	/**
	 * The whole reply text is bound straight to AppComments without first parsing it as a
	 * JsonObject; a binding failure is caught and gives null.
	 */
	public AppComments getReviews(String appId, String page){
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		if(userInfo == null)
			return null;
		
		Map<String, String> map = null;
		if(AppConfig.getTokenParams() != null)
			map = (Map<String, String>)AppConfig.getTokenParams().clone();
		else
			map = new LinkedHashMap<String, String>();
		
		map.put("userloginname", userInfo.getUsername());
		map.put("appId", appId);
		map.put("page", page);
		
		String response = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try{
				ApiHttpUtil.cookie = "";
				response = ApiHttpUtil.postFormString(getReviewsUrl(), map, null);
			}catch(Exception e){}
		}
		
		if (response != null && response.length() > 0){
			
			AppComments comments = null;
			try{
				Gson gson = new Gson();
				comments = gson.fromJson(response, AppComments.class);
			}catch(Exception e){
			}
			
			return comments;
		}
		
		return null;
	}
	
	
	/**
	 * Reads the list that fetchRecommendAds stored under adappInfos. It returns null when the
	 * preferences are null or nothing was stored, and a Gson failure on the stored text is not
	 * caught here, so it reaches the caller.
	 */
	public List<AdAppInfo> getCachedRecommendAds(){
		SharedPreferences prefs = UserSessionManager.getInstance().getCachePrefs();
		List<AdAppInfo> apps = null;
		if(prefs != null){
			String adappInfosJsonString = prefs.getString("adappInfos", "");
			
			adappInfosJsonString = decodeValue(adappInfosJsonString);
			
			if(adappInfosJsonString != null && adappInfosJsonString.length() > 0){
				apps = new ArrayList<AdAppInfo>();
				AdAppInfo[] appInfos = new Gson().fromJson(adappInfosJsonString, AdAppInfo[].class);
				// The array Gson builds is copied element by element into an ArrayList, so callers
				// get a List.
				for(int i = 0; i < appInfos.length; i++){
					apps.add(appInfos[i]);
				}
			}
		}
		
		return apps;
	}
	
	/**
	 * Binds each rows element to AdAppInfo, then serializes the whole list again and stores it,
	 * encoded, under adappInfos for getCachedRecommendAds.
	 */
	public List<AdAppInfo> fetchRecommendAds(){
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		if(userInfo == null)
			return null;
		
		Map<String, String> map = null;
		if(AppConfig.getTokenParams() != null)
			map = (Map<String, String>)AppConfig.getTokenParams().clone();
		else
			map = new LinkedHashMap<String, String>();
		
		map.put("userloginname", userInfo.getUsername());
		
		String response = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try{
				ApiHttpUtil.cookie = "";
				response = ApiHttpUtil.getString(getAdRecommendUrl(), map, null);
			}catch(Exception e){}
		}
		
		List<AdAppInfo> infos = null;
		
		if (response != null && response.length() > 0){
			
			try{
				
				
				JsonParser parser = new JsonParser();
				JsonObject o = parser.parse(response).getAsJsonObject();
				
				if(o == null || o.isJsonNull()){
					return null;
				}
				
				Gson gson = new Gson();
				
				JsonArray array = o.get("rows").getAsJsonArray();
				infos = new ArrayList<AdAppInfo>();
				for(int i = 0 ; i < array.size(); i++){
					JsonObject object = array.get(i).getAsJsonObject();
					
					AdAppInfo appInfo = gson.fromJson(object.toString(), AdAppInfo.class);
					
					infos.add(appInfo);
					
				}
				
				// The cache is written only after every row has bound. If the second of three rows
				// throws, the one bound item is still returned, but the earlier cache entry is
				// kept.
				String adappInfosJsonString = new Gson().toJson(infos);
				
				SharedPreferences prefs = UserSessionManager.getInstance().getCachePrefs();
				if(prefs != null){
					SharedPreferences.Editor editor = prefs.edit();
					adappInfosJsonString = encodeValue(adappInfosJsonString);
					editor.putString("adappInfos", adappInfosJsonString);
					editor.commit();
				}
				
				
			}catch(Exception e){
			}
		}
		
		return infos;
	}
	
	
	/**
	 * Same as getCachedRecommendAds, reading the monthappInfos key that fetchMonthApps writes.
	 */
	public List<AdAppInfo> getCachedMonthApps(){
		SharedPreferences prefs = UserSessionManager.getInstance().getCachePrefs();
		List<AdAppInfo> apps = null;
		if(prefs != null){
			String adappInfosJsonString = prefs.getString("monthappInfos", "");
			
			adappInfosJsonString = decodeValue(adappInfosJsonString);
			
			if(adappInfosJsonString != null && adappInfosJsonString.length() > 0){
				apps = new ArrayList<AdAppInfo>();
				AdAppInfo[] appInfos = new Gson().fromJson(adappInfosJsonString, AdAppInfo[].class);
				for(int i = 0; i < appInfos.length; i++){
					apps.add(appInfos[i]);
				}
			}
		}
		
		return apps;
	}
	
	/**
	 * Same flow as fetchRecommendAds on the month endpoint, storing its list under monthappInfos.
	 */
	public List<AdAppInfo> fetchMonthApps(){
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		if(userInfo == null)
			return null;
		
		Map<String, String> map = null;
		if(AppConfig.getTokenParams() != null)
			map = (Map<String, String>)AppConfig.getTokenParams().clone();
		else
			map = new LinkedHashMap<String, String>();
		
		map.put("userloginname", userInfo.getUsername());
		
		String response = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try{
				ApiHttpUtil.cookie = "";
				response = ApiHttpUtil.getString(getMonthUrl(), map, null);
			}catch(Exception e){}
		}
		
		List<AdAppInfo> infos = null;
		
		if (response != null && response.length() > 0){
			
			try{
				
				
				JsonParser parser = new JsonParser();
				JsonObject o = parser.parse(response).getAsJsonObject();
				
				if(o == null || o.isJsonNull()){
					return null;
				}
				
				Gson gson = new Gson();
				
				JsonArray array = o.get("rows").getAsJsonArray();
				infos = new ArrayList<AdAppInfo>();
				for(int i = 0 ; i < array.size(); i++){
					JsonObject object = array.get(i).getAsJsonObject();
					
					AdAppInfo appInfo = gson.fromJson(object.toString(), AdAppInfo.class);
					
					infos.add(appInfo);
					
				}
				
				String adappInfosJsonString = new Gson().toJson(infos);
				
				SharedPreferences prefs = UserSessionManager.getInstance().getCachePrefs();
				if(prefs != null){
					SharedPreferences.Editor editor = prefs.edit();
					adappInfosJsonString = encodeValue(adappInfosJsonString);
					editor.putString("monthappInfos", adappInfosJsonString);
					editor.commit();
				}
				
				
			}catch(Exception e){
			}
		}
		
		return infos;
	}
	
	
	/**
	 * Reads AppInfo items from the top10appInfos key that fetchTop10Apps writes; a missing key or
	 * null preferences give null.
	 */
	public List<AppInfo> getCachedTop10Apps(){
		SharedPreferences prefs = UserSessionManager.getInstance().getCachePrefs();
		List<AppInfo> apps = null;
		if(prefs != null){
			String appInfosJsonString = prefs.getString("top10appInfos", "");
			
			appInfosJsonString = decodeValue(appInfosJsonString);
			
			if(appInfosJsonString != null && appInfosJsonString.length() > 0){
				apps = new ArrayList<AppInfo>();
				AppInfo[] appInfos = new Gson().fromJson(appInfosJsonString, AppInfo[].class);
				for(int i = 0; i < appInfos.length; i++){
					apps.add(appInfos[i]);
				}
			}
		}
		
		return apps;
	}
	
	/**
	 * Same caching flow as the other fetches, but the items come from the reply's result array
	 * rather than rows, are bound to AppInfo, and go under top10appInfos.
	 */
	public List<AppInfo> fetchTop10Apps(){
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		if(userInfo == null)
			return null;
		
		Map<String, String> map = null;
		if(AppConfig.getTokenParams() != null)
			map = (Map<String, String>)AppConfig.getTokenParams().clone();
		else
			map = new LinkedHashMap<String, String>();
		
		map.put("userloginname", userInfo.getUsername());
		
		String response = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try{
				ApiHttpUtil.cookie = "";
				response = ApiHttpUtil.getString(getTop10Url(), map, null);
			}catch(Exception e){}
		}
		
		List<AppInfo> infos = null;
		
		if (response != null && response.length() > 0){
			
			try{
				
				
				JsonParser parser = new JsonParser();
				JsonObject o = parser.parse(response).getAsJsonObject();
				
				if(o == null || o.isJsonNull()){
					return null;
				}
				
				Gson gson = new Gson();
				
				// A reply without a result array throws here before infos is created, so null is
				// returned and the cached top-10 list stays as it was.
				JsonArray array = o.get("result").getAsJsonArray();
				infos = new ArrayList<AppInfo>();
				for(int i = 0 ; i < array.size(); i++){
					JsonObject object = array.get(i).getAsJsonObject();
					
					AppInfo appInfo = gson.fromJson(object.toString(), AppInfo.class);
					
					infos.add(appInfo);
					
				}
				
				String appInfosJsonString = new Gson().toJson(infos);
				
				SharedPreferences prefs = UserSessionManager.getInstance().getCachePrefs();
				if(prefs != null){
					SharedPreferences.Editor editor = prefs.edit();
					appInfosJsonString = encodeValue(appInfosJsonString);
					editor.putString("top10appInfos", appInfosJsonString);
					editor.commit();
				}
				
				
			}catch(Exception e){
			}
		}
		
		return infos;
	}
}
