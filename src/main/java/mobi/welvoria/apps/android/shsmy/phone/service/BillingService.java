/*
 * Talks to a remote billing HTTP API for the signed-in user and keeps parts of the results in
 * shared preferences for offline reads. Most network methods follow one path: require a user from
 * UserSessionManager, start from AppConfig's token parameters or an empty ordered map, add fields
 * that are URL-encoded and then DES-encrypted by the lazily built cipher, post the form only when
 * a network is available, then unwrap the reply by decrypting its "result" string, URL-decoding it
 * and parsing the inner JSON, where "success" equal to 200 marks success. createPayOrder differs:
 * it sends plain values and parses the reply directly. Bill lists, unit lists and pay modes are
 * stored as encoded JSON that the getCached methods and the unit lookups read back, and failures
 * are swallowed so callers mostly see null.
 */
package mobi.welvoria.apps.android.shsmy.phone.service;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.po.bill.BillDetail_DF_Info;
import mobi.welvoria.adapter.android.shsmy.po.bill.BillDetail_RQ_Info;
import mobi.welvoria.adapter.android.shsmy.po.bill.BillDetail_SF_Info;
import mobi.welvoria.adapter.android.shsmy.po.bill.BillHistoryInfo;
import mobi.welvoria.adapter.android.shsmy.po.bill.BillInfo;
import mobi.welvoria.adapter.android.shsmy.po.bill.BillOrderInfo;
import mobi.welvoria.adapter.android.shsmy.po.bill.PaymodeInfo;
import mobi.welvoria.adapter.android.shsmy.po.bill.UnitInfo;
import mobi.welvoria.adapter.android.shsmy.po.bill.UnitList;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.utils.CacheCodec;
import mobi.welvoria.apps.android.shsmy.phone.utils.DesCipher;
import mobi.welvoria.apps.android.shsmy.phone.utils.ApiHttpUtil;

/**
 * Holds no per-user state of its own apart from the cached cipher; every method reads the current
 * user and preferences from UserSessionManager at call time.
 */
public class BillingService {

	/**
	 * Public and mutable, so code elsewhere can replace or clear the shared instance that
	 * getInstance hands out.
	 */
	public static BillingService instance;
	/**
	 * Creates the shared instance on the first call and returns the same one after that; the
	 * constructor is public too, so separate instances can also exist.
	 */
	public static BillingService getInstance() {
		if (instance == null) {
			instance = new BillingService();
		}
		return instance;
	}
	
	public BillingService(){

	}

	/**
	 * 获取缓存的账单列表
	 * 
	 * @return
	 */
	public List<BillInfo> getCachedBillList() {
		// Reads the "billList" entry that getBillList writes only after a successful page-1 fetch;
		// returns null when the prefs are missing, the key is absent or the stored string is
		// empty.
		SharedPreferences mPrefs = UserSessionManager.getInstance()
				.getCachePrefs();
		List<BillInfo> mList = null;

		if (mPrefs != null) {
			// A missing key yields the empty default, which decodeLocal hands back unchanged, so
			// the length check below skips parsing.
			String savedString = decodeLocal(mPrefs.getString("billList", ""));
			if (savedString != null && savedString.length() > 0) {
				// The Type passed to Gson decides the element class of the parsed list, so the
				// list holds BillInfo objects rather than generic maps.
				Type listType = new BillInfoListToken(this).getType();
				mList = new Gson().fromJson(savedString, listType);
			}
		}

		return mList;
	}

	/**
	 * 缓存本地的加密
	 * 
	 * @param s
	 * @return
	 */
	private String encodeLocal(String s) {
		// Null and empty input are returned as they are, so CacheCodec only ever sees non-empty
		// strings; every value written to the caches here goes through this method and must be
		// read back through decodeLocal.
		return (s == null || s.length() <= 0 ? s : CacheCodec.encode(s));
	}

	/**
	 * 获取本地缓存的解密
	 * 
	 * @param s
	 * @return
	 */
	private String decodeLocal(String s) {
		// Mirror of encodeLocal: null or empty passes through, anything else is handed to
		// CacheCodec.decode, so a value not written by encodeLocal may fail to decode.
		return (s == null || s.length() <= 0 ? s : CacheCodec.decode(s));
	}
	
	/**
	 * 获取缓存的账单单位列表
	 * 
	 * @return
	 */
	public List<UnitList> getCachedUnitLists() {
		// Uses the saved prefs, not the cache prefs, because fetchUnitLists writes "billUnitList"
		// there; getUnitsByType and getUnitByTypeAndId depend on this method and the key matching.
		SharedPreferences mPrefs = UserSessionManager.getInstance()
				.getSavedPrefs();
		List<UnitList> mList = null;

		if (mPrefs != null) {
			// Stored JSON already carries each unit's type name and app id, copied in by
			// fetchUnitLists before caching.
			String savedString = decodeLocal(mPrefs.getString("billUnitList", ""));
			if (savedString != null && savedString.length() > 0) {
				Type listType = new UnitListToken(this).getType();
				mList = new Gson().fromJson(savedString, listType);
			}
		}

		return mList;
	}
	
	/**
	 * 获取缓存的支付方式列表
	 * 
	 * @return
	 */
	public List<PaymodeInfo> getCachedPaymodes() {
		// Reads the "billPaymodeList" entry that fetchPaymodes writes to the same saved prefs;
		// null when nothing has been stored yet.
		SharedPreferences mPrefs = UserSessionManager.getInstance()
				.getSavedPrefs();
		List<PaymodeInfo> mList = null;

		if (mPrefs != null) {
			String savedString = decodeLocal(mPrefs.getString("billPaymodeList", ""));
			if (savedString != null && savedString.length() > 0) {
				Type listType = new PaymodeListToken(this).getType();
				mList = new Gson().fromJson(savedString, listType);
			}
		}

		return mList;
	}

	
	/**
	 * 缓存表单各项数据版本号
	 * 
	 * @param dataType
	 * @param version
	 */
	public void setDataVersion(String dataType, String version) {
		// Stores one version string per data type under "data_version_" plus the type, for example
		// dataType "unit" gives the key "data_version_unit"; nothing is written when the cache
		// prefs are unavailable.
		SharedPreferences.Editor mEditor = null;
		SharedPreferences mPrefs = UserSessionManager.getInstance()
				.getCachePrefs();

		if (mPrefs != null) {
			mEditor = mPrefs.edit();
			// The version is passed through encodeLocal like the other cached values, so
			// getDataVersion must decode it with decodeLocal.
			mEditor.putString("data_version_" + dataType, encodeLocal(version));
			// commit() writes synchronously before returning, so a getDataVersion call right after
			// sees the new value.
			mEditor.commit();
		}
	}
	
	/**
	 * 获取缓存的表单各项数据版本号
	 * 
	 * @return
	 */
	public String getDataVersion(String dataType) {
		// Returns an empty string when the prefs are missing or no version was stored for this
		// type, never null for a missing key.
		SharedPreferences mPrefs = UserSessionManager.getInstance()
				.getCachePrefs();
		String version = "";

		if (mPrefs != null) {
			version = decodeLocal(mPrefs.getString("data_version_" + dataType, ""));
		}

		return version;
	}
	
	/**
	 * Form field name under which the encrypted username goes out in every encrypted request;
	 * createPayOrder sends its username under a literal "username" and createBillOrder's log map
	 * uses "userName" directly.
	 */
	public final  String userNameKey = "userName";
	
