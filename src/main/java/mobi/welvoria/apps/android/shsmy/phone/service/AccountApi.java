/*
 * Wraps the account server's HTTP endpoints. Each public method builds a parameter map, sends one
 * request through ApiHttpUtil, and turns the JSON reply into a String, UserInfo, Boolean or Map.
 * Most calls start from a clone of AppConfig.getTokenParams(), URL-encode their own fields as
 * UTF-8, encrypt them with the shared DesCipher, clear the static ApiHttpUtil.cookie, and send
 * nothing when the session context reports no network. Exceptions are caught inside each method,
 * so a null result covers no network, an empty reply and an unparsable reply alike. Login takes
 * two calls: login() fetches and decrypts the reply, then parseLoginResult() stores the ticket,
 * tokens and session.
 */
package mobi.welvoria.apps.android.shsmy.phone.service;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.adapter.android.shsmy.po.TokenInfo;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.utils.CacheCodec;
import mobi.welvoria.apps.android.shsmy.phone.utils.DesCipher;
import mobi.welvoria.apps.android.shsmy.phone.utils.ApiHttpUtil;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton whose one instance owns the lazily built DesCipher that every encrypting or decrypting
 * request method shares.
 */
public class AccountApi {
	
	/**
	 * Stays null until the first getInstance() call creates the instance.
	 */
	private static AccountApi instance = null;
	//des加密key
	public final String secretKey = "YOUR_DES_KEY";
	
	public final String keyUsername = "username";
	
	public final String keyIdcard = "idcard";
	
	public final String keyName = "name";
	
	public final String keySmmail = "smmail";
	
	/**
	 * Built on the first getCipher() call from secretKey. It encrypts request fields and decrypts
	 * the encrypted parts of replies. It stays null until then, or after a failed construction.
	 */
	private DesCipher cipher = null;
	
	private AccountApi(){
		
	}
	

	/**
	 * Lazily creates the instance with a plain null check, so later callers get the same object
	 * and therefore the same cipher.
	 */
	public static AccountApi getInstance() {
		if (instance == null) {
			instance = new AccountApi();
		}
		return instance;
	}
	
	/**
	 * Encodes values for the local cache through CacheCodec. Null and empty strings come back
	 * unchanged rather than encoded. Within this class only getUserBaseInfo uses it, for the
	 * cached copy of the base info map.
	 */
	private String encrypt(String str){
		if(str != null && str.length() > 0){
			return CacheCodec.encode(str);
		}
		return str;
	}
	
	/**
	 * Concatenated once, when the singleton is constructed, whereas the other URL getters read
	 * AppConfig.serverUrl on every call.
	 */
	public final String weixinApiBase = AppConfig.serverUrl + "/sns/";
	
	/**
	 * Resolves to weixinApiBase plus oauth2/access_token and is requested by getWeixinAccessToken.
	 */
	public String getWeixinAccessTokenUrl(){
		return weixinApiBase + "oauth2/access_token";
	}
	
	/**
	 * Resolves to weixinApiBase plus userinfo and is requested by getWeixinUserInfo.
	 */
	public String getWeixinUserInfoUrl(){
		return weixinApiBase + "userinfo";
	}
	
	/**
	 * From here the endpoint getters build their URL from AppConfig.serverUrl at call time, so a
	 * changed server value affects the next request.
	 */
	public String getWeixinBindUrl(){
		return AppConfig.serverUrl + "/api/account/platform/weixin/bind";
	}
	
	public String getPlatformLoginUrl(){
		return AppConfig.serverUrl + "/api/account/platform/login";
	}
	
	public String getAlipayAccessTokenUrl(){
		return AppConfig.serverUrl + "/billing/alipayapp/account/accesstoken/get";
	}
	
	public String getBasicInfoUrl(){
		return AppConfig.serverUrl + "/api/account/basicInfo";
	}
	
	public String getBindingUpdateUrl(){
		return AppConfig.serverUrl + "/api/account/binding/update";
	}
	
	public String getBackUrl(){
		return AppConfig.serverUrl + "/api/account/getBack";
	}
	

	public String getRegisterUrl(){
		return AppConfig.serverUrl + "/api/account/register";
	}
	
	public String getCasLogoutUrl(){
		return AppConfig.serverUrl + "/api/account/cas_logout";
	}
	
	public String getValidateQuestionUrl(){
		return AppConfig.serverUrl + "/api/account/validateQuestion";
	}
	
	public String getAccountExistUrl(){
		return AppConfig.serverUrl + "/api/account/accountExist";
	}
	
	public String getValidateIdCardUrl(){
		return AppConfig.serverUrl + "/api/account/validateIdCard";
	}
	
	public String getPasswordResetUrl(){
		return AppConfig.serverUrl + "/api/account/password/reset";
	}
	
	public String getBindingUrl(){
		return AppConfig.serverUrl + "/api/account/platform/getBinding";
	}
	
	public String getProfileUrl(){
		return AppConfig.serverUrl + "/api/account/profile/get";
	}
	
	public String getProfileAddUrl(){
		return AppConfig.serverUrl + "/api/account/profile/add";
	}
	
	public String getIdcardUsedUrl(){
		return AppConfig.serverUrl + "/api/account/verify/idcard/isUsed";
	}
	
	public String getVerifyUrl(){
		return AppConfig.serverUrl + "/api/account/verify/get";
	}
	
	public String getCustomerServiceUrl(){
		return AppConfig.serverUrl + "/api/account/customerService/apply";
	}
	
	public String getCustomerValidateUrl(){
		return AppConfig.serverUrl + "/api/account/verify/customerValidate";
	}
	
	public String getSeqValidateUrl(){
		return AppConfig.serverUrl + "/api/account/verify/seqValidate";
	}
	
	public String getActiveCodeValidateUrl(){
		return AppConfig.serverUrl + "/api/account/verify/activeCodeValidate";
	}
	
	public String getUnbindUrl(){
		return AppConfig.serverUrl + "/api/account/binding/unbind";
	}
	
	/**
	 * Picks AppConfig.localServerUrl when stagingMode is true and serverUrl otherwise. Of the
	 * endpoint getters, only this one and getValidateCodeUrl switch the host.
	 */
	public String getSendCodeUrl(){
		if(!AppConfig.stagingMode){
			return AppConfig.serverUrl + "/api/account/sms/sendCode";
		}else{
			return AppConfig.localServerUrl + "/api/account/sms/sendCode";
		}
	}
	
	/**
	 * Uses the same stagingMode switch as getSendCodeUrl, so for a given mode sending and
	 * validating an SMS code reach the same server.
	 */
	public String getValidateCodeUrl(){
		if(!AppConfig.stagingMode){
			return AppConfig.serverUrl + "/api/account/sms/validateCode";
		}else{
			return AppConfig.localServerUrl + "/api/account/sms/validateCode";
		}
	}
	
	public String getStatisticVisitUrl(){
		return AppConfig.serverUrl + "/api/rest/mobile/statistic/visit";
	}
	
	public String getSmmailRegUrl(){
		return AppConfig.serverUrl + "/api/account/user/smmail/reg";
	}
	
	public String getUserUpdateUrl(){
		return AppConfig.serverUrl + "/api/account/user/update";
	}
	
	public String getLoginValidateUrl(){
		return AppConfig.serverUrl + "/api/account/login_validate";
	}
	
	
	public String getMobileStatusUrl(){
		return AppConfig.serverUrl + "/api/account/binding/getMobileStatus";
	}
	
	public String getCaUserInfoUrl(){
		return AppConfig.serverUrl + "/idcard/caUserinfo/getCAUserinfo";
	}
	
