/*
 * Fetches data from one server for a phone client: block (column) layouts and block details,
 * traffic violation lists and their deletion, an unprocessed affairs count, and weather. Each
 * request method follows the same path: it builds parameters from the token parameters plus a
 * username, checks that the network is available, sends a GET through ApiHttpUtil and parses the
 * reply. Request and parse failures mostly end as null, an empty result or zero rather than as
 * exceptions. The two block fetchers first read the encrypted SharedPreferences cache, fill the
 * fields the server sends as JSON null from the cached copy, and write the merged result back
 * encrypted, so the getCached methods return what the last complete fetch stored. Every call needs
 * UserSessionManager to hold a context, and the block and count methods also need a loaded user.
 */
package mobi.welvoria.apps.android.shsmy.phone.service;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.adapter.android.shsmy.po.BlockInfo;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.utils.CacheCodec;
import mobi.welvoria.apps.android.shsmy.phone.utils.ApiHttpUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description 栏目、交通违章、未处理个数及天气等接口的请求服务
 */
public class PhoneApiService {

	/**
	 * Single shared instance, created lazily by getInstance and then reused for the life of the
	 * process.
	 */
	private static PhoneApiService instance;

	private PhoneApiService(){
	}

	/**
	 * Creates the instance on the first call only. Later calls return the same object, which keeps
	 * no per-request state.
	 */
	public static PhoneApiService getInstance() {
		if (instance == null)
			instance = new PhoneApiService();
		return instance;
	}

	// 请求参数中用户名的键
	public final String usernameKey = "username";

	/**
	 * Null and empty input are returned unchanged, so CacheCodec only ever sees non-empty text.
	 * The fetch methods pass JSON through here before writing it to the cache.
	 */
	private String encrypt(String input) {

		if (input != null && input.length() > 0)
			return CacheCodec.encrypt(input);
		return input;
	}
	
	/**
	 * Counterpart of encrypt. The empty default that the getCached methods pass for a missing key
	 * comes back unchanged without reaching CacheCodec, and they treat it as no cache.
	 */
	private String decrypt(String input) {

		if (input != null && input.length() > 0)
			return CacheCodec.decrypt(input);
		return input;
	}

	public String getBlockSubtitleUrl(String id) {

		StringBuffer url = new StringBuffer();
		// The id is appended as given, so id "12" yields serverUrl +
		// "/api/rest/pad/block/subtitle/12". fetchBlockDetail sends its request to this URL.
		url.append(AppConfig.serverUrl).append("/api/rest/pad/block/subtitle/").append(id);
		return url.toString();
	}
	