	/**
	 * Built once by getCipher and reused for every request and reply in this instance.
	 */
	private DesCipher cipher = null;
	/**
	 * Key material handed to DesCipher; the server must use the same key to read the encrypted
	 * fields and to produce replies that decrypt here.
	 */
	public final String cipherKey = "CHANGEME";
	/**
	 * Builds the cipher on first use; if construction throws, the error is printed and null is
	 * returned, and the next call tries again. With a null cipher the callers' encrypt or decrypt
	 * calls throw inside their try blocks, leaving fields out of the request or the reply
	 * unparsed.
	 */
	private DesCipher getCipher(){
		if(cipher == null){
			try {
				cipher = new DesCipher(cipherKey);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return cipher;
	}
	
	/** 
	 * 拉取账单列表
	 * 
	 * @return
	 */
	public List<BillInfo> getBillList(int page , int pageSize) {
		// Stays null unless a reply is decoded with success 200.
		List<BillInfo> list = null;
		UserSessionManager mSession = UserSessionManager.getInstance();
		
		// Without a stored user nothing is sent and null is returned, the same value as a failed
		// request.
		UserInfo user = mSession.loadUserInfo();
		if (user == null) {
			return null;
		}
		String url = getBillListUrl();
		String cookie = "";
		String returnString = null;
		
		Map<String, String> params = null;
		// Per-request fields are put into the map returned by clone(), keeping them out of the map
		// AppConfig hands back; the unchecked cast assumes that map holds only String keys and
		// values.
		if(AppConfig.getTokenParams() != null){
			params = (Map<String, String>) AppConfig.getTokenParams().clone();
			
		}else{
			// LinkedHashMap keeps fields in the order they are added.
			params = new LinkedHashMap<String, String>();
		}
		
		try {
			// The username is URL-encoded as UTF-8 first and only then encrypted, so the server
			// must decrypt before it URL-decodes; replies use the same order in reverse below.
			params.put(userNameKey, getCipher().encrypt(URLEncoder.encode(user.getUsername(), "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 有网络时才请求服务器
		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
			try {
				// ApiHttpUtil.cookie is a static field shared by every caller; each request here
				// sets it to an empty string just before posting.
				ApiHttpUtil.cookie = cookie;
				// Any exception from the post is dropped, leaving returnString null.
				returnString = ApiHttpUtil.postFormString(url, params, null);
			} catch (Exception e) {

			}
		}

		// 判断返回的结果
		if (returnString != null && returnString.length() > 0) {
			try {
				
				JsonParser parser = new JsonParser();
				// The outer reply is a JSON object whose "result" string carries the encrypted,
				// URL-encoded inner reply.
				JsonObject retJson = parser.parse(returnString).getAsJsonObject();
				String resultEle = retJson.get("result").getAsString();
				String encodeString = getCipher().decrypt(resultEle);
				returnString = URLDecoder.decode(encodeString, "utf-8");
				
				// Logs the decoded inner reply.
				AppLogger.log("returnString=" + returnString);
				
				parser = new JsonParser();
				JsonObject result = parser.parse(returnString).getAsJsonObject();
				// A missing "success" field throws here and is caught below, so the method returns
				// null.
				int success = result.get("success").getAsInt();
				// Only 200 counts as success; any other code leaves the list null with no error
				// reported.
				if (success == 200) {
					// 成功
					JsonElement userElement = result.get("data");
					// The "data" element is re-serialised and parsed into BillInfo objects; it
					// must be a JSON array for this to succeed.
					list = new Gson().fromJson(userElement.toString(),
							new BillInfoListAltToken(this).getType());
					// Only page 1 replaces the "billList" cache, so the cache always holds the
					// most recent first page; for example a successful page-2 call returns its
					// list but leaves the cache unchanged. page and pageSize are not added to this
					// request.
					if(page == 1){
						// The cache stores the parsed objects serialised again, not the raw reply,
						// so its format follows BillInfo's fields.
						String listJson = new Gson().toJson(list);
						SharedPreferences.Editor mEditor = null;
						SharedPreferences mPrefs = UserSessionManager.getInstance()
								.getCachePrefs();
						if (mPrefs != null) {
							mEditor = mPrefs.edit();
							mEditor.putString("billList", encodeLocal(listJson));
							mEditor.commit();
						}
					}
				}

			} catch (Exception e) {
				// Any decrypt, decode or parse failure ends here; if the failure happens after the
				// list was parsed, such as while caching, the parsed list is still returned.
				e.printStackTrace();
				// 没有返回
			}
		}

		return list;
	}
	
	
	/**
	 * Reads the "billHistoryList" entry that getBillHistory writes after a successful page-1
	 * fetch; null when nothing is cached.
	 */
	public List<BillHistoryInfo> getCachedBillHistory() {
		SharedPreferences mPrefs = UserSessionManager.getInstance()
				.getCachePrefs();
		List<BillHistoryInfo> mList = null;

		if (mPrefs != null) {
			String savedString = decodeLocal(mPrefs.getString("billHistoryList", ""));
			if (savedString != null && savedString.length() > 0) {
				Type listType = new BillHistoryListToken(this).getType();
				mList = new Gson().fromJson(savedString, listType);
			}
		}

		return mList;
	}
	
	
	/** 
	 * 拉取缴费记录列表
	 * 
	 * @return
	 */
	@SuppressWarnings("unused")
	public List<BillHistoryInfo> getBillHistory(int page , int pageSize) {
		// Stays null unless the reply is decoded and reports success 200.
		List<BillHistoryInfo> list = null;
		UserSessionManager mSession = UserSessionManager.getInstance();
		
		UserInfo user = mSession.loadUserInfo();
		if (user == null) {
			return null;
		}
		
		// Request and reply handling match getBillList, apart from the paging fields and the cache
		// key.
		String url = getBillHistoryUrl();
		String cookie = "";
		String returnString = null;
		
		Map<String, String> params = null;
		if(AppConfig.getTokenParams() != null){
			params = (Map<String, String>) AppConfig.getTokenParams().clone();
			
		}else{
			params = new LinkedHashMap<String, String>();
		}
		
		try {
			params.put(userNameKey, getCipher().encrypt(URLEncoder.encode(user.getUsername(), "utf-8")));
			// Paging values go out as decimal strings under "page" and "pageNum", each encrypted;
			// for example page 2 with pageSize 20 sends "2" and "20" before encryption.
			params.put("page", getCipher().encrypt(URLEncoder.encode(String.valueOf(page), "utf-8")));
			params.put("pageNum", getCipher().encrypt(URLEncoder.encode(String.valueOf(pageSize), "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 有网络时才请求服务器
		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
			try {
				ApiHttpUtil.cookie = cookie;
				returnString = ApiHttpUtil.postFormString(url, params, null);
			} catch (Exception e) {

			}
		}

		// 判断返回的结果
		if (returnString != null && returnString.length() > 0) {
			try {
				
				JsonParser parser = new JsonParser();
				JsonObject retJson = parser.parse(returnString).getAsJsonObject();
				String resultEle = retJson.get("result").getAsString();
				String encodeString = getCipher().decrypt(resultEle);
				// Same unwrap as the other calls: decrypt the "result" string, then URL-decode it
				// as UTF-8.
				returnString = URLDecoder.decode(encodeString, "utf-8");
				
				parser = new JsonParser();
				JsonObject result = parser.parse(returnString).getAsJsonObject();
				int success = result.get("success").getAsInt();
				if (success == 200) {
					// 成功
					JsonElement userElement = result.get("data");
					list = new Gson().fromJson(userElement.toString(),
							new BillHistoryListAltToken(this).getType());
					// As in getBillList, only the first page overwrites the cached history.
					if(page == 1){
						String listJson = new Gson().toJson(list);
						SharedPreferences.Editor mEditor = null;
						SharedPreferences mPrefs = UserSessionManager.getInstance()
								.getCachePrefs();
						if (mPrefs != null) {
							mEditor = mPrefs.edit();
							mEditor.putString("billHistoryList", encodeLocal(listJson));
							mEditor.commit();
						}
					}
				}

			} catch (Exception e) {
				// 没有返回
			}
		}

		// Null when there was no user, no network, a failed post, a non-200 code or an unreadable
		// reply.
		return list;
	}
	
	
	/** 
	 * 获取缴费单位列表
	 * 
	 * @return
	 */
	public List<UnitList> fetchUnitLists() {
		// Stays null unless the reply reports success 200.
		List<UnitList> list = null;
		UserSessionManager mSession = UserSessionManager.getInstance();
		
		UserInfo user = mSession.loadUserInfo();
		if (user == null) {
			return null;
		}
		// Fetches the grouped list of payable units; only the username field is added to the token
		// parameters.
		String url = getServiceListUrl();
		String cookie = "";
		String returnString = null;
		
		Map<String, String> params = null;
		if(AppConfig.getTokenParams() != null){
			params = (Map<String, String>) AppConfig.getTokenParams().clone();
			
		}else{
			params = new LinkedHashMap<String, String>();
		}
		
		try {
			params.put(userNameKey, getCipher().encrypt(URLEncoder.encode(user.getUsername(), "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 有网络时才请求服务器
		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
			try {
				ApiHttpUtil.cookie = cookie;
				returnString = ApiHttpUtil.postFormString(url, params, null);
			} catch (Exception e) {

			}
		}

		// 判断返回的结果
		if (returnString != null && returnString.length() > 0) {
			try {
				JsonParser parser = new JsonParser();
				JsonObject retJson = parser.parse(returnString).getAsJsonObject();
				String resultEle = retJson.get("result").getAsString();
				String encodeString = getCipher().decrypt(resultEle);
				returnString = URLDecoder.decode(encodeString, "utf-8");
				
				parser = new JsonParser();
				JsonObject result = parser.parse(returnString).getAsJsonObject();
				int success = result.get("success").getAsInt();
				if (success == 200) {
					// 成功
					JsonElement userElement = result.get("data");
					// Each UnitList holds a name, a type, an app id and a nested list of UnitInfo
					// entries.
					list = new Gson().fromJson(userElement.toString(),
							new UnitListAltToken(this).getType());
					
					// Copies each group's name and app id onto every unit in that group, so a
					// UnitInfo taken out of its group, for example by getUnitByTypeAndId, still
					// carries them. A group whose nested list is null throws here; the parsed list
					// is then returned without being cached.
					for(int i =0 ; i < list.size(); i++){
						UnitList item = list.get(i);
						String name = item.getName();
						String appId = item.getAlipayAppId();
						
						List<UnitInfo> uList = item.getList();
						for(int j = 0 ; j < uList.size(); j++){
							uList.get(j).setTypeName(name);
							uList.get(j).setAlipayAppId(appId);
						}
					}
					
					// Cached after the copy, so stored units already include the name and app id;
					// unlike the bill lists this cache is replaced on every successful fetch and
					// goes to the saved prefs.
					String listJson = new Gson().toJson(list);
					SharedPreferences.Editor mEditor = null;
					SharedPreferences mPrefs = UserSessionManager.getInstance()
							.getSavedPrefs();
					if (mPrefs != null) {
						mEditor = mPrefs.edit();
						mEditor.putString("billUnitList", encodeLocal(listJson));
						mEditor.commit();
					}
				}

			} catch (Exception e) {
				// 没有返回
			}
		}

		return list;
	}
	
	
	/** 
	 * 拉取各表单的数据版本
	 * 
	 * @return
	 */
	public Map<String,String> fetchDataVersions() {
		// Returns a map of status entries plus one version per data code, or null when there is no
		// user or no decodable reply.
		UserSessionManager mSession = UserSessionManager.getInstance();
		
		UserInfo user = mSession.loadUserInfo();
		if (user == null) {
			return null;
		}
		// Request setup matches the other encrypted calls, with the username as the only added
		// field.
		String url = getDataVersionUrl();
		String cookie = "";
		String returnString = null;
		
		Map<String, String> params = null;
		if(AppConfig.getTokenParams() != null){
			params = (Map<String, String>) AppConfig.getTokenParams().clone();
			
		}else{
			params = new LinkedHashMap<String, String>();
		}
		
		try {
			params.put(userNameKey, getCipher().encrypt(URLEncoder.encode(user.getUsername(), "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 有网络时才请求服务器
		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
			try {
				ApiHttpUtil.cookie = cookie;
				returnString = ApiHttpUtil.postFormString(url, params, null);
			} catch (Exception e) {

			}
		}

		// Remains null unless the reply is decrypted and its "message" and "success" fields are
		// both read.
		Map<String, String> versionMap = null;
		
		// 判断返回的结果
		if (returnString != null && returnString.length() > 0) {
			try {
				JsonParser parser = new JsonParser();
				JsonObject retJson = parser.parse(returnString).getAsJsonObject();
				String resultEle = retJson.get("result").getAsString();
				String encodeString = getCipher().decrypt(resultEle);
				returnString = URLDecoder.decode(encodeString, "utf-8");
				
				parser = new JsonParser();
				JsonObject result = parser.parse(returnString).getAsJsonObject();
				// "message" is required: a reply without it throws and yields a null map even when
				// "success" is present.
				String message = result.get("message").getAsString();
				int success = result.get("success").getAsInt();
				// One map holds both the status entries "message" and "success" (as a string) and
				// code-to-version pairs; for example success 200 and data
				// [{code:"unit",version:"3"}] gives message, success "200" and unit "3". A code
				// named "message" or "success" would overwrite the status entry.
				versionMap = new HashMap<String, String>();
				versionMap.put("message", message);
				versionMap.put("success", String.valueOf(success));
				
				if(success == 200) {
					JsonElement userElement = result.get("data");
					JsonArray list = userElement.getAsJsonArray();
					// If an entry lacks "code" or "version", the exception is caught but the map
					// is already assigned, so the entries read before it are still returned.
					for(int i = 0; i < list.size(); i++) {
						versionMap.put(list.get(i).getAsJsonObject().get("code").getAsString(), list.get(i).getAsJsonObject().get("version").getAsString());
					}
				}

			} catch (Exception e) {
				// 没有返回
			}
		}

		return versionMap;
	}
	
	/** 
	 * 获取缴费方式列表
	 * 
	 * @return
	 */
	public List<PaymodeInfo> fetchPaymodes() {
		// Stays null unless the reply reports success 200.
		List<PaymodeInfo> list = null;
		UserSessionManager mSession = UserSessionManager.getInstance();
		
		UserInfo user = mSession.loadUserInfo();
		if (user == null) {
			return null;
		}
		// Request setup matches fetchUnitLists, posting only the username besides the token
		// parameters.
		String url = getPaymodeUrl();
		String cookie = "";
		String returnString = null;
		
		Map<String, String> params = null;
		if(AppConfig.getTokenParams() != null){
			params = (Map<String, String>) AppConfig.getTokenParams().clone();
			
		}else{
			params = new LinkedHashMap<String, String>();
		}
		
		try {
			params.put(userNameKey, getCipher().encrypt(URLEncoder.encode(user.getUsername(), "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 有网络时才请求服务器
		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
			try {
				ApiHttpUtil.cookie = cookie;
				returnString = ApiHttpUtil.postFormString(url, params, null);
			} catch (Exception e) {

			}
		}

		// 判断返回的结果
		if (returnString != null && returnString.length() > 0) {
			try {
				JsonParser parser = new JsonParser();
				JsonObject retJson = parser.parse(returnString).getAsJsonObject();
				String resultEle = retJson.get("result").getAsString();
				String encodeString = getCipher().decrypt(resultEle);
				returnString = URLDecoder.decode(encodeString, "utf-8");
				
				parser = new JsonParser();
				JsonObject result = parser.parse(returnString).getAsJsonObject();
				
				// "data" is read before the status check and only used on success.
				JsonElement userElement = result.get("data");
				int success = result.get("success").getAsInt();
				if (success == 200) {
					// 成功
					list = new Gson().fromJson(userElement.toString(),
							new PaymodeListAltToken(this).getType());
					
					// Replaces "billPaymodeList" in the saved prefs on each successful fetch;
					// getCachedPaymodes reads it back.
					String listJson = new Gson().toJson(list);
					SharedPreferences.Editor mEditor = null;
					SharedPreferences mPrefs = UserSessionManager.getInstance()
							.getSavedPrefs();
					if (mPrefs != null) {
						mEditor = mPrefs.edit();
						mEditor.putString("billPaymodeList", encodeLocal(listJson));
						mEditor.commit();
					}
				}

			} catch (Exception e) {
				// 没有返回
			}
		}

		return list;
	}
	
	
	/** 
	 * 缴费界面数据状态检测
	 * 
	 * @return
	 */
	public Map<String,Object> checkOrder(String account,String type) {
		// Returns message, success (Integer) and data (Boolean) from the server, or null if any of
		// the three is missing or the request failed.
		UserSessionManager mSession = UserSessionManager.getInstance();
		
		UserInfo user = mSession.loadUserInfo();
		if (user == null) {
			return null;
		}
		
		// Posts the account and unit type and reports whether the server holds data for them.
		String url = getOrderCheckUrl();
		String cookie = "";
		String returnString = null;
		
		Map<String, String> params = null;
		if(AppConfig.getTokenParams() != null){
			params = (Map<String, String>) AppConfig.getTokenParams().clone();
			
		}else{
			params = new LinkedHashMap<String, String>();
		}
		
		try {
			params.put(userNameKey, getCipher().encrypt(URLEncoder.encode(user.getUsername(), "utf-8")));
			
			params.put("account", getCipher().encrypt(URLEncoder.encode(account, "utf-8")));
			// The type argument is sent under the field name "companyId".
			params.put("companyId", getCipher().encrypt(URLEncoder.encode(type, "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// 有网络时才请求服务器
		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
			try {
				ApiHttpUtil.cookie = cookie;
				// Only the result of the post is kept; any exception leaves returnString null.
				returnString = ApiHttpUtil.postFormString(url, params, null);//http请求，获取报文
			} catch (Exception e) {

			}
		}

		Map<String, Object> result = null;
		// 判断返回的结果
		if (returnString != null && returnString.length() > 0) {
			try {
				JsonParser parser = new JsonParser();
				JsonObject retJson = parser.parse(returnString).getAsJsonObject();
				String resultEle = retJson.get("result").getAsString();
				String encodeString = getCipher().decrypt(resultEle);
				returnString = URLDecoder.decode(encodeString, "utf-8");
				
				AppLogger.log("returnString = " + returnString);
				parser = new JsonParser();
				JsonObject res = parser.parse(returnString).getAsJsonObject();
				String message = res.get("message").getAsString();
				int success = res.get("success").getAsInt();
				// "data" must convert to a boolean here; an object or array in its place throws
				// and yields null.
				boolean hasData = res.get("data").getAsBoolean();
				result = new HashMap<String,Object>();
				result.put("message", message);
				result.put("success", success);
				result.put("data", hasData);
			} catch (Exception e) {
				// 没有返回
			}
		}

		return result;
	}
	
	/**
	 * 扫码
	 * 
	 * @param data
	 * @return
	 */
	@SuppressWarnings("unused")
	public Map<String, Object> queryBindingByCode(String data) {
		// Null until the reply is decoded; then it holds at least message and success.
		Map<String, Object> result = null;
		
		UserSessionManager mSession = UserSessionManager.getInstance();
		
		UserInfo user = mSession.loadUserInfo();
		if (user == null) {
			return null;
		}
		// Sends the scanned code and, on success, returns the account, company and type bound to
		// it.
		String url = getBillScanUrl();
		String cookie = "";
		String returnString = null;
		
		Map<String, String> params = null;
		if(AppConfig.getTokenParams() != null){
			params = (Map<String, String>) AppConfig.getTokenParams().clone();
			
		}else{
			params = new LinkedHashMap<String, String>();
		}
		
		try {
			params.put(userNameKey, getCipher().encrypt(URLEncoder.encode(user.getUsername(), "utf-8")));
			// The scanned text is sent under "code", URL-encoded and then encrypted like the other
			// fields.
			params.put("code", getCipher().encrypt(URLEncoder.encode(data, "utf-8")));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (Exception e2) {
			e2.printStackTrace();
		}

		// 有网络时才请求服务器
		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
			try {
				ApiHttpUtil.cookie = cookie;
				returnString = ApiHttpUtil.postFormString(url, params, null);
			} catch (Exception e) {

			}
		}

		// 判断返回的结果
		if (returnString != null && returnString.length() > 0) {
			try {
				JsonParser parser = new JsonParser();
				JsonObject retJson = parser.parse(returnString).getAsJsonObject();
				String resultEle = retJson.get("result").getAsString();
				String encodeString = getCipher().decrypt(resultEle);
				returnString = URLDecoder.decode(encodeString, "utf-8");
				
				parser = new JsonParser();
				JsonObject resultJsonObj = parser.parse(returnString).getAsJsonObject();
				String message = resultJsonObj.get("message").getAsString();
				int success = resultJsonObj.get("success").getAsInt();
				// The map is assigned before the success branch, so a non-200 reply returns only
				// message and success, and if the "data" object lacks a field the exception leaves
				// a map without the account keys rather than null.
				result = new HashMap<String,Object>();
				result.put("message", message);
				result.put("success", success);
				if (success == 200) {
					// 成功
					JsonObject dataRet = resultJsonObj.get("data")
							.getAsJsonObject();
					// All three values are read with getAsString, so each must be a JSON
					// primitive.
					result.put("account", dataRet.get("account").getAsString());
					result.put("companyId", dataRet.get("companyId").getAsString());
					result.put("type", dataRet.get("type").getAsString());
				}

			} catch (Exception e) {
				// 没有返回
			}
		}

		return result;
	}
	
	/** 
	 * 订单接口
	 * 
	 * @return
	 */
	public Map<String,Object> createPayOrder(String notifyurl,String orderno,double amount,String goodsname,String goodsinf,String paydate,String paytype) {
		// Returns the payment parameters for the chosen channel, or null when there is no user or
		// the reply could not be read.
		UserSessionManager mSession = UserSessionManager.getInstance();
		
		UserInfo user = mSession.loadUserInfo();
		if (user == null) {
			return null;
		}
		
		// This endpoint sits under a different path from the billing calls.
		String url = getPayInfoUrl();
		String cookie = "";
		String returnString = null;
		
		Map<String, String> params = null;
		if(AppConfig.getTokenParams() != null){
			params = (Map<String, String>) AppConfig.getTokenParams().clone();
			
		}else{
			params = new LinkedHashMap<String, String>();
		}
		
		// Stays 0 unless the whole reply is parsed; it is not read from the reply.
		int success = 0;
		try {
			// Unlike the other calls, these fields are sent as plain values with no URL encoding
			// or encryption, and the username key is the literal "username".
			params.put("username", user.getUsername());
			params.put("notifyurl", notifyurl);
			params.put("orderno", orderno);
			Date curDate = new Date();
			// merdate is the device's current date formatted as eight digits: year, month, day.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			String dateString = sdf.format(curDate);
			params.put("merdate", dateString);
			//转换成分
			amount = amount * 100;
			
			// amount was multiplied by 100 on the line above (yuan to fen, per the comment), and
			// String.valueOf(double) keeps a decimal part, so 12.5 is sent as "1250.0".
			params.put("amount", String.valueOf(amount));
			params.put("goodsname", goodsname);
			params.put("goodsinf", goodsinf);
			params.put("paydate", paydate);
			params.put("paytype", paytype);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 有网络时才请求服务器
		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
			try {
				ApiHttpUtil.cookie = cookie;
				// A failed post leaves returnString null and the method returns null.
				returnString = ApiHttpUtil.postFormString(url, params, null);
			} catch (Exception e) {

			}
		}

		Map<String,Object> payInfo = null;
		// 判断返回的结果
		if (returnString != null && returnString.length() > 0) {
			try {
				// 返回的字段全部解析完成后才按成功处理
				Map<String,Object> parsedInfo = new HashMap<String,Object>();
				JsonParser parser = new JsonParser();
				
				// The reply is parsed directly as the payment object, with no "result" unwrap or
				// decryption.
				JsonObject payObj = parser.parse(returnString).getAsJsonObject();
				
				// paytype "1" reads four fields and "2" reads two; any other value skips both
				// branches and returns a map with only message and success. A null paytype throws
				// and yields null.
				if(paytype.equalsIgnoreCase("1")) {//微信
					parsedInfo.put("timestamp", payObj.get("timestamp").getAsString());
					parsedInfo.put("sign", payObj.get("sign").getAsString());
					parsedInfo.put("noncestr", payObj.get("noncestr").getAsString());
					parsedInfo.put("prepayid", payObj.get("prepayid").getAsString());
				} else if(paytype.equalsIgnoreCase("2")) {//阿里
					parsedInfo.put("orderInfo", payObj.get("orderInfo").getAsString());
					parsedInfo.put("mysigncod", payObj.get("mysigncod").getAsString());
				}
				
				// The 200 status and the success message are set locally once the fields above
				// were read.
				success = 200;
				parsedInfo.put("message", "成功");
				parsedInfo.put("success", success);
				// payInfo is set only after every field was read, so a missing field returns null
				// rather than a partial map.
				payInfo = parsedInfo;
				
			} catch (Exception e) {
				// 解析出错
			}
		}
		
		return payInfo;
	}
	
	/**
	 * Reports a payment outcome to the server and returns its message and success code, or null if
	 * there is no user or the reply could not be read.
	 */
	public Map<String,Object> syncCallback(String orderId, String billType, String tradeState, String signStr) {
		UserSessionManager mSession = UserSessionManager.getInstance();
		
		UserInfo user = mSession.loadUserInfo();
		if (user == null) {
			return null;
		}
		
		// Request setup matches the other encrypted calls.
		String url = getSyncCallbackUrl();
		String cookie = "";
		String returnString = null;
		
		Map<String, String> params = null;
		if(AppConfig.getTokenParams() != null){
			params = (Map<String, String>) AppConfig.getTokenParams().clone();
			
		}else{
			params = new LinkedHashMap<String, String>();
		}
		
		try {
			params.put(userNameKey, getCipher().encrypt(URLEncoder.encode(user.getUsername(), "utf-8")));
			params.put("orderId", getCipher().encrypt(URLEncoder.encode(orderId, "utf-8")));
			// The arguments go out under different names: billType as "payType", tradeState as
			// "orderStatus" and signStr as "reason".
			params.put("payType", getCipher().encrypt(URLEncoder.encode(billType, "utf-8")));
			params.put("orderStatus", getCipher().encrypt(URLEncoder.encode(tradeState, "utf-8")));
			params.put("reason", getCipher().encrypt(URLEncoder.encode(signStr, "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// 有网络时才请求服务器
		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
			try {
				ApiHttpUtil.cookie = cookie;
				returnString = ApiHttpUtil.postFormString(url, params, null);
			} catch (Exception e) {

			}
		}

		Map<String,Object> result = null;
		// 判断返回的结果
		if (returnString != null && returnString.length() > 0) {
			try {
				JsonParser parser = new JsonParser();
				JsonObject retJson = parser.parse(returnString).getAsJsonObject();
				String resultEle = retJson.get("result").getAsString();
				String encodeString = getCipher().decrypt(resultEle);
				returnString = URLDecoder.decode(encodeString, "utf-8");
				
				parser = new JsonParser();
				JsonObject resultJsonObj = parser.parse(returnString).getAsJsonObject();
				String message = resultJsonObj.get("message").getAsString();
				int success = resultJsonObj.get("success").getAsInt();
				// Any reply with both fields yields a map, whatever the success code, so callers
				// must check "success" themselves.
				result = new HashMap<String,Object>();
				result.put("message", message);
				result.put("success", success);
				
			} catch (Exception e) {
				// 没有返回
			}
		}

		return result;
	}
	
	/** 
	 * 电费的账单详情
	 * 
	 * @return
	 */
	public BillDetail_DF_Info getElectricBillDetail(String billId ,String account,String companyId,String detailId,String month) {

		// Null unless the reply reports success 200; may come back partly filled, see below.
		BillDetail_DF_Info details = null;
		
		UserSessionManager mSession = UserSessionManager.getInstance();
		
		UserInfo user = mSession.loadUserInfo();
		if (user == null) {
			return null;
		}
		// Electric, gas and water details all post to the same detail URL with the same six
		// fields; only the parsing of the reply differs.
		String url = getBillDetailUrl();
		String cookie = "";
		String returnString = null;
		
		Map<String, String> params = null;
		if(AppConfig.getTokenParams() != null){
			params = (Map<String, String>) AppConfig.getTokenParams().clone();
			
		}else{
			params = new LinkedHashMap<String, String>();
		}
		
		try {
			// Any null argument makes URLEncoder throw, which skips the fields after it but the
			// request is still sent.
			params.put(userNameKey, getCipher().encrypt(URLEncoder.encode(user.getUsername(), "utf-8")));
			params.put("billId", getCipher().encrypt(URLEncoder.encode(billId, "utf-8")));
			params.put("account", getCipher().encrypt(URLEncoder.encode(account, "utf-8")));
			params.put("companyId", getCipher().encrypt(URLEncoder.encode(companyId, "utf-8")));
			params.put("detailId", getCipher().encrypt(URLEncoder.encode(detailId, "utf-8")));
			params.put("month", getCipher().encrypt(URLEncoder.encode(month, "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 有网络时才请求服务器
		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
			try {
				ApiHttpUtil.cookie = cookie;
				returnString = ApiHttpUtil.postFormString(url, params, null);
			} catch (Exception e) {

			}
		}
		// Logs the plain request arguments after the post has been attempted.
		AppLogger.log("电费详细请求参数：billId="+billId+",account="+account
				+",companyId="+companyId+",detailId="+detailId+",month="+month);
		// 判断返回的结果
		if (returnString != null && returnString.length() > 0) {
			try {
				
				JsonParser parser = new JsonParser();
				JsonObject retJson = parser.parse(returnString).getAsJsonObject();
				String resultEle = retJson.get("result").getAsString();
				String encodeString = getCipher().decrypt(resultEle);
				returnString = URLDecoder.decode(encodeString, "utf-8");
				
				// Logs the whole decoded reply.
				AppLogger.log(returnString);
				parser = new JsonParser();
				JsonObject result = parser.parse(returnString).getAsJsonObject();
				int success = result.get("success").getAsInt();
				if (success == 200) {
					// 成功
					JsonElement userElement = result.get("data");
					// Gson fills the top-level fields of "data"; the nested "more" object is then
					// copied field by field through the setters below.
					details = new Gson().fromJson(userElement.toString(),
							BillDetail_DF_Info.class);
					
					JsonObject userObj = userElement.getAsJsonObject();
					
					// If "more" or any field read below is missing, the exception is caught after
					// details was already assigned, so a partly filled object is returned instead
					// of null.
					JsonObject moreObj = userObj.get("more").getAsJsonObject();
					
					// Copies the "top" and "low" figures (counts, previous and current readings,
					// costs and prices) plus nextCopy from "more"; each must be a JSON primitive.
					details.setNextCopy(moreObj.get("nextCopy").getAsString());
					details.setTopCount(moreObj.get("topCount").getAsString());
					details.setTopCount(moreObj.get("topCount").getAsString());
					details.setTopPrveNum(moreObj.get("topPrveNum").getAsString());
					details.setTopNowNum(moreObj.get("topNowNum").getAsString());
					details.setTopCost(moreObj.get("topCost").getAsString());
					details.setTopPrice(moreObj.get("topPrice").getAsString());
					details.setLowCount(moreObj.get("lowCount").getAsString());
					details.setLowPrveNum(moreObj.get("lowPrveNum").getAsString());
					details.setLowNowNum(moreObj.get("lowNowNum").getAsString());
					details.setLowCost(moreObj.get("lowCost").getAsString());
					details.setLowPrice(moreObj.get("lowPrice").getAsString());
				}

			} catch (Exception e) {
				// 没有返回
			}
		}

		return details;
	}
	
	/** 
	 * 气费的账单详情
	 * 
	 * @return
	 */
	public BillDetail_RQ_Info getGasBillDetail(String billId ,String account,String companyId,String detailId,String month) {

		// Null unless the reply reports success 200; a missing "more" field leaves it partly
		// filled as in the electric case.
		BillDetail_RQ_Info details = null;
		
		UserSessionManager mSession = UserSessionManager.getInstance();
		
		UserInfo user = mSession.loadUserInfo();
		if (user == null) {
			return null;
		}
		// Same endpoint and request fields as getElectricBillDetail.
		String url = getBillDetailUrl();
		String cookie = "";
		String returnString = null;
		
		Map<String, String> params = null;
		if(AppConfig.getTokenParams() != null){
			params = (Map<String, String>) AppConfig.getTokenParams().clone();
			
		}else{
			params = new LinkedHashMap<String, String>();
		}
		
		try {
			params.put(userNameKey, getCipher().encrypt(URLEncoder.encode(user.getUsername(), "utf-8")));
			params.put("billId", getCipher().encrypt(URLEncoder.encode(billId, "utf-8")));
			params.put("account", getCipher().encrypt(URLEncoder.encode(account, "utf-8")));
			params.put("companyId", getCipher().encrypt(URLEncoder.encode(companyId, "utf-8")));
			params.put("detailId", getCipher().encrypt(URLEncoder.encode(detailId, "utf-8")));
			params.put("month", getCipher().encrypt(URLEncoder.encode(month, "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Unlike the electric method, the request arguments are logged before the post.
		AppLogger.log("燃气详细请求参数：billId="+billId+",account="+account
				+",companyId="+companyId+",detailId="+detailId+",month="+month);
		// 有网络时才请求服务器
		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
			try {
				ApiHttpUtil.cookie = cookie;
				returnString = ApiHttpUtil.postFormString(url, params, null);
			} catch (Exception e) {

			}
		}
		// 判断返回的结果
		if (returnString != null && returnString.length() > 0) {
			try {
				
				JsonParser parser = new JsonParser();
				JsonObject retJson = parser.parse(returnString).getAsJsonObject();
				String resultEle = retJson.get("result").getAsString();
				String encodeString = getCipher().decrypt(resultEle);
				returnString = URLDecoder.decode(encodeString, "utf-8");
				
				AppLogger.log(returnString);
				parser = new JsonParser();
				JsonObject result = parser.parse(returnString).getAsJsonObject();
				int success = result.get("success").getAsInt();
				if (success == 200) {
					// 成功
					JsonElement userElement = result.get("data");
					// Top-level fields come from Gson and the "more" fields are copied by hand
					// below.
					details = new Gson().fromJson(userElement.toString(),
							BillDetail_RQ_Info.class);
					
					JsonObject userObj = userElement.getAsJsonObject();
					
					JsonObject moreObj = userObj.get("more").getAsJsonObject();
					
					// Gas uses a single set of readings: nextCopy, previous and current numbers,
					// cost and price.
					details.setNextCopy(moreObj.get("nextCopy").getAsString());
					details.setPrveNum(moreObj.get("prveNum").getAsString());
					details.setNowNum(moreObj.get("nowNum").getAsString());
					details.setCost(moreObj.get("cost").getAsString());
					details.setPrice(moreObj.get("price").getAsString());
				}

			} catch (Exception e) {
				// 没有返回
			}
		}

		return details;
	}
	
	/** 
	 * 水费的账单详情
	 * 
	 * @return
	 */
	public BillDetail_SF_Info getWaterBillDetail(String billId ,String account,String companyId,String detailId,String month) {

		// Null unless the reply reports success 200; partial filling on a missing "more" field
		// applies here too.
		BillDetail_SF_Info details = null;
		
		UserSessionManager mSession = UserSessionManager.getInstance();
		
		UserInfo user = mSession.loadUserInfo();
		if (user == null) {
			return null;
		}
		// Same endpoint and request fields as the electric and gas detail calls.
		String url = getBillDetailUrl();
		String cookie = "";
		String returnString = null;
		
		Map<String, String> params = null;
		if(AppConfig.getTokenParams() != null){
			params = (Map<String, String>) AppConfig.getTokenParams().clone();
			
		}else{
			params = new LinkedHashMap<String, String>();
		}
		
		try {
			params.put(userNameKey, getCipher().encrypt(URLEncoder.encode(user.getUsername(), "utf-8")));
			params.put("billId", getCipher().encrypt(URLEncoder.encode(billId, "utf-8")));
			params.put("account", getCipher().encrypt(URLEncoder.encode(account, "utf-8")));
			params.put("companyId", getCipher().encrypt(URLEncoder.encode(companyId, "utf-8")));
			params.put("detailId", getCipher().encrypt(URLEncoder.encode(detailId, "utf-8")));
			params.put("month", getCipher().encrypt(URLEncoder.encode(month, "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Logs the request arguments before the post, as the gas method does.
		AppLogger.log("水费详细请求参数：billId="+billId+",account="+account
				+",companyId="+companyId+",detailId="+detailId+",month="+month);
		// 有网络时才请求服务器
		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
			try {
				ApiHttpUtil.cookie = cookie;
				returnString = ApiHttpUtil.postFormString(url, params, null);
			} catch (Exception e) {

			}
		}
		// 判断返回的结果
		if (returnString != null && returnString.length() > 0) {
			try {
				
				JsonParser parser = new JsonParser();
				JsonObject retJson = parser.parse(returnString).getAsJsonObject();
				String resultEle = retJson.get("result").getAsString();
				String encodeString = getCipher().decrypt(resultEle);
				returnString = URLDecoder.decode(encodeString, "utf-8");
				
				AppLogger.log(returnString);
				parser = new JsonParser();
				JsonObject result = parser.parse(returnString).getAsJsonObject();
				int success = result.get("success").getAsInt();
				if (success == 200) {
					// 成功
					JsonElement userElement = result.get("data");
					// Top-level fields come from Gson and the tiered "more" fields are copied
					// below.
					details = new Gson().fromJson(userElement.toString(),
							BillDetail_SF_Info.class);
					
					JsonObject userObj = userElement.getAsJsonObject();
					
					// Every field read from "more" below must be present; the first missing one
					// stops the copying and leaves the rest unset.
					JsonObject moreObj = userObj.get("more").getAsJsonObject();
					// Copies three numbered tiers of cost, count and price, then the feed and
					// drainage groups, then nextCopy, nowNum and cost.
					details.setFirstCost(moreObj.get("firstCost").getAsString());
					details.setFirstCount(moreObj.get("firstCount").getAsString());
					details.setFirstPrice(moreObj.get("firstPrice").getAsString());
					details.setSecondCost(moreObj.get("secondCost").getAsString());
					details.setSecondCount(moreObj.get("secondCount").getAsString());
					details.setSecondPrice(moreObj.get("secondPrice").getAsString());
					details.setThirdCost(moreObj.get("thirdCost").getAsString());
					details.setThirdCount(moreObj.get("thirdCount").getAsString());
					details.setThirdPrice(moreObj.get("thirdPrice").getAsString());
					details.setNextCopy(moreObj.get("nextCopy").getAsString());
					details.setFeedCost(moreObj.get("feedCost").getAsString());
					details.setFeedPrice(moreObj.get("feedPrice").getAsString());
					details.setFeedCount(moreObj.get("feedCount").getAsString());
					details.setDrainageCost(moreObj.get("drainageCost").getAsString());
					details.setDrainageCount(moreObj.get("drainageCount").getAsString());
					details.setDrainagePrice(moreObj.get("drainagePrice").getAsString());
					details.setNowNum(moreObj.get("nowNum").getAsString());
					details.setCost(moreObj.get("cost").getAsString());
				}

			} catch (Exception e) {
				// 没有返回
			}
		}

		return details;
	}
	
	/** 
	 * 账单搜索
	 * 
	 * @return
	 */
	public BillInfo searchBill(String account,String companyId,String type) {
		// Null unless the server returns success 200 with a "data" object.
		BillInfo bill = null;
		UserSessionManager mSession = UserSessionManager.getInstance();
		
		UserInfo user = mSession.loadUserInfo();
		if (user == null) {
			return null;
		}
		// Looks up a single bill by account, company and type.
		String url = getBillSearchUrl();
		String cookie = "";
		String returnString = null;
		
		Map<String, String> params = null;
		if(AppConfig.getTokenParams() != null){
			params = (Map<String, String>) AppConfig.getTokenParams().clone();
			
		}else{
			params = new LinkedHashMap<String, String>();
		}
		
		try {
			params.put(userNameKey, getCipher().encrypt(URLEncoder.encode(user.getUsername(), "utf-8")));
			params.put("account", getCipher().encrypt(URLEncoder.encode(account, "utf-8")));
			params.put("companyId", getCipher().encrypt(URLEncoder.encode(companyId, "utf-8")));
			// All three search fields are URL-encoded and then encrypted like the username.
			params.put("type", getCipher().encrypt(URLEncoder.encode(type, "utf-8")));
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 有网络时才请求服务器
		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
			try {
				ApiHttpUtil.cookie = cookie;
				returnString = ApiHttpUtil.postFormString(url, params, null);
			} catch (Exception e) {

			}
		}

		// 判断返回的结果
		if (returnString != null && returnString.length() > 0) {
			try {
				JsonParser parser = new JsonParser();
				JsonObject retJson = parser.parse(returnString).getAsJsonObject();
				String resultEle = retJson.get("result").getAsString();
				String encodeString = getCipher().decrypt(resultEle);
				returnString = URLDecoder.decode(encodeString, "utf-8");
				
				AppLogger.log("returnString=" + returnString);
				
				parser = new JsonParser();
				JsonObject result = parser.parse(returnString).getAsJsonObject();
				int success = result.get("success").getAsInt();
				if (success == 200) {
					// 成功
					JsonElement userElement = result.get("data");
					// "data" is read as one BillInfo object, not a list as in getBillList.
					bill = new Gson().fromJson(userElement.toString(),
							BillInfo.class);
				}

			} catch (Exception e) {
				// 没有返回
			}
		}

		return bill;
	}
	
	/** 
	 * 账单订阅
	 * 
	 * @return
	 */
	@SuppressWarnings("unused")
	public Map<String, Object> submitSubBill(String account, String type,
			String companyId, String telephone , int payid) {
		// Null until the reply is decoded; then holds message and success whatever the code.
		Map<String, Object> result = null;
		UserSessionManager mSession = UserSessionManager.getInstance();
		
		UserInfo user = mSession.loadUserInfo();
		if (user == null) {
			return null;
		}
		// Subscribes the account to bills and sends the user's id alongside the username.
		String url = getSubBillUrl();
		String cookie = "";
		String returnString = null;
		
		Map<String, String> params = null;
		if(AppConfig.getTokenParams() != null){
			params = (Map<String, String>) AppConfig.getTokenParams().clone();
			
		}else{
			params = new LinkedHashMap<String, String>();
		}
		
		try {
			params.put(userNameKey, getCipher().encrypt(URLEncoder.encode(user.getUsername(), "utf-8")));
			params.put("userId", getCipher().encrypt(URLEncoder.encode(user.getUserid(), "utf-8")));
			params.put("account", getCipher().encrypt(URLEncoder.encode(account, "utf-8")));
			params.put("type", getCipher().encrypt(URLEncoder.encode(type, "utf-8")));
			params.put("companyId", getCipher().encrypt(URLEncoder.encode(companyId, "utf-8")));
			params.put("telephone", getCipher().encrypt(URLEncoder.encode(telephone, "utf-8")));
			// payid is sent as its decimal string under "groupId", for example 3 becomes "3"
			// before encryption.
			params.put("groupId", getCipher().encrypt(URLEncoder.encode(String.valueOf(payid), "utf-8")));
			// "orderForm" is always the fixed value "1".
			params.put("orderForm",getCipher().encrypt(URLEncoder.encode("1","utf-8")));
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 有网络时才请求服务器
		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
			try {
				ApiHttpUtil.cookie = cookie;
				returnString = ApiHttpUtil.postFormString(url, params, null);
			} catch (Exception e) {

			}
		}

		// 判断返回的结果
		if (returnString != null && returnString.length() > 0) {
			try {
				JsonParser parser = new JsonParser();
				JsonObject retJson = parser.parse(returnString).getAsJsonObject();
				String resultEle = retJson.get("result").getAsString();
				String encodeString = getCipher().decrypt(resultEle);
				returnString = URLDecoder.decode(encodeString, "utf-8");
				
				parser = new JsonParser();
				JsonObject resultJsonObj = parser.parse(returnString).getAsJsonObject();
				String message = resultJsonObj.get("message").getAsString();
				int success = resultJsonObj.get("success").getAsInt();
				// The map is built for any decoded reply; callers read "success" to learn whether
				// the subscription took effect.
				result = new HashMap<String,Object>();
				result.put("message", message);
				result.put("success", success);
			} catch (Exception e) {
				// 没有返回
			}
		}

		return result;
	}
	
	/** 
	 * 取消订阅
	 * 
	 * @return
	 */
	public Map<String, Object> cancelSubBill(String account, String billId) {
		// Null until the reply is decoded; then holds message and success whatever the code.
		Map<String, Object> result = null;
		UserSessionManager mSession = UserSessionManager.getInstance();
		
		UserInfo user = mSession.loadUserInfo();
		if (user == null) {
			return null;
		}
		// Cancels a bill subscription identified by account and billId.
		String url = getUnsubBillUrl();
		String cookie = "";
		String returnString = null;
		
		Map<String, String> params = null;
		if(AppConfig.getTokenParams() != null){
			params = (Map<String, String>) AppConfig.getTokenParams().clone();
			
		}else{
			params = new LinkedHashMap<String, String>();
		}
		
		try {
			params.put(userNameKey, getCipher().encrypt(URLEncoder.encode(user.getUsername(), "utf-8")));
			params.put("account", getCipher().encrypt(URLEncoder.encode(account, "utf-8")));
			// Only the username, account and billId are added; no user id is sent here.
			params.put("billId", getCipher().encrypt(URLEncoder.encode(billId, "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 有网络时才请求服务器
		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
			try {
				ApiHttpUtil.cookie = cookie;
				returnString = ApiHttpUtil.postFormString(url, params, null);
			} catch (Exception e) {

			}
		}

		// 判断返回的结果
		if (returnString != null && returnString.length() > 0) {
			try {
				JsonParser parser = new JsonParser();
				JsonObject retJson = parser.parse(returnString).getAsJsonObject();
				String resultEle = retJson.get("result").getAsString();
				String encodeString = getCipher().decrypt(resultEle);
				returnString = URLDecoder.decode(encodeString, "utf-8");
				
				parser = new JsonParser();
				JsonObject resultJsonObj = parser.parse(returnString).getAsJsonObject();
				String message = resultJsonObj.get("message").getAsString();
				int success = resultJsonObj.get("success").getAsInt();
				result = new HashMap<String,Object>();
				result.put("message", message);
				result.put("success", success);
			} catch (Exception e) {
				// 没有返回
			}
		}

		return result;
	}
	
	
	/** 
	 * 账单预生成订单
	 * 
	 * @return
	 */
	public BillOrderInfo createBillOrder(String account, String billId, String detailId,
			double price, String organCode, String type, String month, String payType) {
		// Null unless the server returns success 200 with an order object in "data".
		BillOrderInfo details = null;
		UserSessionManager mSession = UserSessionManager.getInstance();
		
		UserInfo user = mSession.loadUserInfo();
		if (user == null) {
			return null;
		}
		// Builds two maps with the same fields: params is encrypted and posted, params_ stays
		// plain and is only logged.
		String url = getOrderBillUrl();
		String cookie = "";
		String returnString = null;
		
		Map<String, String> params = null;
		if(AppConfig.getTokenParams() != null){
			params = (Map<String, String>) AppConfig.getTokenParams().clone();
			
		}else{
			params = new LinkedHashMap<String, String>();
		}
		
		try {
			params.put(userNameKey, getCipher().encrypt(URLEncoder.encode(user.getUsername(), "utf-8")));
			params.put("account", getCipher().encrypt(URLEncoder.encode(account, "utf-8")));
			params.put("billId", getCipher().encrypt(URLEncoder.encode(billId, "utf-8")));
			params.put("detailId", getCipher().encrypt(URLEncoder.encode(detailId, "utf-8")));
			// price becomes text through String.valueOf(double), so 30 is sent as "30.0" before
			// encryption.
			params.put("price", getCipher().encrypt(URLEncoder.encode(String.valueOf(price), "utf-8")));
			params.put("organCode", getCipher().encrypt(URLEncoder.encode(organCode, "utf-8")));
			
			
			params.put("type", getCipher().encrypt(URLEncoder.encode(type, "utf-8")));
			// The user id is added alongside the username, as in submitSubBill.
			params.put("userId", getCipher().encrypt(URLEncoder.encode(user.getUserid(), "utf-8")));
			params.put("month", getCipher().encrypt(URLEncoder.encode(month, "utf-8")));
			params.put("payType", getCipher().encrypt(URLEncoder.encode(payType, "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		//非加密数据
		Map<String, String> params_ = null;
		// params_ is a second map built from the token parameters, not a copy of params, so its
		// values are not encrypted.
		if(AppConfig.getTokenParams() != null){
			params_ = (Map<String, String>) AppConfig.getTokenParams().clone();
		}else{
			params_ = new LinkedHashMap<String, String>();
		}
		try {
			// The literal "userName" here matches userNameKey, so both maps use the same field
			// names.
			params_.put("userName", URLEncoder.encode(user.getUsername(), "utf-8"));
			params_.put("account", URLEncoder.encode(account, "utf-8"));
			params_.put("billId", URLEncoder.encode(billId, "utf-8"));
			params_.put("detailId", URLEncoder.encode(detailId, "utf-8"));
			params_.put("price", URLEncoder.encode(String.valueOf(price), "utf-8"));
			params_.put("organCode", URLEncoder.encode(organCode, "utf-8"));
			
			
			params_.put("type", URLEncoder.encode(type, "utf-8"));
			params_.put("userId", URLEncoder.encode(user.getUserid(), "utf-8"));
			params_.put("month", URLEncoder.encode(month, "utf-8"));
			params_.put("payType", URLEncoder.encode(payType, "utf-8"));
			
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Only the plain map is logged; only the encrypted map is posted below.
		AppLogger.log("params加密前：" + params_);

		// 有网络时才请求服务器
		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
			try {
				ApiHttpUtil.cookie = cookie;
				// The encrypted params map is what is posted; params_ is not sent.
				returnString = ApiHttpUtil.postFormString(url, params, null);
			} catch (Exception e) {

			}
		}
		
		// 判断返回的结果
		if (returnString != null && returnString.length() > 0) {
			try {
				
				JsonParser parser = new JsonParser();
				JsonObject retJson = parser.parse(returnString).getAsJsonObject();
				String resultEle = retJson.get("result").getAsString();
				String encodeString = getCipher().decrypt(resultEle);
				returnString = URLDecoder.decode(encodeString, "utf-8");
				
				AppLogger.log("returnString=" + returnString);
				parser = new JsonParser();
				JsonObject result = parser.parse(returnString).getAsJsonObject();
				int success = result.get("success").getAsInt();
				if (success == 200) {
					// 成功
					JsonElement userElement = result.get("data");
					// "data" is parsed as one BillOrderInfo; its fields come only from Gson, with
					// no nested values copied by hand.
					details = new Gson().fromJson(userElement.toString(),
							BillOrderInfo.class);
					
				}

			} catch (Exception e) {
				// 没有返回
			}
		}

		return details;
	}
	
	/**
	 * Each URL method appends a fixed path to AppConfig.baseUrl when called, so a change to
	 * baseUrl applies to the next request.
	 */
	public String getBillListUrl() {
		return AppConfig.baseUrl + "/billing/mobile/api/billlist";
	}

	public String getServiceListUrl() {
		return AppConfig.baseUrl + "/billing/mobile/api/servicelist";
	}

	public String getDataVersionUrl() {
		return AppConfig.baseUrl + "/billing/mobile/api/dataver";
	}

	public String getPaymodeUrl() {
		return AppConfig.baseUrl + "/billing/mobile/api/paymode";
	}
	
	public String getOrderBillUrl() {
		return AppConfig.baseUrl + "/billing/mobile/api/orderbill";
	}
	
	public String getOrderCheckUrl() {
		return AppConfig.baseUrl + "/billing/mobile/api/ordercheck";
	}
	
	public String getBillScanUrl() {
		return AppConfig.baseUrl + "/billing/mobile/api/billscan";
	}
	
	public String getSyncCallbackUrl() {
		return AppConfig.baseUrl + "/billing/mobile/api/syncallback";
	}
	
	/**
	 * The only URL outside the billing path; createPayOrder posts here with plain fields.
	 */
	public String getPayInfoUrl() {
		return AppConfig.baseUrl + "/wdpay/upay/yuninfoandroid";
	}
	
	/**
	 * Shared by getElectricBillDetail, getGasBillDetail and getWaterBillDetail.
	 */
	public String getBillDetailUrl() {
		return AppConfig.baseUrl + "/billing/mobile/api/billdetail";
	}
	
	public String getBillSearchUrl() {
		return AppConfig.baseUrl + "/billing/mobile/api/billsearch";
	}
	
	public String getSubBillUrl() {
		return AppConfig.baseUrl + "/billing/mobile/api/subbill";
	}
	
	public String getUnsubBillUrl() {
		return AppConfig.baseUrl + "/billing/mobile/api/unsubbill";
	}
	
	public String getBillHistoryUrl() {
		return AppConfig.baseUrl + "/billing/mobile/api/billhistory";
	}
	
	/**
	 * Works only from the cached unit lists, never the network; returns null when nothing is
	 * cached, the type has no group or no unit id matches.
	 */
	public UnitInfo getUnitByTypeAndId(String type, String id) {
		
		// For example type "water" and id "A1" finds the "water" group (any letter case) and
		// returns its first unit whose id equals "a1" ignoring case.
		List<UnitInfo> unitList = getUnitsByType(type);
		
		if(unitList != null) {
			for(int j = 0; j < unitList.size(); j++) {
				UnitInfo info = unitList.get(j);
				// Calls equalsIgnoreCase on the id argument, so a null id throws once the list has
				// entries.
				if(id.equalsIgnoreCase(info.getId())) {
					return unitList.get(j);
				}
			}
		}
		
		return null;
	}
	
	/**
	 * Decodes and parses the whole cached unit JSON on each call, then returns the first group
	 * whose type matches unitType ignoring case.
	 */
	public List<UnitInfo> getUnitsByType(String unitType) {
		
		List<UnitList> unitLists = getCachedUnitLists();
		
		if(unitLists != null) {
			for (int i = 0; i < unitLists.size(); i++) {
				UnitList items = unitLists.get(i);
				// The first matching group wins; any later group with the same type is never
				// returned.
				if(items.getType().equalsIgnoreCase(unitType)) {
					return items.getList();
				}
			}
		}
		
		return null;
	}
}