	/**
	 * Asks the login-validate endpoint whether a CAS ticket is still valid by form POST, with a
	 * timeout argument of 5000. On success it returns the reply's integer success field as text,
	 * e.g. a reply of {"success":1} returns "1". It returns null when offline or when the reply is
	 * empty.
	 */
	public String checkCookieValid(Context context, String castgc){
		Map<String, String> params  = null;
		// Works on a clone of the configured token parameters rather than on the object
		// getTokenParams() returns. Without a configured map, a new LinkedHashMap keeps the
		// insertion order of the fields added below.
		if (AppConfig.getTokenParams() != null) {
			params = (Map<String, String>) AppConfig
					.getTokenParams().clone();
		} else {
			params = new LinkedHashMap<String, String>();
		}
		try {
			// The ticket is URL-encoded first and encrypted second, the reverse of the
			// decrypt-then-decode order login() applies to replies. A null castgc makes
			// URLEncoder.encode throw; the catch absorbs it and the request goes out without tgt.
			params.put("tgt", this.getCipher().encrypt(URLEncoder.encode(castgc, "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String returnString = null;
		// Network availability is checked against the session manager's context, not the context
		// argument.
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try {
				// Clears the shared static cookie before the request. parseLoginResult and
				// loginByPlatform later copy whatever ApiHttpUtil.cookie holds after their
				// request.
				ApiHttpUtil.cookie = "";
				returnString = ApiHttpUtil.postFormStringTimeout(getLoginValidateUrl(), params,null, 5000);
			} catch (Exception e) {
			}
		}
		if(returnString != null && returnString.length() > 0){
			try {	
				AppLogger.log("CookieIsValid："
						+ "returnString=" + returnString);
				JsonParser parser = new JsonParser();
				JsonObject jo = parser.parse(returnString).getAsJsonObject();
				// success is read as an integer. A JSON true makes getAsInt throw, and so does a
				// missing key, and either way the method returns the raw reply text.
				returnString = jo.get("success").getAsInt() + "";
				// URL-decoding a string of digits leaves it unchanged, e.g. "1" stays "1".
				returnString = URLDecoder.decode(returnString, "utf-8");
				AppLogger.log("CookieIsValid："
						+ "解析后的：returnString=" + returnString);
			} catch (Exception e) {
			}
		}
		return returnString;
	}
	/**
	 * 登录
	 * @param context
	 * @param username
	 * @param password
	 * @param forceLogin
	 * @return
	 */
	public String login(Context context, String username, String password, boolean forceLogin){
		// Returns the decrypted, URL-decoded login reply as JSON text for parseLoginResult, or
		// null when offline or the reply is empty. The path comes from getLoginUrl(), so it
		// depends on AppConfig.useIntranet.
		Map<String, String> params  = null;
		if (AppConfig.getTokenParams() != null) {
			params = (Map<String, String>) AppConfig
					.getTokenParams().clone();
		} else {
			params = new LinkedHashMap<String, String>();
		}
		try {
			// Username and password are each URL-encoded and then encrypted. If either throws, the
			// catch stops there, e.g. a null password still sends the username.
			params.put("username", this.getCipher().encrypt(URLEncoder.encode(username, "utf-8")));
			params.put("password", this.getCipher().encrypt(URLEncoder.encode(password, "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String returnString = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try {
				ApiHttpUtil.cookie = "";
				// The request goes through getString, unlike checkCookieValid, which posts a form
				// with an explicit timeout.
				returnString = ApiHttpUtil.getString(getLoginUrl(), params,null);
			} catch (Exception e) {
			}
		}
		if(returnString != null && returnString.length() > 0){
			try {
				AppLogger.log("doLogin_Network："
						+ "解密前：returnString=" + returnString);
				JsonParser parser = new JsonParser();
				JsonObject jo = parser.parse(returnString).getAsJsonObject();
				// The payload arrives as an encrypted string under result; decrypting and then
				// URL-decoding undoes the client's encode-then-encrypt order. If a step throws,
				// returnString keeps the value from the last step that succeeded, e.g. the
				// still-encrypted result when decrypt fails.
				returnString = jo.get("result").getAsString();
				returnString = this.getCipher().decrypt(returnString);
				returnString = URLDecoder.decode(returnString, "utf-8");
				AppLogger.log("doLogin_Network："
						+ "解密后：returnString=" + returnString);
			} catch (Exception e) {
			}
		}
		return returnString;
	}
	
	/**
	 * 解析登录返回结果并保存登录信息
	 * @param context
	 * @param returnString
	 * @param forceLogin
	 * @return UserInfo
	 */
	public UserInfo parseLoginResult(Context context, String returnString, boolean forceLogin){
		// Parses the text produced by login() and, when success is true, records the session.
		// Returns null for null or empty input, a missing, JSON-null or false success, a parse
		// failure, or when MessageSender.send reports the code and message as handled. Otherwise
		// it returns the UserInfo built from result, with the token list attached.
		UserInfo ui = null;
		if(returnString != null && returnString.length() > 0){
			try {
				JsonParser parser = new JsonParser();
				JsonObject jo = parser.parse(returnString).getAsJsonObject();
				// A missing key and a JSON null both count as false.
				boolean ok = jo.get("success") == null ? false : (jo.get("success").isJsonNull() ? false
						: jo.get("success").getAsBoolean());
				
				if (!ok) {
					return null;
				}
				JsonElement result = jo.get("result");
				// Only in intranet mode must result be an object that can carry CASTGC. A
				// non-object result makes getAsJsonObject throw, which reaches the outer catch and
				// returns null.
				if (AppConfig.useIntranet) {
					JsonObject resultObject = result.getAsJsonObject();
					// 保存CAS票据
					if (resultObject.get("CASTGC") != null) {
						// toString() gives the element's JSON text, so a string ticket keeps its
						// quotes, e.g. TGT-1 is stored as "TGT-1" including the quote characters.
						String castgc = resultObject.get("CASTGC").toString();
						SharedPreferences.Editor editor = context.getSharedPreferences("sso", Context.MODE_PRIVATE).edit();
						editor.putString("CASTGC", castgc);
						// commit() writes the sso preferences synchronously, before the tokens are
						// parsed, so the ticket survives even if a later step fails.
						editor.commit();
						AppLogger.log("LoginService:castgc saved");
					}
				}
				// 获取tokens
				JsonElement je = jo.get("tokens");
				// tokens sits beside result at the top level. A missing or null tokens leaves an
				// empty list, so setTokens never receives null.
				ArrayList<TokenInfo> tis = new ArrayList<TokenInfo>();
				if (je != null && !je.isJsonNull()) {
					String json = je.toString();
					if (json != null && json.length() > 0) {
						// Gson maps the JSON array to TokenInfo[], and each element is appended to
						// the list in array order.
						TokenInfo[] temp = new Gson().fromJson(json, TokenInfo[].class);
						for (int i = 0; i < temp.length; i++) {
							tis.add(temp[i]);
						}
					}
				}
				// 获取userInfo
				String json = result.toString();
				// The whole result object becomes the UserInfo, with Gson matching JSON names to
				// UserInfo's fields.
				ui = new Gson().fromJson(json, UserInfo.class);
				try {
					if (ui != null) {
						ui.setTokens(tis);
					}
					// A true return from MessageSender.send ends the login with null before the
					// cookie is recorded or the session saved. If Gson produced no UserInfo,
					// getCode throws, the inner catch skips the save, and the method returns null.
					if (MessageSender.getInstance().send(ui.getCode(), ui.getMsg())) {
						return null;
					}
					// 记住cookie
					ui.setCookie(ApiHttpUtil.cookie);
					// 保存登陆信息。
					UserSessionManager.getInstance().saveUserInfo(ui, forceLogin);
				} catch (Exception e1) {
				}
			} catch (Exception e) {
				// A failure anywhere in the outer block discards any partly built result.
				ui = null;
			}
		}
		return ui;
	}
	
	/**
	 * With useIntranet the CAS login path is used, and parseLoginResult then reads a CASTGC ticket
	 * from its result object; otherwise the plain login path is used.
	 */
	public String getLoginUrl(){
		if(!AppConfig.useIntranet){
			return AppConfig.serverUrl + "/api/account/login";
		}else{
			return AppConfig.serverUrl + "/api/account/cas_login";
		}
	}
	
	/**
	 * Logs in with a username and a platform user id, and does the parsing and session saving
	 * itself instead of leaving them to parseLoginResult. It returns null offline, on an empty
	 * reply, when success is false, or when MessageSender.send handles the code. A failure after
	 * the UserInfo is built still returns that UserInfo, unsaved.
	 */
	public UserInfo loginByPlatform(String username, String platformUserId, boolean forceLogin){
		Map<String, String> params  = null;
		if (AppConfig.getTokenParams() != null) {
			params = (Map<String, String>) AppConfig
					.getTokenParams().clone();
		} else {
			params = new LinkedHashMap<String, String>();
		}
		try {
			// Both values are URL-encoded and then encrypted; a null platformUserId drops only
			// that field, since username is added first.
			params.put("username", this.getCipher().encrypt(URLEncoder.encode(username, "utf-8")));
			params.put("platformUserId", this.getCipher().encrypt(URLEncoder.encode(platformUserId, "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		AppLogger.log("username=" + username);
		AppLogger.log("platformUserId=" + platformUserId);
		String returnString = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try {
				ApiHttpUtil.cookie = "";
				returnString = ApiHttpUtil.getString(getPlatformLoginUrl(), params,null);
			} catch (Exception e) {
			}
		}
		UserInfo ui = null;
		if(returnString != null && returnString.length() > 0){
			try {
				JsonParser parser = new JsonParser();
				JsonObject jo = parser.parse(returnString).getAsJsonObject();
				// The outer reply's result is an encrypted string, unlike in parseLoginResult,
				// where result is already the user object.
				String result = jo.get("result").getAsString();
				returnString = URLDecoder.decode(this.getCipher().decrypt(result), "utf-8");
				AppLogger.log("returnString=" + returnString);
				//再次解析
				jo = parser.parse(returnString).getAsJsonObject();
				boolean ok = jo.get("success") == null ? false : (jo.get("success").isJsonNull() ? false
						: jo.get("success").getAsBoolean());
				
				if (!ok) {
					// No UserInfo has been built yet, so this returns null.
					return ui;
				}
				// 获取tokens
				JsonElement je = null;
				je = jo.get("tokens");
				// As in parseLoginResult, a missing or null tokens gives an empty list rather than
				// null.
				ArrayList<TokenInfo> tis = new ArrayList<TokenInfo>();
				if (je != null && !je.isJsonNull()) {
					String json = je.toString();
					if (json != null && json.length() > 0) {
						TokenInfo[] temp = new Gson().fromJson(json, TokenInfo[].class);
						for (int i = 0; i < temp.length; i++) {
							TokenInfo item = temp[i];
							tis.add(item);
						}
					}
				}
				// 获取userInfo
				String json = jo.get("result").toString();
				// Logs only the length of the user JSON, under the tag LoginService---json.
				Log.e("LoginService---json", "length=" + json.length());
				ui = new Gson().fromJson(json, UserInfo.class);
				if (ui != null) {
					ui.setTokens(tis);
				}
				// A true result from MessageSender.send stops the login before the cookie is
				// copied and the session saved.
				if (MessageSender.getInstance().send(ui.getCode(), ui.getMsg())) {
					return null;
				}
				// 记住cookie
				ui.setCookie(ApiHttpUtil.cookie);

				// 保存登陆信息。
				UserSessionManager.getInstance().saveUserInfo(ui, forceLogin);
			} catch (Exception e) {
			}
		}
		return ui;
	}

	/**
	 * 注册
	 * @param username
	 * @param password
	 * @return Map{msg:"",success:"Boolean"}
	 */
	public Map<String, Object> register(String username, String password){
		// Registers with an encrypted username and password and reduces the reply to msg (empty
		// when missing or null) and success (false when missing or null). Returns null when
		// offline, on an empty reply, or when the reply is not a JSON object.
		Map<String, String> params  = null;
		if (AppConfig.getTokenParams() != null) {
			params = (Map<String, String>) AppConfig
					.getTokenParams().clone();
		} else {
			params = new LinkedHashMap<String, String>();
		}
		try {
			params.put("username", this.getCipher().encrypt(URLEncoder.encode(username, "utf-8")));
			params.put("password", this.getCipher().encrypt(URLEncoder.encode(password, "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String returnString = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try {
				ApiHttpUtil.cookie = "";
				returnString = ApiHttpUtil.getString(getRegisterUrl(), params,null);
			} catch (Exception e) {
			}
		}
		Map<String, Object> resultMap = null;
		if(returnString != null && returnString.length() > 0){
			try {
				JsonParser parser = new JsonParser();
				JsonObject jo = parser.parse(returnString).getAsJsonObject();
				String msg = jo.get("msg") == null ? "" : (jo.get("msg").isJsonNull() ? ""
						: jo.get("msg").getAsString());
				boolean success = jo.get("success") == null ? false : (jo.get("success").isJsonNull() ? false
						: jo.get("success").getAsBoolean());
				// The map is created only after both fields are read, so a failure while reading
				// them returns null rather than a half-filled map.
				resultMap = new HashMap<String, Object>();
				resultMap.put("msg", msg);
				resultMap.put("success", success);
			} catch (Exception e) {
			}
		}
		return resultMap;
	}
	
	/**
	 * 发送短信验证码
	 * @param mobile
	 * @return Map{success:"Boolean"}
	 */
	public Map<String, Object> sendSmsCode(String mobile){
		// Requests an SMS code for the encrypted mobile number at the host chosen by
		// getSendCodeUrl. Returns a map holding only success, or null when offline, on an empty
		// reply or on bad JSON.
		Map<String, String> params  = null;
		if (AppConfig.getTokenParams() != null) {
			params = (Map<String, String>) AppConfig
					.getTokenParams().clone();
		} else {
			params = new LinkedHashMap<String, String>();
		}
		try {
			params.put("mobile", this.getCipher().encrypt(URLEncoder.encode(mobile, "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String returnString = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try {
				ApiHttpUtil.cookie = "";
				returnString = ApiHttpUtil.getString(getSendCodeUrl(), params,null);
			} catch (Exception e) {
			}
		}
		Map<String, Object> resultMap = null;
		if(returnString != null && returnString.length() > 0){
			try {
				JsonParser parser = new JsonParser();
				JsonObject jo = parser.parse(returnString).getAsJsonObject();
				boolean success = jo.get("success") == null ? false : (jo.get("success").isJsonNull() ? false
						: jo.get("success").getAsBoolean());
				resultMap = new HashMap<String, Object>();
				resultMap.put("success", success);
			} catch (Exception e) {
			}
		}
		return resultMap;
	}
	
	/**
	 * 验证验证码
	 * @param mobile
	 * @return Map{msg:"",success:"Boolean",match:"Boolean"}
	 */
	public Map<String, Object> validateSmsCode(String mobile, String authCode){
		// Checks an SMS code against a mobile number, both encrypted. success and match are read
		// separately and each defaults to false when missing or null, so callers must check match
		// as well as success.
		Map<String, String> params  = null;
		if (AppConfig.getTokenParams() != null) {
			params = (Map<String, String>) AppConfig
					.getTokenParams().clone();
		} else {
			params = new LinkedHashMap<String, String>();
		}
		try {
			params.put("mobile", this.getCipher().encrypt(URLEncoder.encode(mobile, "utf-8")));
			params.put("authCode", this.getCipher().encrypt(URLEncoder.encode(authCode, "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String returnString = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try {
				ApiHttpUtil.cookie = "";
				returnString = ApiHttpUtil.getString(getValidateCodeUrl(), params,null);
			} catch (Exception e) {
			}
		}
		Map<String, Object> resultMap = null;
		if(returnString != null && returnString.length() > 0){
			try {
				JsonParser parser = new JsonParser();
				JsonObject jo = parser.parse(returnString).getAsJsonObject();
				String msg = jo.get("msg") == null ? "" : (jo.get("msg").isJsonNull() ? ""
						: jo.get("msg").getAsString());
				boolean success = jo.get("success") == null ? false : (jo.get("success").isJsonNull() ? false
						: jo.get("success").getAsBoolean());
				boolean match = jo.get("match") == null ? false : (jo.get("match").isJsonNull() ? false
						: jo.get("match").getAsBoolean());
				resultMap = new HashMap<String, Object>();
				resultMap.put("msg", msg);
				resultMap.put("success", success);
				resultMap.put("match", match);
			} catch (Exception e) {
			}
		}
		return resultMap;
	}
	
	/**
	 * 申请客服认证
	 * @param mobile
	 * @return Map{}
	 */
	public Map<String, Object> applyCustomerService(String mobile, String username, String name, String idcard, String type, String localFilePath){
		// Applies for manual verification with five encrypted fields and an optional local file.
		// With a path, the file is streamed through postStreamString with its length and a timeout
		// argument of 300*1000 = 300000; without one, the fields go by form POST. The reply's
		// top-level keys are returned unchanged.
		Map<String, String> params  = null;
		if (AppConfig.getTokenParams() != null) {
			params = (Map<String, String>) AppConfig
					.getTokenParams().clone();
		} else {
			params = new LinkedHashMap<String, String>();
		}
		try {
			params.put("username", this.getCipher().encrypt(URLEncoder.encode(username, "utf-8")));
			params.put("mobile", this.getCipher().encrypt(URLEncoder.encode(mobile, "utf-8")));
			params.put("name", this.getCipher().encrypt(URLEncoder.encode(name, "utf-8")));
			params.put("idcard", this.getCipher().encrypt(URLEncoder.encode(idcard, "utf-8")));
			params.put("type", this.getCipher().encrypt(URLEncoder.encode(type, "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String returnString = null;
		// A path that cannot be opened returns null before any request is made. A missing file
		// gets length 0 and then fails to open, e.g. a deleted image path returns null.
		if(localFilePath != null){
			File f = new File(localFilePath);
			String filename = f.getName();
			FileInputStream is = null;
			long totalLength = 0;
			if (f.exists()) {
				totalLength = f.length();
			}
			try {
				is = new FileInputStream(localFilePath);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
				try {
					ApiHttpUtil.cookie = "";
					// The encrypted fields travel alongside the stream, and the length read before
					// opening is passed as the stream's total length.
					returnString = ApiHttpUtil.postStreamString(getCustomerServiceUrl(), is, totalLength, params, 300*1000);
				} catch (Exception e) {

				}
			}
			// The stream was opened before the network check, so it is closed here whether or not
			// the request ran or succeeded.
			try {
				is.close();
			} catch (Exception e) {
			}
		}else{
			if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
				try {
					ApiHttpUtil.cookie = "";
					returnString = ApiHttpUtil.postFormString(getCustomerServiceUrl(), params,null);
				} catch (Exception e) {
				}
			}
		}
		Map<String, Object> resultMap = null;
		if(returnString != null && returnString.length() > 0){
			try {
				// org.json copies every top-level key, so nested objects and arrays stay as
				// JSONObject or JSONArray values. A reply that is not a JSON object throws
				// JSONException and leaves the map null.
				JSONObject jsonObj = new JSONObject(returnString);
				resultMap = new HashMap<String, Object>();
				Iterator<String> iterator = jsonObj.keys();
				while(iterator.hasNext()) {
					String key = iterator.next();
					resultMap.put(key, jsonObj.get(key));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return resultMap;
	}
	
	/**
	 * 更新认证信息- 客服认证审核
	 * @param name
	 * @param idcard
	 * @param username
	 * @param localFilePath
	 * @return Map{}
	 */
	public Map<String, Object> validateCustomer(String name, String idcard, String username, String localFilePath){
		// Follows the same upload-or-form flow as applyCustomerService against the
		// customer-validate endpoint, sending only name, idcard and username.
		Map<String, String> params  = null;
		if (AppConfig.getTokenParams() != null) {
			params = (Map<String, String>) AppConfig
					.getTokenParams().clone();
		} else {
			params = new LinkedHashMap<String, String>();
		}
		try {
			params.put("name", this.getCipher().encrypt(URLEncoder.encode(name, "utf-8")));
			params.put("idcard", this.getCipher().encrypt(URLEncoder.encode(idcard, "utf-8")));
			params.put("username", this.getCipher().encrypt(URLEncoder.encode(username, "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String returnString = null;
		if(localFilePath != null){
			File f = new File(localFilePath);
			String filename = f.getName();
			FileInputStream is = null;
			long totalLength = 0;
			// A missing file leaves the length at 0; opening it then fails and the method returns
			// null without sending anything.
			if (f.exists()) {
				totalLength = f.length();
			}
			try {
				is = new FileInputStream(localFilePath);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
			if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
				try {
					ApiHttpUtil.cookie = "";
					// Uses the same 300000 timeout argument as the application upload.
					returnString = ApiHttpUtil.postStreamString(getCustomerValidateUrl(), is, totalLength, params, 300*1000);
				} catch (Exception e) {
				}
			}
			try {
				is.close();
			} catch (Exception e) {
			}
		}else{
			if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
				try {
					ApiHttpUtil.cookie = "";
					returnString = ApiHttpUtil.postFormString(getCustomerValidateUrl(), params,null);
				} catch (Exception e) {
				}
			}
		}
		Map<String, Object> resultMap = null;
		if(returnString != null && returnString.length() > 0){
			try {
				JSONObject jsonObj = new JSONObject(returnString);
				resultMap = new HashMap<String, Object>();
				Iterator<String> iterator = jsonObj.keys();
				while(iterator.hasNext()) {
					String key = iterator.next();
					resultMap.put(key, jsonObj.get(key));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return resultMap;
	}
	
	/**
	 * 更新认证信息 - 激活码
	 * @param seq, activePsd,  username
	 * @return Map{}
	 */
	public Map<String, Object> validateSeq(String seq, String activePsd, String username,String idcard,String name){
		// Sends seq, activePsd, username, idcard and name, all encrypted, by form POST with no
		// file, and returns the reply's top-level keys.
		Map<String, String> params  = null;
		if (AppConfig.getTokenParams() != null) {
			params = (Map<String, String>) AppConfig
					.getTokenParams().clone();
		} else {
			params = new LinkedHashMap<String, String>();
		}
		try {
			// Fields are added in argument order. A null value stops the remaining puts, e.g. a
			// null activePsd sends only seq.
			params.put("seq", this.getCipher().encrypt(URLEncoder.encode(seq, "utf-8")));
			params.put("activePsd", this.getCipher().encrypt(URLEncoder.encode(activePsd, "utf-8")));
			params.put("username", this.getCipher().encrypt(URLEncoder.encode(username, "utf-8")));
			params.put("idcard", this.getCipher().encrypt(URLEncoder.encode(idcard, "utf-8")));
			params.put("name", this.getCipher().encrypt(URLEncoder.encode(name, "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String returnString = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try {
				ApiHttpUtil.cookie = "";
				returnString = ApiHttpUtil.postFormString(getSeqValidateUrl(), params,null);
			} catch (Exception e) {
			}
		}
		Map<String, Object> resultMap = null;
		if(returnString != null && returnString.length() > 0){
			try {
				JSONObject jsonObj = new JSONObject(returnString);
				resultMap = new HashMap<String, Object>();
				Iterator<String> iterator = jsonObj.keys();
				while(iterator.hasNext()) {
					String key = iterator.next();
					resultMap.put(key, jsonObj.get(key));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return resultMap;
	}
	
	/**
	 * 新增profile
	 * @param sscard, ybcard, gjjcard, driveId, carNumber, username
	 * @return Map{msg:"",success:"Boolean"}
	 */
	public Map<String, Object> addProfile(String sscard, String ybcard,String gjjcard,String driveId,String carNumber, String username){
		// Adds six profile fields, all encrypted, and returns success and msg with the usual
		// defaults. A null argument makes URLEncoder.encode throw, and the catch stops at that
		// field while the request still goes out. For example, a null driveId sends sscard, ybcard
		// and gjjcard but not driveId, carNumber or username.
		Map<String, String> params  = null;
		if (AppConfig.getTokenParams() != null) {
			params = (Map<String, String>) AppConfig
					.getTokenParams().clone();
		} else {
			params = new LinkedHashMap<String, String>();
		}
		try {
			params.put("sscard", this.getCipher().encrypt(URLEncoder.encode(sscard, "utf-8")));
			params.put("ybcard", this.getCipher().encrypt(URLEncoder.encode(ybcard, "utf-8")));
			params.put("gjjcard", this.getCipher().encrypt(URLEncoder.encode(gjjcard, "utf-8")));
			params.put("driveId", this.getCipher().encrypt(URLEncoder.encode(driveId, "utf-8")));
			params.put("carNumber", this.getCipher().encrypt(URLEncoder.encode(carNumber, "utf-8")));
			params.put("username", this.getCipher().encrypt(URLEncoder.encode(username, "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String returnString = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try {
				ApiHttpUtil.cookie = "";
				returnString = ApiHttpUtil.postFormString(getProfileAddUrl(), params,null);
			} catch (Exception e) {
			}
		}
		Map<String, Object> resultMap = null;
		if (returnString != null && returnString.length() > 0) {
			try {
				JsonParser parser = new JsonParser();
				JsonObject jo = parser.parse(returnString).getAsJsonObject();
				String msg = jo.get("msg") == null ? "" : (jo.get("msg").isJsonNull() ? ""
						: jo.get("msg").getAsString());
				boolean success = jo.get("success") == null ? false : (jo.get("success").isJsonNull() ? false
						: jo.get("success").getAsBoolean());
				resultMap = new HashMap<String, Object>();
				resultMap.put("msg", msg);
				resultMap.put("success", success);
			} catch (Exception e) {
			}
		}
		return resultMap;
	}
	
	/**
	 * 获取profile
	 * @return Map{msg:"",success:"Boolean",sscard,ybcard,gjjcard,driveId,carNumber,name,idcard}
	 */
	public Map<String, Object> getCaCardInfo( ){
		// Needs a stored user: without one it returns null and sends nothing. The username comes
		// from the stored UserInfo rather than from an argument. The reply's data object is
		// flattened into seven string keys, each empty when missing or null.
		UserInfo ur = UserSessionManager.getInstance().loadUserInfo();
		Map<String, Object> resultMap = null;
		if(ur != null){
			Map<String, String> params  = null;
			if (AppConfig.getTokenParams() != null) {
				params = (Map<String, String>) AppConfig
						.getTokenParams().clone();
			} else {
				params = new LinkedHashMap<String, String>();
			}
			try {
				params.put("username", this.getCipher().encrypt(URLEncoder.encode(ur.getUsername(), "utf-8")));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			String returnString = null;
			if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
				try {
					ApiHttpUtil.cookie = "";
					// The request goes to the profile-get endpoint; the keys read below come from
					// its data object.
					returnString = ApiHttpUtil.getString(getProfileUrl(), params,null);
				} catch (Exception e) {
				}
			}
			
			if(returnString != null && returnString.length() > 0){
				try {
					JsonParser parser = new JsonParser();
					JsonObject jo = parser.parse(returnString).getAsJsonObject();
					String msg = jo.get("msg") == null ? "" : (jo.get("msg").isJsonNull() ? ""
							: jo.get("msg").getAsString());
					boolean success = jo.get("success") == null ? false : (jo.get("success").isJsonNull() ? false
							: jo.get("success").getAsBoolean());
					
					resultMap = new HashMap<String, Object>();
					resultMap.put("msg", msg);
					resultMap.put("success", success);
					//获取卡信息
					JsonObject result = jo.get("data") == null ? null : (jo.get("data").getAsJsonObject());
					//社保卡
					String sscard = "";
					//医保卡
					String ybcard = "";
					//公积金卡
					String gjjcard = "";
					//驾驶证号
					String driveId = "";
					//车牌
					String carNumber = "";
					//姓名
					String name = "";
					//身份证号
					String idcard = "";
					// Each card field is read with the same guard: a missing key or a JSON null
					// gives an empty string.
					if(result != null && !result.isJsonNull()){
						sscard = result.get("sscard") == null ? "" : (result.get("sscard").isJsonNull() ? ""
								: result.get("sscard").getAsString());
						ybcard = result.get("ybcard") == null ? "" : (result.get("ybcard").isJsonNull() ? ""
								: result.get("ybcard").getAsString());
						gjjcard = result.get("gjjcard") == null ? "" : (result.get("gjjcard").isJsonNull() ? ""
								: result.get("gjjcard").getAsString());
						driveId = result.get("driveId") == null ? "" : (result.get("driveId").isJsonNull() ? ""
								: result.get("driveId").getAsString());
						
						carNumber = result.get("carNumber") == null ? "" : (result.get("carNumber").isJsonNull() ? ""
								: result.get("carNumber").getAsString());
						
						name = result.get("name") == null ? "" : (result.get("name").isJsonNull() ? ""
								: result.get("name").getAsString());
						
						idcard = result.get("idcard") == null ? "" : (result.get("idcard").isJsonNull() ? ""
								: result.get("idcard").getAsString());
					}
					resultMap.put("sscard", sscard);
					resultMap.put("ybcard", ybcard);
					resultMap.put("gjjcard", gjjcard);
					resultMap.put("driveId", driveId);
					resultMap.put("carNumber", carNumber);
					resultMap.put("name", name);
					resultMap.put("idcard", idcard);
				} catch (Exception e) {
				}
			}
			return resultMap;
		}
		return null;
	}
	
	/**
	 * 获取认证信息
	 * @param username
	 * @return Map{}
	 */
	public Map<String, Object> getVerifyInfo(String username){
		// Returns the reply's top-level keys, except data, which arrives as an encrypted string.
		// It is decrypted, parsed as an object and stored as a nested Map<String,Object>. Unlike
		// the login replies, the decrypted data is not URL-decoded.
		Map<String, String> params  = null;
		if (AppConfig.getTokenParams() != null) {
			params = (Map<String, String>) AppConfig
					.getTokenParams().clone();
		} else {
			params = new LinkedHashMap<String, String>();
		}
		try {
			params.put("username", this.getCipher().encrypt(URLEncoder.encode(username, "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String returnString = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try {
				ApiHttpUtil.cookie = "";
				returnString = ApiHttpUtil.getString(getVerifyUrl(), params,null);
			} catch (Exception e) {
			}
		}
		Map<String, Object> resultMap = null;
		if(returnString != null && returnString.length() > 0){
			try {
				JSONObject jsonObj = new JSONObject(returnString);
				resultMap = new HashMap<String, Object>();
				Iterator<String> iterator = jsonObj.keys();
				while(iterator.hasNext()) {
					String key = iterator.next();
					if(key != null && key.equals("data")){
						// Only the data key is decrypted; every other key is copied as the value
						// org.json holds.
						JSONObject dataObj = new JSONObject(
								this.getCipher().decrypt(
										jsonObj.getString(key)));
						AppLogger.log("解密后:"
								+ this.getCipher().decrypt(
										jsonObj.getString(key)));
						Map<String, Object> map = new HashMap<String, Object>();
						Iterator<String> dataIterator = dataObj.keys();
						while(dataIterator.hasNext()) {
							String dataKey = dataIterator.next();
							map.put(dataKey, dataObj.get(dataKey));
						}
						resultMap.put(key, map);
					} else {
						resultMap.put(key, jsonObj.get(key));
					}
				}
			} catch (Exception e) {
				// The catch takes any Exception, so a failure while decrypting or parsing data
				// returns the map with the keys copied so far.
				e.printStackTrace();
			}
		}
		return resultMap;
	}
	
	/**
	 * 检测证件号是否已被使用
	 * @param idcard
	 * @param name
	 * @return Map{}
	 */
	public Map<String, Object> checkIdcardUsed(String idcard, String name){
		// Sends encrypted name and idcard and returns the reply's top-level keys unchanged.
		// Returns null when offline, on an empty reply or on invalid JSON.
		Map<String, String> params  = null;
		if (AppConfig.getTokenParams() != null) {
			params = (Map<String, String>) AppConfig
					.getTokenParams().clone();
		} else {
			params = new LinkedHashMap<String, String>();
		}
		try {
			params.put("name", this.getCipher().encrypt(URLEncoder.encode(name, "utf-8")));
			params.put("idcard", this.getCipher().encrypt(URLEncoder.encode(idcard, "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String returnString = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try {
				ApiHttpUtil.cookie = "";
				returnString = ApiHttpUtil.getString(getIdcardUsedUrl(), params,null);
			} catch (Exception e) {
			}
		}
		Map<String, Object> resultMap = null;
		if(returnString != null && returnString.length() > 0){
			try {
				JSONObject jsonObj = new JSONObject(returnString);
				resultMap = new HashMap<String, Object>();
				Iterator<String> iterator = jsonObj.keys();
				while(iterator.hasNext()) {
					String key = iterator.next();
					resultMap.put(key, jsonObj.get(key));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return resultMap;
	}
	
	/**
	 * 找回账号
	 * @param name
	 * @param idcard
	 * @return Map{}
	 */
	public Map<String, Object> getBackAccount(String name, String idcard){
		// Account recovery by name and identity number: the same request-and-copy flow as
		// checkIdcardUsed, against the getBack endpoint.
		Map<String, String> params  = null;
		if (AppConfig.getTokenParams() != null) {
			params = (Map<String, String>) AppConfig
					.getTokenParams().clone();
		} else {
			params = new LinkedHashMap<String, String>();
		}
		try {
			params.put("name", this.getCipher().encrypt(URLEncoder.encode(name, "utf-8")));
			params.put("idcard", this.getCipher().encrypt(URLEncoder.encode(idcard, "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String returnString = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try {
				ApiHttpUtil.cookie = "";
				returnString = ApiHttpUtil.getString(getBackUrl(), params,null);
			} catch (Exception e) {
			}
		}
		Map<String, Object> resultMap = null;
		if(returnString != null && returnString.length() > 0){
			try {
				JSONObject jsonObj = new JSONObject(returnString);
				resultMap = new HashMap<String, Object>();
				Iterator<String> iterator = jsonObj.keys();
				while(iterator.hasNext()) {
					String key = iterator.next().toString();
					resultMap.put(key, jsonObj.get(key));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return resultMap;
	}
	
	/**
	 * 统计使用情况
	 * @param type
	 * @param username
	 */
	public void reportVisit(String type, String username){
		// Records a visit and ignores the reply. Only username is encrypted; type is sent as
		// given. Because username is added first, a null username leaves out both fields, e.g.
		// reportVisit("x", null) sends only the token parameters.
		Map<String, String> params  = null;
		if (AppConfig.getTokenParams() != null) {
			params = (Map<String, String>) AppConfig
					.getTokenParams().clone();
		} else {
			params = new LinkedHashMap<String, String>();
		}
		try {
			params.put("username", this.getCipher().encrypt(URLEncoder.encode(username, "utf-8")));
			params.put("type", type);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try {
				ApiHttpUtil.cookie = "";
				ApiHttpUtil.getString(getStatisticVisitUrl(), params,null);
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * 注册smmail
	 * @param username
	 * @return Map{}
	 */
	public Map<String, Object> registerSmmail(String username, String smmail){
		// Registers a mailbox name for a user with both fields encrypted and returns the reply's
		// top-level keys. The getString call has no surrounding try, so a runtime exception from
		// it reaches the caller.
		Map<String, String> params  = null;
		if (AppConfig.getTokenParams() != null) {
			params = (Map<String, String>) AppConfig
					.getTokenParams().clone();
		} else {
			params = new LinkedHashMap<String, String>();
		}
		try {
			params.put("username", this.getCipher().encrypt(URLEncoder.encode(username, "utf-8")));
			params.put("smmail", this.getCipher().encrypt(URLEncoder.encode(smmail, "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String json = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			ApiHttpUtil.cookie = "";
			json = ApiHttpUtil.getString(getSmmailRegUrl(), params, null);
		}
		Map<String, Object> resultMap = null;
		if (json != null && !json.equalsIgnoreCase("")) {
			try {
				JSONObject jsonObj = new JSONObject(json);
				resultMap = new HashMap<String, Object>();
				Iterator<String> iterator = jsonObj.keys();
				while (iterator.hasNext()) {
					String key = iterator.next().toString();
					resultMap.put(key, jsonObj.get(key));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return resultMap;
	}
	
	/**
	 * 更新昵称
	 * @param username
	 * @return Map{success:"Boolean",msg:"..."}
	 */
	public Map<String, Object> updateNickName(String username, String nickName){
		// The stored UserInfo only gates the call; the request uses the username argument. Returns
		// null when no user is stored, offline, or on an empty reply. Otherwise it returns a map
		// of success and msg, or what was built before a parse failure, which is null or a map
		// without msg.
		UserInfo ur = UserSessionManager.getInstance().loadUserInfo();
		if(ur != null){
			Map<String, String> params  = null;
			if (AppConfig.getTokenParams() != null) {
				params = (Map<String, String>) AppConfig
						.getTokenParams().clone();
			} else {
				params = new LinkedHashMap<String, String>();
			}
			try {
				params.put("username", this.getCipher().encrypt(URLEncoder.encode(username, "utf-8")));
				params.put("nickName", this.getCipher().encrypt(URLEncoder.encode(nickName, "utf-8")));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			String returnString = null;
			if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
				try {
					ApiHttpUtil.cookie = "";
					// The nickname is encrypted like the other fields and sent to the user-update
					// endpoint through getString.
					returnString = ApiHttpUtil.getString(getUserUpdateUrl(), params,null);
				} catch (Exception e) {
				}
			}
			if(returnString != null && returnString.length() > 0){
				Map<String, Object> resultMap = null;
				try {
					JsonParser parser = new JsonParser();
					JsonObject jo = parser.parse(returnString).getAsJsonObject();
					boolean success = jo.get("success") == null ? false : (jo.get("success").isJsonNull() ? false
							: jo.get("success").getAsBoolean());
					resultMap = new HashMap<String, Object>();
					resultMap.put("success", success);
					resultMap.put("msg", jo.get("msg") == null ? "" : (jo.get("msg").isJsonNull() ? ""
							: jo.get("msg").getAsString()));
					return resultMap;
				} catch (Exception e) {
					e.printStackTrace();
					return resultMap;
				}
			}
		}
		return null;
	}
	
	/**
	 * 更新绑定手机
	 * @param username
	 * @return Map{msg:"",success:"Boolean"}
	 */
	public Map<String, Object> updateBinding(String username, String mobile, String code){
		// Rebinds the account's mobile number using an SMS code, with all three fields encrypted.
		// Returns success and msg, defaulting to false and empty.
		Map<String, String> params  = null;
		if (AppConfig.getTokenParams() != null) {
			params = (Map<String, String>) AppConfig
					.getTokenParams().clone();
		} else {
			params = new LinkedHashMap<String, String>();
		}
		try {
			params.put("username", this.getCipher().encrypt(URLEncoder.encode(username, "utf-8")));
			params.put("mobile", this.getCipher().encrypt(URLEncoder.encode(mobile, "utf-8")));
			params.put("code", this.getCipher().encrypt(URLEncoder.encode(code, "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String returnString = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try {
				ApiHttpUtil.cookie = "";
				returnString = ApiHttpUtil.getString(getBindingUpdateUrl(), params,null);
			} catch (Exception e) {
			}
		}
		Map<String, Object> resultMap = null;
		if(returnString != null && returnString.length() > 0){
			try {
				JsonParser parser = new JsonParser();
				JsonObject jo = parser.parse(returnString).getAsJsonObject();
				boolean success = jo.get("success") == null ? false : (jo.get("success").isJsonNull() ? false
						: jo.get("success").getAsBoolean());
				resultMap = new HashMap<String, Object>();
				resultMap.put("success", success);
				resultMap.put("msg", jo.get("msg") == null ? "" : (jo.get("msg").isJsonNull() ? ""
						: jo.get("msg").getAsString()));
			} catch (Exception e) {
			}
		}
		return resultMap;
	}
	
	/**
	 * 重置密码 -- 找回密码
	 * @param username
	 * @return Map{success:"Boolean",msg:"..."}
	 */
	public Map<String, Object> resetPassword(String newPassword, String username){
		// Sets a new password, sent under the field name newpsd. The strict org.json getters throw
		// when success or msg is missing, and because the map already exists by then, the caller
		// gets an empty map rather than null.
		Map<String, String> params  = null;
		if (AppConfig.getTokenParams() != null) {
			params = (Map<String, String>) AppConfig
					.getTokenParams().clone();
		} else {
			params = new LinkedHashMap<String, String>();
		}
		try {
			params.put("newpsd", this.getCipher().encrypt(URLEncoder.encode(newPassword, "utf-8")));
			params.put("username", this.getCipher().encrypt(URLEncoder.encode(username, "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String json = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			ApiHttpUtil.cookie = "";
			// The getString call is not wrapped in its own try here, so a runtime exception from
			// it reaches the caller.
			json = ApiHttpUtil.getString(getPasswordResetUrl(), params, null);
		}
		AppLogger.log("returnString=" + json);
		Map<String, Object> resultMap = null;
		if (json != null && json.length() > 0) {
			try {
				JSONObject obj = new JSONObject(json);
				resultMap = new HashMap<String, Object>();
				// getBoolean throws JSONException for a missing key, and for a value that is
				// neither a boolean nor the text "true" or "false".
				Boolean success = obj.getBoolean("success");
				String msg = obj.getString("msg");
				resultMap.put("success", success);
				resultMap.put("msg", msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return resultMap;
	}
	
	/**
	 * 获取用户基本信息
	 * @return Map{......}
	 */
	public Map<String, Object> getUserBaseInfo(){
		// Fetches the stored user's base profile by the stored username. Returns null when no user
		// is stored, offline, or on an empty reply. Once the outer reply parses, the map carries
		// success and msg. Only when success is true is the encrypted result decrypted, flattened
		// into the keys below, copied into the stored UserInfo and cached.
		UserInfo ur = UserSessionManager.getInstance().loadUserInfo();
		Map<String, Object> resultMap = null;
		if(ur != null){
			Map<String, String> params  = null;
			if (AppConfig.getTokenParams() != null) {
				params = (Map<String, String>) AppConfig
						.getTokenParams().clone();
			} else {
				params = new LinkedHashMap<String, String>();
			}
			try {
				params.put("username", this.getCipher().encrypt(URLEncoder.encode(ur.getUsername(), "utf-8")));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			String returnString = null;
			if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
				try {
					ApiHttpUtil.cookie = "";
					returnString = ApiHttpUtil.getString(getBasicInfoUrl(), params,null);
				} catch (Exception e) {
				}
			}
			if(returnString != null && returnString.length() > 0){
				String resultString = null;
				try {
					JsonParser parser = new JsonParser();
					JsonObject jo = parser.parse(returnString).getAsJsonObject();
					boolean success = jo.get("success") == null ? false : (jo.get("success").isJsonNull() ? false
							: jo.get("success").getAsBoolean());
					resultMap = new HashMap<String, Object>();
					
					resultMap.put("success", success);
					resultMap.put("msg", jo.get("msg") == null ? "" : (jo.get("msg").isJsonNull() ? ""
									: jo.get("msg").getAsString()));
					
					// When success is false the caller gets just those two keys, and neither the
					// stored user nor the cache is touched.
					if(success){
						// 解密
						resultString = getCipher().decrypt(jo.get("result").getAsString());
						resultString = URLDecoder.decode(resultString, "utf-8");
						AppLogger.log("getUserBaseInfo_Network:" + "resultString=" + resultString);
						// The parser is reused on the decrypted text, and the remaining fields are
						// read from this inner object.
						jo = parser.parse(resultString).getAsJsonObject();
						String jifen = jo.get("jifen") == null ? "" : (jo.get("jifen").isJsonNull() ? ""
										: jo.get("jifen").getAsString());
						String activetype = jo.get("activetype") == null ? "" : (jo.get("activetype").isJsonNull() ? ""
										: jo.get("activetype").getAsString());
						String mailnum = jo.get("mailnum") == null ? "" : (jo.get("mailnum").isJsonNull() ? ""
								: jo.get("mailnum").getAsString());
						String verify = jo.get("verify") == null ? "" : (jo.get("verify").isJsonNull() ? ""
								: jo.get("verify").getAsString());
						String headpic = jo.get("head_pic") == null ? "" : (jo.get("head_pic").isJsonNull() ? ""
										: jo.get("head_pic").getAsString());
						String bill_config = jo.get("bill_config") == null ? "" : (jo.get("bill_config").isJsonNull() ? ""
										: jo.get("bill_config").getAsString());
						String society = jo.get("society") == null ? "" : (jo.get("society").isJsonNull() ? ""
								: jo.get("society").getAsString());
						String code = jo.get("code") == null ? "" : (jo.get("code").isJsonNull() ? ""
								: jo.get("code").getAsString());
						String county_name = jo.get("county_name") == null ? "" : (jo.get("county_name").isJsonNull() ? ""
								: jo.get("county_name").getAsString());
						// remind is expected as a JSON array and kept as its JSON text, e.g. [1,2]
						// becomes "[1,2]". A non-array value throws, and the method then returns
						// the map with only success and msg, because the other keys are added
						// later.
						String remind = jo.get("remind") == null ? "" : (jo.get("remind").isJsonNull() ? ""
								: jo.get("remind").getAsJsonArray().toString());
						
						// isjoin defaults to false when it is missing or null.
						boolean isjoin = jo.get("isjoin") == null ? false : (jo.get("isjoin").isJsonNull() ? false
								: jo.get("isjoin").getAsBoolean());
						
						// 姓名
						String name = jo.get("name") == null ? "" : (jo.get("name").isJsonNull() ? ""
								: jo.get("name").getAsString());
						// 昵称
						String nickName = jo.get("nickName") == null ? "" : (jo.get("nickName").isJsonNull() ? ""
										: jo.get("nickName").getAsString());
						String username = jo.get("username") == null ? "" : (jo.get("username").isJsonNull() ? ""
								: jo.get("username").getAsString());
						String mobile = jo.get("mobile") == null ? "" : (jo.get("mobile").isJsonNull() ? ""
								: jo.get("mobile").getAsString());
						// 身份证
						String idcard = jo.get("idcard") == null ? "" : (jo.get("idcard").isJsonNull() ? ""
								: jo.get("idcard").getAsString());
						// 用户ID
						String userId = jo.get("userId") == null ? "" : (jo.get("userId").isJsonNull() ? ""
								: jo.get("userId").getAsString());
						String userInfoId = jo.get("userInfoId") == null ? "" : (jo.get("userInfoId").isJsonNull() ? ""
								: jo.get("userInfoId").getAsString());
						String mailboxType = jo.get("mailboxType") == null ? "" : (jo.get("mailboxType").isJsonNull() ? ""
								: jo.get("mailboxType").getAsString());
						// 性别
						String sex = jo.get("sex") == null ? "" : (jo.get("sex").isJsonNull() ? ""
								: jo.get("sex").getAsString());
						// 婚姻状况
						String marriage = jo.get("marriage") == null ? "" : (jo.get("marriage").isJsonNull() ? ""
								: jo.get("marriage").getAsString());
						String homePhone = jo.get("homePhone") == null ? "" : (jo.get("homePhone").isJsonNull() ? ""
								: jo.get("homePhone").getAsString());
						// Defaults differ by field: status falls back to 0, verifyType to "0",
						// CAAuthenticationStatus to 1, and the remaining strings to empty.
						int status = jo.get("status") == null ? 0 : (jo.get("status").isJsonNull() ? 0
								: jo.get("status").getAsInt());
						String mailsessionid = jo.get("mailsessionid") == null ? "" : (jo.get("mailsessionid").isJsonNull() ? ""
								: jo.get("mailsessionid").getAsString());
						String verifyType = jo.get("verifyType") == null ? "0" : (jo.get("verifyType").isJsonNull() ? "0"
								: jo.get("verifyType").getAsString());
						int CAAuthenticationStatus = jo.get("CAAuthenticationStatus") == null ? 1
								: (jo.get("CAAuthenticationStatus").isJsonNull() ? 1
										: jo.get("CAAuthenticationStatus").getAsInt());
						
						// Map keys mostly match the JSON names, but head_pic is stored as headpic
						// and code as societycode. nickName is trimmed, e.g. " abc " becomes
						// "abc".
						resultMap.put("verifyType", verifyType);
						resultMap.put("CAAuthenticationStatus", CAAuthenticationStatus);
						resultMap.put("jifen", jifen);
						resultMap.put("mailnum", mailnum);
						resultMap.put("activetype", activetype);
						resultMap.put("verify", verify);
						resultMap.put("headpic", headpic);
						resultMap.put("bill_config", bill_config);
						resultMap.put("remind", remind);
						resultMap.put("isjoin", isjoin);
						resultMap.put("society", society);
						resultMap.put("societycode", code);
						resultMap.put("county_name", county_name);
						resultMap.put("name", name);
						resultMap.put("nickName", nickName.trim());
						resultMap.put("username", username);
						resultMap.put("mobile", mobile);
						resultMap.put("idcard", idcard);
						resultMap.put("userId", userId);
						resultMap.put("userInfoId", userInfoId);
						resultMap.put("mailboxType", mailboxType);
						resultMap.put("sex", sex);
						resultMap.put("marriage", marriage);
						resultMap.put("homePhone", homePhone);
						resultMap.put("status", status);
						resultMap.put("mailsessionid", mailsessionid);
						
						// Copies the same values into the stored UserInfo and saves it. A failure
						// there is caught on its own, so the map is still cached and returned.
						try {
							//保存至用户信息
							ur.setVerifyType(verifyType);
							ur.setCAAuthenticationStatus(CAAuthenticationStatus);
							ur.setVerify(verify);
							ur.setMailnum(mailnum);
							ur.setJifen(jifen);
							ur.setActivetype(activetype);
							ur.setHeadpic(headpic);
							ur.setBill_config(bill_config);
							ur.setRemind(remind);
							ur.setIsjoin(isjoin);
							ur.setSociety(society);
							ur.setSocietycode(code);
							ur.setCounty_name(county_name);
							ur.setNickName(nickName.trim());
							ur.setName(name);
							ur.setUsername(username);
							ur.setMobile(mobile);
							ur.setIdcard(idcard);
							ur.setUserid(userId);
							ur.setUserInfoId(userInfoId);
							ur.setMailboxType(mailboxType);
							ur.setSex(sex);
							ur.setMarriage(marriage);
							ur.setHomePhone(homePhone);
							ur.setStatus(status);
							ur.setMailsessionid(mailsessionid);
							ur.save();
						} catch (Exception e) {
						}

						// The whole map, success and msg included, is serialized with Gson, passed
						// through encrypt() and committed under userBaseInfo in the session cache
						// preferences. Nothing is cached when getCachePrefs() returns null.
						Gson gson = new Gson();
						// 保存到本地
						String value = gson.toJson(resultMap);
						SharedPreferences uip = UserSessionManager.getInstance().getCachePrefs();
						if(uip != null){
							SharedPreferences.Editor et = uip.edit();
							String envalue = encrypt(value);
							et.putString("userBaseInfo", envalue);
							et.commit();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return resultMap;
			}
		}
		return null;
	}
	
	/**
	 * 验证安全问题答案
	 * @param username
	 * @param answer
	 * @return Boolean match
	 */
	public Boolean validateQuestion(String username, String answer){
		// Returns the server's match flag only when success is true. When success is false it
		// shows msg in a short Toast and returns false. Offline, an empty reply, or a missing
		// field also gives false, because match starts false and JSONException is caught.
		boolean match = false;
		Map<String, String> params  = null;
		if (AppConfig.getTokenParams() != null) {
			params = (Map<String, String>) AppConfig
					.getTokenParams().clone();
		} else {
			params = new LinkedHashMap<String, String>();
		}
		try {
			params.put("username", this.getCipher().encrypt(URLEncoder.encode(username, "utf-8")));
			params.put("answer", this.getCipher().encrypt(URLEncoder.encode(answer, "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String json = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			ApiHttpUtil.cookie = "";
			json = ApiHttpUtil.getString(getValidateQuestionUrl(), params, null);
		}
		if (json != null && json.length() > 0) {
			try {
				JSONObject obj = new JSONObject(json);
				// getBoolean throws when success is missing, and the catch then leaves match
				// false.
				if (obj.getBoolean("success")) {
					match = obj.getBoolean("match");
				} else {
					Toast.makeText(UserSessionManager.getInstance().getContext(), obj.getString("msg"), Toast.LENGTH_SHORT).show();
					match = false;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return match;
	}
	
	/**
	 * 验证是否存在该用户名对应账号
	 * @param loginName
	 * @return Map{}
	 */
	public Map<String, Object> checkAccountExist(String loginName){
		// Sends the login name as given: not encrypted, without the token parameters, and without
		// clearing ApiHttpUtil.cookie first, unlike most calls in this class.
		Map<String, String> params  = new LinkedHashMap<String, String>();
		params.put("username", loginName);
		
		String json = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			json = ApiHttpUtil.getString(getAccountExistUrl(), params, null);
		}
		
		Map<String, Object> resultMap = null;
		// The labelled block lets the failure branch jump past the key-copying loop. With success
		// false, a toast shows msg and null is returned; with success true, every top-level key
		// goes into the map, success included. A missing success throws JSONException, which also
		// returns null.
		OBJECT:
		{
			if (json != null && !json.equalsIgnoreCase("")) {
				try {
					JSONObject jsonObj = new JSONObject(json);
					Object success1 = jsonObj.getBoolean("success");
					if((boolean)success1){
						resultMap = new HashMap<String, Object>();
					}else{
						SingleToastUtil.makeToast(UserSessionManager.getInstance().getContext(), jsonObj.getString("msg"), Toast.LENGTH_SHORT).show();
						resultMap = null;
						break OBJECT;
						
					}
					Iterator<String> iterator = jsonObj.keys();
					while (iterator.hasNext()) {
						String key = iterator.next().toString();
						resultMap.put(key, jsonObj.get(key));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

		}
		return resultMap;
	}
	
	/**
	 * 验证是否存在该身份证号
	 * @param idcard, username
	 * @return Map{}
	 */
	public Map<String, Object> validateIdCard(String idcard, String username){
		// Checks an identity number for a username, both encrypted, and returns the reply's
		// top-level keys unchanged.
		Map<String, String> params  = null;
		if (AppConfig.getTokenParams() != null) {
			params = (Map<String, String>) AppConfig
					.getTokenParams().clone();
		} else {
			params = new LinkedHashMap<String, String>();
		}
		try {
			params.put("idcard", this.getCipher().encrypt(URLEncoder.encode(idcard, "utf-8")));
			params.put("username", this.getCipher().encrypt(URLEncoder.encode(username, "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		String json = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			ApiHttpUtil.cookie = "";
			json = ApiHttpUtil.getString(getValidateIdCardUrl(), params, null);
		}
		
		Map<String, Object> resultMap = null;
		if (json != null && json.length() > 0) {
			try {
				JSONObject jsonObj = new JSONObject(json);
				resultMap = new HashMap<String, Object>();
				Iterator<String> iterator = jsonObj.keys();
				while (iterator.hasNext()) {
					String key = iterator.next().toString();
					resultMap.put(key, jsonObj.get(key));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return resultMap;
	}
	
	/**
	 * 获取第三方平台账号绑定情况
	 * @param platformUserId, platform
	 * @return Map{success, exist, username, mobile, msg}
	 */
	public Map<String, Object> getPlatformBinding(String platformUserId, String platform) {
		// Looks up which account, if any, a platform user id is bound to; the platform name is
		// sent in the type field. Missing flags default to false and missing strings to empty, so
		// exist reads false both for an unbound id and for a reply that lacks the field.
		Map<String, String> params  = null;
		if (AppConfig.getTokenParams() != null) {
			params = (Map<String, String>) AppConfig
					.getTokenParams().clone();
		} else {
			params = new LinkedHashMap<String, String>();
		}
		try {
			params.put("platformUserId", this.getCipher().encrypt(URLEncoder.encode(platformUserId, "utf-8")));
			params.put("type", this.getCipher().encrypt(URLEncoder.encode(platform, "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} 
		String returnString = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try {
				ApiHttpUtil.cookie = "";
				returnString = ApiHttpUtil.getString(getBindingUrl(), params,null);
			} catch (Exception e) {
			}
		}
		Map<String, Object> resultMap = null;
		if(returnString != null && returnString.length() > 0){
			try {
				JsonParser parser = new JsonParser();
				JsonObject jo = parser.parse(returnString).getAsJsonObject();
				boolean success = jo.get("success") == null ? false : (jo.get("success").isJsonNull() ? false
						: jo.get("success").getAsBoolean());
				resultMap = new HashMap<String, Object>();
				resultMap.put("success", success);
				// exist, username and mobile are read from the top level of the reply, beside
				// success.
				resultMap.put("exist", jo.get("exist") == null ? false : (jo.get("exist").isJsonNull() ? false
						: jo.get("exist").getAsBoolean()));
				resultMap.put("username", jo.get("username") == null ? "" : (jo.get("username").isJsonNull() ? ""
						: jo.get("username").getAsString()));
				resultMap.put("mobile", jo.get("mobile") == null ? "" : (jo.get("mobile").isJsonNull() ? ""
						: jo.get("mobile").getAsString()));
				resultMap.put("msg", jo.get("msg") == null ? "" : (jo.get("msg").isJsonNull() ? ""
						: jo.get("msg").getAsString()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return resultMap;
	}
	
	/**
	 * 激活码验证
	 */
	public Map<String, Object> validateActiveCode(String activeCode, String username, String mobile, String idcard, String name){
		// Sends five encrypted fields by form POST and returns the reply's keys unchanged. Fields
		// are added in the order activeCode, username, mobile, idcard, name, so a null value stops
		// the puts after it.
		Map<String, String> params  = null;
		if (AppConfig.getTokenParams() != null) {
			params = (Map<String, String>) AppConfig
					.getTokenParams().clone();
		} else {
			params = new LinkedHashMap<String, String>();
		}
		try {
			params.put("activeCode", this.getCipher().encrypt(URLEncoder.encode(activeCode, "utf-8")));
			params.put("username", this.getCipher().encrypt(URLEncoder.encode(username, "utf-8")));
			params.put("mobile", this.getCipher().encrypt(URLEncoder.encode(mobile, "utf-8")));
			params.put("idcard", this.getCipher().encrypt(URLEncoder.encode(idcard, "utf-8")));
			params.put("name", this.getCipher().encrypt(URLEncoder.encode(name, "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
		String json = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try {
				ApiHttpUtil.cookie = "";
				json = ApiHttpUtil.postFormString(
						getActiveCodeValidateUrl(), params, null);
			} catch (Exception e) {
			}
		}
		Map<String, Object> resultMap = null;
		if (json != null && json.length() > 0) {
			try {
				JSONObject jsonObj = new JSONObject(json);
				resultMap = new HashMap<String, Object>();
				Iterator<String> iterator = jsonObj.keys();
				while (iterator.hasNext()) {
					String key = iterator.next().toString();
					resultMap.put(key, jsonObj.get(key));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		return resultMap;
	}
	
	/**
	 * 查询CA用户信息
	 * @param username
	 * @return 服务端返回的原始字符串
	 */
	public String getCaUserInfo(String username){
		// Returns the raw reply string without parsing, or null when offline. The username is
		// URL-encoded but not encrypted, and the getString call is not wrapped in a try, so a
		// runtime exception from it reaches the caller.
		Map<String, String> params  = null;
		if (AppConfig.getTokenParams() != null) {
			params = (Map<String, String>) AppConfig
					.getTokenParams().clone();
		} else {
			params = new LinkedHashMap<String, String>();
		}
		try {
			// 此接口的用户名只做URL编码，不加密
			params.put("username", URLEncoder.encode(username, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		String returnString = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			ApiHttpUtil.cookie = "";
			returnString = ApiHttpUtil.getString(getCaUserInfoUrl(), params, null);
		}
		return returnString;
	}
	
	/**
	 * Lazily builds the DesCipher from secretKey. If construction throws, null is returned and the
	 * next call tries again. Callers then hit a NullPointerException inside their own try, which
	 * skips their remaining parameter puts or reply decoding.
	 */
	public DesCipher getCipher() {
		if(cipher == null){
			try {
				cipher = new DesCipher(secretKey);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return cipher;
	}
	
	/**
	 * Ends the CAS session for a ticket by form POST of the encrypted tgt. The reply is discarded
	 * and exceptions are caught, so the caller gets no result either way.
	 */
	public void casLogout(final Context context, final String castgc){
		Map<String, String> params  = null;
		if (AppConfig.getTokenParams() != null) {
			params = (Map<String, String>) AppConfig
					.getTokenParams().clone();
		} else {
			params = new LinkedHashMap<String, String>();
		}
		try {
			params.put("tgt", this.getCipher().encrypt(URLEncoder.encode(castgc, "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} 
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try {
				ApiHttpUtil.cookie = "";
				ApiHttpUtil.postFormString(getCasLogoutUrl(), params, null);
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * 第三方平台账号绑定
	 * String platformUserId -- 第三方平台用户ID
	 * String platformUserName -- 第三方平台昵称
	 * String platformName -- 第三方平台
	 * String imgUrl -- 头像
	 * String mobile -- 绑定的手机号
	 */
	public Map<String, Object> bindWeixin(String platformUserId, String platformUserName, String platformName,
			String mobile, String imgUrl){
		// Binds a platform account to a mobile number. The five fields are encrypted in the order
		// platformUserId, platformUserName, platformName, mobile, imgUrl, so a null imgUrl still
		// sends the first four. Returns success, msg and username with the usual defaults.
		Map<String, String> params = null;
		if (AppConfig.getTokenParams() != null) {
			params = (Map<String, String>) AppConfig
					.getTokenParams().clone();
		} else {
			params = new LinkedHashMap<String, String>();
		}
		try {
			params.put("platformUserId",
					this.getCipher().encrypt(URLEncoder.encode(platformUserId, "utf-8")));
			params.put("platformUserName", this.getCipher().encrypt(URLEncoder
					.encode(platformUserName, "utf-8")));
			params.put("platformName",
					this.getCipher().encrypt(URLEncoder.encode(platformName, "utf-8")));
			params.put("mobile",
					this.getCipher().encrypt(URLEncoder.encode(mobile, "utf-8")));
			params.put("imgUrl",
					this.getCipher().encrypt(URLEncoder.encode(imgUrl, "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String returnString = null;
		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance()
				.getContext())) {
			try {
				ApiHttpUtil.cookie = "";
				returnString = ApiHttpUtil.postFormString(getWeixinBindUrl(), params, null);
			} catch (Exception e) {
			}
		}
		Map<String, Object> resultMap = null;
		if (returnString != null && returnString.length() > 0) {
			try {
				JsonParser parser = new JsonParser();
				JsonObject jo = parser.parse(returnString).getAsJsonObject();
				// A missing or null success counts as false, the same rule the other Gson-parsed
				// replies use.
				boolean success = jo.get("success") == null ? false
						: (jo.get("success").isJsonNull() ? false : jo.get(
								"success").getAsBoolean());
				resultMap = new HashMap<String, Object>();
				resultMap.put("success", success);
				resultMap.put("msg", jo.get("msg") == null ? "" : (jo.get("msg")
						.isJsonNull() ? "" : jo.get("msg").getAsString()));
				resultMap.put("username", jo.get("username") == null ? "" : (jo.get("username")
						.isJsonNull() ? "" : jo.get("username").getAsString()));
			} catch (Exception e) {
			}
		}
		return resultMap;
	}
	
	/**
	 * 查询手机号绑定状态
	 * @param mobile
	 * @return Map{success:'',isBind:'',username:''}
	 */
	public Map<String, Object> getMobileStatus(String mobile){
		// Reports whether a mobile number is bound (isBind) and to which username, defaulting to
		// false and empty. Returns null when offline, on an empty reply or on invalid JSON.
		Map<String, String> params  = null;
		if (AppConfig.getTokenParams() != null) {
			params = (Map<String, String>) AppConfig
					.getTokenParams().clone();
		} else {
			params = new LinkedHashMap<String, String>();
		}
		try {
			params.put("mobile", this.getCipher().encrypt(URLEncoder.encode(mobile, "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String returnString = null;
		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
			try {
				ApiHttpUtil.cookie = "";
				returnString = ApiHttpUtil.getString(getMobileStatusUrl(), params, null);
			} catch (Exception e) {
			}
		}
		
		Map<String, Object> resultMap = null;
		if (returnString != null && returnString.length() > 0) {
			try {
				JsonParser parser = new JsonParser();
				JsonObject jo = parser.parse(returnString).getAsJsonObject();
				boolean success = jo.get("success") == null ? false : (jo.get("success").isJsonNull() ? false
						: jo.get("success").getAsBoolean());
				resultMap = new HashMap<String, Object>();
				resultMap.put("success", success);
				// isBind is a separate flag from success; both default to false.
				resultMap.put("isBind", jo.get("isBind") == null ? false : (jo.get("isBind").isJsonNull() ? false
						: jo.get("isBind").getAsBoolean()));
				resultMap.put("username", jo.get("username") == null ? "" : (jo.get("username").isJsonNull() ? "" : jo.get("username")
						.getAsString()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return resultMap;
	}
	
	/**
	 * 第三方平台账号获取access_token
	 *  appId — appid
	 *  secret — secret
	 *  code — 验证成功后返回的code
	 *  grant_type — 授权方式
	 */
	public Map<String, Object> getWeixinAccessToken(String appId, String secret, String code, String grantType){
		// Adds the four OAuth values in plain text on top of the token parameters and requests the
		// access_token path under weixinApiBase. The reply's top-level keys are returned
		// unchanged.
		Map<String, String> params  = null;
		if (AppConfig.getTokenParams() != null) {
			params = (Map<String, String>) AppConfig
					.getTokenParams().clone();
		} else {
			params = new LinkedHashMap<String, String>();
		}
		
		// These values are neither URL-encoded nor encrypted here, unlike the account fields
		// elsewhere in this class.
		params.put("appid", appId);
		params.put("secret", secret);
		params.put("code", code);
		params.put("grant_type", grantType);
		
		String json = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try {
				ApiHttpUtil.cookie = "";
				json = ApiHttpUtil.getString(getWeixinAccessTokenUrl(), params, null);
			} catch (Exception e) {
			}
		}
		Map<String, Object> resultMap = null;
		if (json != null && !json.equalsIgnoreCase("")) {
			try {
				JSONObject jsonObj = new JSONObject(json);
				resultMap = new HashMap<String, Object>();
				Iterator<String> iterator = jsonObj.keys();
				while (iterator.hasNext()) {
					String key = iterator.next().toString();
					resultMap.put(key, jsonObj.get(key));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return resultMap;
	}
	
	/**
	 * 第三方平台账号获取UserInfo
	 */
	public Map<String, Object> getWeixinUserInfo(String accessToken, String openId){
		// Fetches profile data for an access token and openid, both sent as given, and copies the
		// reply's keys. A privilege array is turned into a String[].
		Map<String, String> params  = null;
		if (AppConfig.getTokenParams() != null) {
			params = (Map<String, String>) AppConfig
					.getTokenParams().clone();
		} else {
			params = new LinkedHashMap<String, String>();
		}
		
		params.put("access_token", accessToken);
		params.put("openid", openId);
		
		String json = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			try {
				ApiHttpUtil.cookie = "";
				json = ApiHttpUtil.getString(getWeixinUserInfoUrl(), params, null);
			} catch (Exception e) {
			}
		}
		Map<String, Object> resultMap = null;
		if (json != null && !json.equalsIgnoreCase("")) {
			try {
				JSONObject jsonObj = new JSONObject(json);
				resultMap = new HashMap<String, Object>();
				Iterator<String> iterator = jsonObj.keys();
				while (iterator.hasNext()) {
					String key = iterator.next().toString();
					if(key!=null && key.equals("privilege")){
						// getJSONArray throws when privilege is not an array; the catch then
						// returns the map with the keys copied before it.
						JSONArray array = jsonObj.getJSONArray(key);
						String[] privilege = new String[array.length()];
						for(int i=0; i<array.length(); i++){
							String str = array.getString(i);
							privilege[i]=str;
						}
						resultMap.put(key, privilege);
					}else{
						resultMap.put(key, jsonObj.get(key));
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return resultMap;
	}
	
	/**
	 * 第三方平台账号解绑
	 */
	public Map<String, Object> unbindPlatform(String username, String mobile){
		// Removes the platform binding for a username and mobile, both encrypted, and returns
		// success and msg with the usual defaults.
		Map<String, String> params  = null;
		if (AppConfig.getTokenParams() != null) {
			params = (Map<String, String>) AppConfig
					.getTokenParams().clone();
		} else {
			params = new LinkedHashMap<String, String>();
		}
		try {
			params.put("username", this.getCipher().encrypt(URLEncoder.encode(username, "utf-8")));
			params.put("mobile", this.getCipher().encrypt(URLEncoder.encode(mobile, "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String returnString = null;
		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
			try {
				ApiHttpUtil.cookie = "";
				returnString = ApiHttpUtil.getString(getUnbindUrl(), params, null);
			} catch (Exception e) {
			}
		}
		
		Map<String, Object> resultMap = null;
		if (returnString != null && returnString.length() > 0) {
			try {
				JsonParser parser = new JsonParser();
				JsonObject jo = parser.parse(returnString).getAsJsonObject();
				boolean success = jo.get("success") == null ? false : (jo.get("success").isJsonNull() ? false
						: jo.get("success").getAsBoolean());
				resultMap = new HashMap<String, Object>();
				resultMap.put("success", success);
				resultMap.put("msg", jo.get("msg") == null ? "" : (jo.get("msg").isJsonNull() ? ""
						: jo.get("msg").getAsString()));
			} catch (Exception e) {
			}
		}
		return resultMap;
	}
	
	/**
	 * 支付宝 -- 获取授权令牌
	 */
	public Map<String, Object> requestAlipayAuth(String username, String name, String idcard, String authCode){
		// Sends an auth code plus identity fields, all encrypted, by form POST to the billing
		// access-token endpoint. The reply's text is read from message rather than msg, and is
		// returned under message.
		Map<String, String> params  = null;
		if (AppConfig.getTokenParams() != null) {
			params = (Map<String, String>) AppConfig
					.getTokenParams().clone();
		} else {
			params = new LinkedHashMap<String, String>();
		}
		AppLogger.log("username=" + username);
		AppLogger.log("name=" + name);
		AppLogger.log("idcard=" + idcard);
		AppLogger.log("authCode=***");
		try {
			params.put("username", this.getCipher().encrypt(URLEncoder.encode(username, "utf-8")));
			params.put("name", this.getCipher().encrypt(URLEncoder.encode(name, "utf-8")));
			params.put("idcard", this.getCipher().encrypt(URLEncoder.encode(idcard, "utf-8")));
			params.put("authCode", this.getCipher().encrypt(URLEncoder.encode(authCode, "utf-8")));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String returnString = null;
		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
			try {
				ApiHttpUtil.cookie = "";
				returnString = ApiHttpUtil.postFormString(getAlipayAccessTokenUrl(), params, null);
				AppLogger.log(params.toString());
			} catch (Exception e) {
			}
		}
		Map<String, Object> resultMap = null;
		if (returnString != null && returnString.length() > 0) {
			try {
				JsonParser parser = new JsonParser();
				JsonObject jo = parser.parse(returnString).getAsJsonObject();
				boolean success = jo.get("success") == null ? false : (jo.get("success").isJsonNull() ? false
						: jo.get("success").getAsBoolean());
				resultMap = new HashMap<String, Object>();
				resultMap.put("success", success);
				// A missing or null message becomes an empty string, matching the msg defaults in
				// the other methods.
				resultMap.put("message", jo.get("message") == null ? "" : (jo.get("message").isJsonNull() ? ""
						: jo.get("message").getAsString()));
			} catch (Exception e) {
			}
		}
		return resultMap;
	}

}