	/**
	 * 查询交通违章列表
	 * 
	 */
	public List<Map<String, Object>> queryTrafficViolations(String carNo,String phone) {

		// The returned list is never null. It stays empty when there is no network, when the
		// request throws, when the reply is empty, or when success is missing or not true.
		List<Map<String, Object>> apps = new ArrayList<Map<String, Object>>();
		String returnString = null;
		Map<String, String> params;
		// Starts from a clone of the token parameters when AppConfig has them, otherwise from an
		// empty insertion-ordered map. The car number is then sent under the username key and the
		// phone under realname.
		if(AppConfig.getTokenParams() != null)
			params = (Map<String, String>) AppConfig.getTokenParams().clone();
		else
			params = new LinkedHashMap<String, String>();
		
		//添加username参数
		params.put(usernameKey, carNo);
		//添加realname参数
		params.put("realname", phone);

		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try {
				// The shared static cookie in ApiHttpUtil is reset before each request, as every
				// request method in this class does.
				ApiHttpUtil.cookie = "";

				// 发送请求
				returnString = ApiHttpUtil.getString(getBillingUrl(), params, null);
			} catch (Exception e) {
				// Any exception from the request is treated like an empty reply, so the parsing
				// below is skipped and the empty list is returned.
				returnString = null;			
			}
		}
		if(returnString != null && returnString.length() > 0){

			JSONObject json = null;
			JSONArray jsons = null;
			try {
				// 转换为json对象
				json = new JSONObject(returnString);
				// 获得success是否为true
				if (json.has("success") && json.getBoolean("success")) {
					// 获得data对象
					jsons = json.getJSONArray("data");
					// 遍历data，将取得的数据放入Map
					for (int i = 0; i < jsons.length(); i++) {

							// Every data entry must carry all eight keys, or get throws
							// JSONException. That ends the loop, and the entries added before it
							// are still returned. status goes through String.valueOf so a numeric
							// status becomes text (1 becomes "1"). The other seven fields are cast
							// to String.
							Map<String, Object> app = new HashMap<String, Object>();
							app.put("weizhang", (String)jsons.getJSONObject(i).get("weizhang"));
							app.put("fakuan", (String)jsons.getJSONObject(i).get("fakuan"));
							app.put("koufen", (String)jsons.getJSONObject(i).get("koufen"));
							app.put("weichuli", (String)jsons.getJSONObject(i).get("weichuli"));
							app.put("carorderid", (String)jsons.getJSONObject(i).get("carorderid"));
							app.put("account", (String)jsons.getJSONObject(i).get("account"));
							app.put("status", String.valueOf(jsons.getJSONObject(i).get("status")));
							app.put("other", (String)jsons.getJSONObject(i).get("other"));
							apps.add(app);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		
		}
		return apps;
	}
	
	/**
	 * 删除交通违章数据
	 * 
	 */
	public Map<String, Object> deleteCarBilling(String account,String realname,String carno){

		// Returns null when there is no network, when the request throws, when the reply is empty,
		// or when it is not a JSON object. Otherwise it returns every top-level key of the reply
		// with its raw org.json value, so nested values stay JSONObject or JSONArray.
		Map<String, Object> apps = null;
		String returnString = null;
		Map<String, String> params;
		// account, realname and the car number (sent as username) are added to the cloned token
		// parameters, the same way queryTrafficViolations builds them.
		if(AppConfig.getTokenParams() != null)
			params = (Map<String, String>) AppConfig.getTokenParams().clone();
		else
			params = new LinkedHashMap<String, String>();
		
		//添加account参数
		params.put("account", account);
		//添加realname参数
		params.put("realname", realname);
		//添加username参数
		params.put(usernameKey, carno);

		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try {
				ApiHttpUtil.cookie = "";

				// 发送请求
				returnString = ApiHttpUtil.getString(getBillingDeleteUrl(), params, null);
			} catch (Exception e) {
				returnString = null;			
			}
		}
		if(returnString != null && returnString.length() > 0){

			JSONObject json = null;
			try {
				// 转换为json对象
				json = new JSONObject(returnString);
				// The map is created only after the reply parses, which is what keeps the null
				// result for replies that are not JSON objects.
				apps = new HashMap<String, Object>();
				// 遍历返回的json，将所有键值放入Map
				Iterator keys = json.keys();
			    while (keys.hasNext()) {
			        Object key = keys.next();		        
			        apps.put((String) key, json.get((String) key));
			    }
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return apps;
	}
	
	/**
	 * 获取交通违章查询URL
	 */
	public String getBillingUrl() {

		StringBuffer url = new StringBuffer();
		// Endpoint that queryTrafficViolations queries.
		url.append(AppConfig.serverUrl).append("/weizhang/electronbill/rest/car/billing");
		return url.toString();
	}
	
	/**
	 * 获取交通违章删除URL
	 */
	public String getBillingDeleteUrl() {

		StringBuffer url = new StringBuffer();
		// Endpoint that deleteCarBilling sends the account, realname and username parameters to.
		url.append(AppConfig.serverUrl).append("/weizhang/electronbill/rest/car/billingDelete");
		return url.toString();
	}
	
	/**
	 * 从缓存获取栏目详细
	 */
	public Map<String, Object> getCachedBlockDetail(String id) {

		// Returns null when the preferences are unavailable or nothing is stored under
		// "blockDetail_" + id. fetchBlockDetail writes that entry. Parsing into Map.class gives a
		// map keyed by appid, detail and subtitle.
		Map<String, Object> apps = null;
		// 获得缓存
		SharedPreferences prefs = UserSessionManager.getInstance().getCachePrefs();
		if (prefs != null) {
			String info = decrypt(prefs.getString("blockDetail_" + id, ""));
			if (info != null && info.length() > 0) {
				Gson gson = new Gson();
				apps = gson.fromJson(info, Map.class);
			}

		}
		return apps;
	}
	
	/**
	 * 获取栏目详细
	 */
	public Map<String, Object> fetchBlockDetail(String id) {

		Map<String, Object> apps = null;
		String returnString = null;
		// The cached copy is read before the request so that its values can stand in for fields
		// the server returns as JSON null.
		Map<String, Object> apps2 = getCachedBlockDetail(id);

		// Without a loaded user nothing is sent and null is returned. Null is also returned when
		// there is no network or the reply is empty. The cache is not consulted in those cases.
		UserInfo ui = UserSessionManager.getInstance().loadUserInfo();
		if (ui != null) {

			Map<String, String> params;
			if(AppConfig.getTokenParams() != null)
				params = (Map<String, String>) AppConfig.getTokenParams().clone();
			else
				params = new LinkedHashMap<String, String>();
			params.put(usernameKey, ui.getUsername());

			if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
				try {
					ApiHttpUtil.cookie = "";

					// 发送请求
					returnString = ApiHttpUtil.getString(getBlockSubtitleUrl(id), params, null);
				} catch (Exception e) {
					returnString = null;			
				}
				// Logs the raw reply, which is null when the request failed.
				AppLogger.log("getBlockDetailInfo_Network:" + returnString);
				if(returnString != null && returnString.length() > 0){
					try {			
						JsonObject json = null;
						//Gson是一款小巧且功能强大的json开发包
						//创建JsonParser
						JsonParser parser=new JsonParser();
						//解析为JsonObject
						json=parser.parse(returnString).getAsJsonObject();
						// The map is created before any field is read. A key missing from the
						// reply makes json.get return null and the next call throw. The empty
						// catch then returns the map as filled so far, without writing the cache.
						apps = new HashMap<String, Object>();
						//设置appid
						if(!json.get("appid").isJsonNull() && !json.get("appid").equals("")){
							apps.put("appid", json.get("appid").getAsString());
						}else{
							if(apps2 != null && apps2.size()>0){
								// If the cached map lacks this key, get returns null and null is
								// stored.
								apps.put("appid", apps2.get("appid"));
							}else{
								apps.put("appid", "");
							}
						}
						//设置detail
						if(!json.get("detail").isJsonNull() && !json.get("detail").equals("") ){
							apps.put("detail", json.get("detail").getAsString());
						}else{
							if(apps2 != null && apps2.size()>0){
								apps.put("detail", apps2.get("detail"));
							}else{
								apps.put("detail", "");
							}
						}
						//设置subtitle
						if(!json.get("subtitle").isJsonNull() && !json.get("subtitle").equals("")){
							apps.put("subtitle", json.get("subtitle").getAsString());
						}else{
							if(apps2 != null && apps2.size()>0){
								apps.put("subtitle", apps2.get("subtitle"));
							}else{
								apps.put("subtitle", "");
							}
						}
						//将Map转换为json字符串
						Gson gson = new Gson();
						// The merged map is serialized to JSON and stored encrypted under
						// "blockDetail_" + id, replacing the previous entry for that id. commit
						// writes it synchronously.
						String Block = gson.toJson(apps);
						//获得Cache
						SharedPreferences prefs = UserSessionManager.getInstance().getCachePrefs();
						if (prefs != null) {
							//保存内容到Cache
							SharedPreferences.Editor editor = prefs.edit();
							editor.putString("blockDetail_" + id, encrypt(Block));
							editor.commit();
						}
					} catch (Exception e) {

					}
				}
			}
		}
		return apps;
	}

	/**
	 * 获取栏目基本信息URL
	 */
	public String getBlocksUrl() {

		StringBuffer url = new StringBuffer();
		url.append(AppConfig.serverUrl).append("/api/rest/pad/blocks");
		return url.toString();
	}

	/**
	 * 获取天气信息URL
	 */
	public String getWeatherUrl() {

		StringBuffer url = new StringBuffer();
		url.append(AppConfig.serverUrl).append("/api/weather/info");
		return url.toString();
	}

	/**
	 * 获取未处理个数信息URL
	 */
	public String getUnprocessedCountUrl(String username) {

		StringBuffer url = new StringBuffer();
		// The username is placed in the path between slashes, so "abc" yields serverUrl +
		// "/ybsapp/rest/ebs/affairsorder/unprocessed/count/abc/".
		url.append(AppConfig.serverUrl).append("/ybsapp/rest/ebs/affairsorder/unprocessed/count/").append(username).append("/");
		return url.toString();
	}

	/**
	 * 从缓存获取栏目基本信息
	 */
	public List<ArrayList<BlockInfo>> getCachedBlockInfos() {

		// Returns null when the preferences are unavailable or nothing is stored under
		// "newBlockInfos". The TypeToken keeps the list-of-rows shape, so the elements come back
		// as BlockInfo objects rather than maps.
		List<ArrayList<BlockInfo>> apps = null;
		//获得cache
		SharedPreferences prefs = UserSessionManager.getInstance().getCachePrefs();
		if (prefs != null) {

			//从Cache中获得newBlockInfos的信息
			String info = decrypt(prefs.getString("newBlockInfos", ""));
			if (info != null && info.length() > 0) {

				//使用Gson实现json对象转换成Bean对象
				Gson gson = new Gson();
				apps = gson.fromJson(info, new TypeToken<List<ArrayList<BlockInfo>>>() {}.getType());
			}
		}
		return apps;
	}

	/**
	 * 获取栏目基本信息，缺失的字段沿用缓存中的值
	 */
	public List<ArrayList<BlockInfo>>  fetchBlockInfos() {
		// Returns null when there is no user, no network, an empty reply, or a reply without a
		// parsable blocks array. Otherwise it returns the rows built, and writes them to the cache
		// only when every row parsed.
		List<ArrayList<BlockInfo>> cachedApps = null;
		List<ArrayList<BlockInfo>> apps = null;

		String returnString = null;
		//获得缓存的栏目基本信息
		cachedApps = getCachedBlockInfos();
		UserInfo ui = UserSessionManager.getInstance().loadUserInfo();
		if (ui != null) {

			Map<String, String> params;
			if(AppConfig.getTokenParams() != null)
				params = (Map<String, String>) AppConfig.getTokenParams().clone();
			else
				params = new LinkedHashMap<String, String>();
			params.put(usernameKey, ui.getUsername());

			if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
				try {
					ApiHttpUtil.cookie = "";

					// 发送请求
					returnString = ApiHttpUtil.getString(getBlocksUrl(), params, null);
				} catch (Exception e) {
					returnString = null;			
				}
			}
			if(returnString != null && returnString.length() > 0){
				// The reply is logged in two halves split at length/2. A reply of length 9 logs
				// characters 0–3, then 4–8.
				AppLogger.log(returnString.substring(0, returnString.length()/2));
				AppLogger.log(returnString.substring(returnString.length()/2));
				JsonObject objects = null;
				JsonArray jArray = null;
				JsonArray jobject = null;

				try {

					//创建JsonParser
					JsonParser parser=new JsonParser();
					//得到blocks数组
					objects = parser.parse(returnString).getAsJsonObject();
					// blocks must be an array of arrays. Outer index i is a row and inner index j
					// is an entry within it.
					jArray = objects.get("blocks").getAsJsonArray();
					//创建结果列表
					apps = new ArrayList<ArrayList<BlockInfo>>();
				} catch (Exception e){
					// Any failure before the loop returns null, not a partial result, and leaves
					// the cache untouched.
					return null;
				}

				try {
					// An exception inside this loop, such as a missing field key, jumps to the
					// catch at the end. That catch returns the rows completed so far without
					// writing the cache, so the previous cached layout stays as the next fallback.
					for(int i=0;i<jArray.size();i++){
						ArrayList<BlockInfo> blockInfos = new ArrayList<BlockInfo>();
						jobject = jArray.get(i).getAsJsonArray();
						for(int j=0;j<jobject.size();j++){
							JsonObject app = jobject.get(j).getAsJsonObject();
							BlockInfo block = new BlockInfo();
							// Row i may inherit from the cache only when the cache has at least
							// i+1 rows. With 2 cached rows, rows 0 and 1 take this branch, and row
							// 2 onward takes the no-cache branch further down.
							if(cachedApps != null && cachedApps.size()-1>=i){
								if(!app.get("id").isJsonNull() && !app.get("id").equals("") ){
									block.setId(app.get("id").getAsString());
								}else{
									// Within a row, entry j inherits only when the cached row has
									// at least j+1 entries. A cached row of 3 covers j = 0..2, so
									// j = 3 with a null id gets "". The same check repeats for
									// each field below.
									if(cachedApps.get(i).size()-1>=j){
										if(cachedApps != null && cachedApps.size()>0 && cachedApps.get(i).get(j) != null){
											block.setId(cachedApps.get(i).get(j).getId());
										}else{
											block.setId("");
										}
									}else{
										block.setId("");
									}
								}
								//设置appname
								if(!app.get("appname").isJsonNull() && !app.get("appname").equals("") ){
									block.setAppname(app.get("appname").getAsString());
								}else{
									if(cachedApps.get(i).size()-1>=j){
										if(cachedApps != null && cachedApps.size()>0 && cachedApps.get(i).get(j) != null){
											block.setAppname(cachedApps.get(i).get(j).getAppname());
										}else{
											block.setAppname("");
										}
									}else{
										block.setAppname("");
									}
								}
								//设置title
								if(!app.get("title").isJsonNull() && !app.get("title").equals("") ){
									block.setTitle(app.get("title").getAsString());
								}else{
									if(cachedApps.get(i).size()-1>=j){
										if(cachedApps != null && cachedApps.size()>0 && cachedApps.get(i).get(j) != null){
											block.setTitle(cachedApps.get(i).get(j).getTitle());
										}else{
											block.setTitle("");
										}
									}else{
										block.setTitle("");
									}
								}
								//设置subtitle
								if(!app.get("subtitle").isJsonNull() && !app.get("subtitle").equals("") ){
									block.setSubtitle(app.get("subtitle").getAsString());
								}else{
									if(cachedApps.get(i).size()-1>=j){
										if(cachedApps != null && cachedApps.size()>0 && cachedApps.get(i).get(j) != null){
											block.setSubtitle(cachedApps.get(i).get(j).getSubtitle());
										}else{
											block.setSubtitle("");
										}
									}else{
										block.setSubtitle("");
									}
								}
								//设置detail
								if(!app.get("detail").isJsonNull() && !app.get("detail").equals("") ){
									block.setDetail(app.get("detail").getAsString());
								}else{
									if(cachedApps.get(i).size()-1>=j){
										if(cachedApps != null && cachedApps.size()>0 && cachedApps.get(i).get(j) != null){
											block.setDetail(cachedApps.get(i).get(j).getDetail());
										}else{
											block.setDetail("");
										}
									}else{
										block.setDetail("");
									}
								}
								//设置url
								if(!app.get("url").isJsonNull() && !app.get("url").equals("") ){
									block.setUrl(app.get("url").getAsString());
								}else{
									if(cachedApps.get(i).size()-1>=j){
										if(cachedApps != null && cachedApps.size()>0 && cachedApps.get(i).get(j) != null){
											block.setUrl(cachedApps.get(i).get(j).getUrl());
										}else{
											block.setUrl("");
										}
									}else{
										block.setUrl("");
									}
								}
								//设置icon
								if(!app.get("icon").isJsonNull() && !app.get("icon").equals("")){
									// When the icon object has a non-null id, both id and url come
									// from the server together. Otherwise the id comes from the
									// cache, and the url comes from the server when it is
									// non-null, else from the cache.
									if(!app.get("icon").getAsJsonObject().get("id").isJsonNull() && !app.get("icon").getAsJsonObject().get("id").equals("")){
										//icon内有指定值
										block.setIconId(app.get("icon").getAsJsonObject().get("id").getAsString());
										block.setIconUrl(app.get("icon").getAsJsonObject().get("url").getAsString());
									}else{
										//icon内无指定id
										if(cachedApps.get(i).size()-1>=j){
											//icon的id，沿用上次已设定过的值
											if(cachedApps != null && cachedApps.size()>0 && cachedApps.get(i).get(j) != null){
												block.setIconId(cachedApps.get(i).get(j).getIconId());
											}else{
												block.setIconId("");
											}
										}else{
											block.setIconId("");
										}
										if(app.get("icon").getAsJsonObject().get("url").isJsonNull() || app.get("icon").getAsJsonObject().get("url").equals("")){
											//icon内无url
											if(cachedApps.get(i).size()-1>=j){
												//icon的url，沿用上次已设定过的值
												if(cachedApps != null && cachedApps.size()>0 && cachedApps.get(i).get(j) != null){
													block.setIconUrl(cachedApps.get(i).get(j).getIconUrl());
												}else{
													block.setIconUrl("");
												}
											}else{
												block.setIconUrl("");
											}
										}else{
											block.setIconUrl(app.get("icon").getAsJsonObject().get("url").getAsString());
										}
									}
								}else{
									// A null icon takes both the icon id and url from the cached
									// entry, or "" for each when there is none.
									if(cachedApps.get(i).size()-1>=j){
										if(cachedApps != null && cachedApps.size()>0 && cachedApps.get(i).get(j) != null){
											block.setIconId(cachedApps.get(i).get(j).getIconId());
											block.setIconUrl(cachedApps.get(i).get(j).getIconUrl());
										}else{
											block.setIconId("");
											block.setIconUrl("");
										}
									}else{
										block.setIconId("");
										block.setIconUrl("");
									}
								}
								//设置appid
								if(!app.get("appid").isJsonNull() && !app.get("appid").equals("") ){
									block.setAppid(app.get("appid").getAsString());
								}else{
									if(cachedApps.get(i).size()-1>=j){
										if(cachedApps != null && cachedApps.size()>0 && cachedApps.get(i).get(j) != null){
											block.setAppid(cachedApps.get(i).get(j).getAppid());
										}else{
											block.setAppid("");
										}
									}else{
										block.setAppid("");
									}
								}
								//设置apptype
								if(!app.get("apptype").isJsonNull() && !app.get("apptype").equals("")){
									block.setApptype(app.get("apptype").getAsString());
								}else{
									if(cachedApps.get(i).size()-1>=j){
										if(cachedApps != null && cachedApps.size()>0 && cachedApps.get(i).get(j) != null){
											block.setApptype(cachedApps.get(i).get(j).getApptype());
										}else{
											block.setApptype("");
										}
									}else{
										block.setApptype("");
									}
								}
								//设置packagename
								if(!app.get("packagename").isJsonNull() && !app.get("packagename").equals("")){
									block.setPackagename(app.get("packagename").getAsString());
								}else{
									if(cachedApps.get(i).size()-1>=j){
										if(cachedApps != null && cachedApps.size()>0 && cachedApps.get(i).get(j) != null){
											block.setPackagename(cachedApps.get(i).get(j).getPackagename());
										}else{
											block.setPackagename("");
										}
									}else{
										block.setPackagename("");
									}
								}
								//设置classname
								if(!app.get("classname").isJsonNull() && !app.get("classname").equals("")){
									block.setClassname(app.get("classname").getAsString());
								}else{
									if(cachedApps.get(i).size()-1>=j){
										if(cachedApps != null && cachedApps.size()>0 && cachedApps.get(i).get(j) != null){
											block.setClassname(cachedApps.get(i).get(j).getClassname());
										}else{
											block.setClassname("");
										}
									}else{
										block.setClassname("");
									}
								}
								//设置width
								if(!app.get("width").isJsonNull() && !app.get("width").equals("")){
									// width and bg fall back to "1" rather than "" when neither
									// the server nor the cache supplies a value. The no-cache
									// branch keeps the same rule.
									block.setWidth(app.get("width").getAsString());
								}else{

									if(cachedApps.get(i).size()-1>=j){
										if(cachedApps != null && cachedApps.size()>0 && cachedApps.get(i).get(j) != null){
											block.setWidth(cachedApps.get(i).get(j).getWidth());
										}else{
											block.setWidth("1");
										}
									}else{
										block.setWidth("1");
									}

								}
								//设置bg
								if(!app.get("bg").isJsonNull() && !app.get("bg").equals("")){
									block.setBg(app.get("bg").getAsString());
								}else{
									if(cachedApps.get(i).size()-1>=j){
										if(cachedApps != null && cachedApps.size()>0 && cachedApps.get(i).get(j) != null){
											block.setBg(cachedApps.get(i).get(j).getBg());
										}else{
											block.setBg("1");
										}
									}else{
										block.setBg("1");
									}
								}
								blockInfos.add(block);
							}else{
								//设置id
								if(!app.get("id").isJsonNull() && !app.get("id").equals("") ){
									block.setId(app.get("id").getAsString());
								}else{
									block.setId("");
								}
								//设置appname
								if(!app.get("appname").isJsonNull() && !app.get("appname").equals("") ){
									block.setAppname(app.get("appname").getAsString());
								}else{
									block.setAppname("");
								}
								//设置title
								if(!app.get("title").isJsonNull() && !app.get("title").equals("") ){
									block.setTitle(app.get("title").getAsString());
								}else{
									block.setTitle("");
								}
								//设置subtitle
								if(!app.get("subtitle").isJsonNull() && !app.get("subtitle").equals("") ){
									block.setSubtitle(app.get("subtitle").getAsString());
								}else{
									block.setSubtitle("");
								}
								//设置detail
								if(!app.get("detail").isJsonNull() && !app.get("detail").equals("") ){
									block.setDetail(app.get("detail").getAsString());
								}else{
									block.setDetail("");
								}
								//设置url
								if(!app.get("url").isJsonNull() && !app.get("url").equals("") ){
									block.setUrl(app.get("url").getAsString());
								}else{
									block.setUrl("");
								}
								//设置icon
								if(!app.get("icon").isJsonNull() && !app.get("icon").equals("")){
									//设置icon的id
									if(!app.get("icon").getAsJsonObject().get("id").isJsonNull() && !app.get("icon").getAsJsonObject().get("id").equals("")){
										block.setIconId(app.get("icon").getAsJsonObject().get("id").getAsString());
									}else{
										block.setIconId("");
									}
									//设置icon的url
									if(!app.get("icon").getAsJsonObject().get("url").isJsonNull() && !app.get("icon").getAsJsonObject().get("url").equals("")){
										block.setIconUrl(app.get("icon").getAsJsonObject().get("url").getAsString());
									}else{
										block.setIconUrl("");
									}
								}else{
									block.setIconId("");
									block.setIconUrl("");
								}
								//设置appid
								if(!app.get("appid").isJsonNull() && !app.get("appid").equals("") ){
									block.setAppid(app.get("appid").getAsString());
								}else{
									block.setAppid("");
								}
								//设置apptype
								if(!app.get("apptype").isJsonNull() && !app.get("apptype").equals("") ){
									block.setApptype(app.get("apptype").getAsString());
								}else{
									block.setApptype("");
								}
								//设置packagename
								if(!app.get("packagename").isJsonNull() && !app.get("packagename").equals("") ){
									block.setPackagename(app.get("packagename").getAsString());
								}else{
									block.setPackagename("");
								}
								//设置classname
								if(!app.get("classname").isJsonNull() && !app.get("classname").equals("") ){
									block.setClassname(app.get("classname").getAsString());
								}else{
									block.setClassname("");
								}
								//设置width
								if(!app.get("width").isJsonNull() && !app.get("width").equals("") ){
									block.setWidth(app.get("width").getAsString());
								}else{
									block.setWidth("1");
								}
								//设置bg
								if(!app.get("bg").isJsonNull() && !app.get("bg").equals("") ){
									block.setBg(app.get("bg").getAsString());
								}else{
									block.setBg("1");
								}
								blockInfos.add(block);
							}
						}
						// A row is added only after all its entries parse, so a partial result
						// contains whole rows only.
						apps.add(blockInfos);
					}
					//将列表转换为json字符串
					Gson gson = new Gson();
					// The complete layout is serialized and stored encrypted under
					// "newBlockInfos", replacing the previous one. getCachedBlockInfos reads this
					// value.
					String Block = gson.toJson(apps);
					//获得Cache
					SharedPreferences prefs = UserSessionManager.getInstance().getCachePrefs();
					if (prefs != null) {
						//保存内容到Cache
						SharedPreferences.Editor editor = prefs.edit();
						editor.putString("newBlockInfos", encrypt(Block));
						editor.commit();
					}
					return apps;
				} catch (Exception e){
					// 解析中途出错时返回已解析的部分
					return apps;
				}
			}else{
				// Reached when the reply is null or empty. The method then falls through to return
				// null.
				AppLogger.log("returnString = " + returnString);
			}
		}
		return null;
	}

	/**
	 * 获取未处理个数信息
	 */
	public int getUnprocessedCount() {

		// Returns 0 when there is no user, no network, the request throws, or the reply has no
		// numeric data. So a real count of zero looks the same as a failure.
		String returnString = null;
		UserInfo ui = UserSessionManager.getInstance().loadUserInfo();
		if (ui != null) {

			String username =  ui.getUsername();

			if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
				try {
					ApiHttpUtil.cookie = "";
					// 发送请求
					String url = getUnprocessedCountUrl(username);
					// No query parameters or token parameters are sent. The username travels only
					// in the URL path.
					returnString = ApiHttpUtil.getString(url, (Map<String, String>) null, (Map<String, String>) null);

				} catch (Exception e) {
					returnString = null;
				}
			}
			JsonObject objects = null;
			JsonElement data = null;
			int unprocessedCount = 0;
			if(returnString != null && returnString.length() > 0 && !returnString.equalsIgnoreCase("")){
				try {			
					//创建JsonParser
					JsonParser parser=new JsonParser();
					//得到data对象
					objects = parser.parse(returnString).getAsJsonObject();
					data = objects.get("data");
					// data must hold a single number: {"data":5} gives 5. A missing data key
					// leaves data null, the call throws, and the catch yields 0.
					unprocessedCount = data.getAsInt();
				} catch (Exception e) {
					unprocessedCount = 0;
				}
			}
			return unprocessedCount;
		}else{
			return 0;
		}
	}

	/**
	 * 获取天气信息
	 */
	public  Map<String, Object> getWeatherInfo() {

		// The returned map is never null. It stays empty with no network, a failed request, an
		// empty reply, no success key, or a JSONException, such as a true success without a data
		// object.
		Map<String, Object> apps = new HashMap<String, Object>();;
		String returnString = null;

		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try {
				ApiHttpUtil.cookie = "";
				// 发送请求
				String url = getWeatherUrl();
				returnString = ApiHttpUtil.getString(url, (Map<String, String>) null, (Map<String, String>) null);
				AppLogger.log("天气接口："+ url);
				AppLogger.log("天气接口返回数据："+ returnString);

			} catch (Exception e) {
				returnString = null;
			}
		}
		if(returnString != null && returnString.length() > 0){

			JSONObject json = null;
			JSONObject jsons = null;
			try {
				// 转换为json对象
				json = new JSONObject(returnString);
				// 检查是否有success
				if (json.has("success") && !json.get("success").equals("")) {
					// 判断success是否为true
					if((boolean)json.get("success")){
						// 获得data对象
						jsons = json.getJSONObject("data");
						// 遍历data，将取得的数据放入Map
						Iterator keys = jsons.keys();
					    while (keys.hasNext()) {
					        Object key = keys.next();
					        apps.put((String) key, jsons.get((String) key));
					    }
					    apps.put("success", "true");
					}else{
						apps.put("success", "false");
						apps.put("msg", json.get("msg"));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return apps;
	}
}
