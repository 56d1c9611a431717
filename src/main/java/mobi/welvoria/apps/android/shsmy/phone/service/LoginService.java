/*
 * Sends the username check and the login request to the configured server, and turns the JSON
 * replies into a result map or a UserInfo. Each request starts from the AppConfig token
 * parameters, or an empty ordered map, and adds its own fields. It clears the shared ApiHttpUtil
 * cookie and is sent only when the network is reported available. A successful login gets its
 * token list and the cookie read after the request, and is then saved through UserSessionManager.
 */
package mobi.welvoria.apps.android.shsmy.phone.service;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.TokenInfo;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.utils.DesCipher;
import mobi.welvoria.apps.android.shsmy.phone.utils.ApiHttpUtil;

public class LoginService {

	/**
	 * Created by the first getInstance call and returned by every later call.
	 */
	private static LoginService instance;
	
	/**
	 * Key handed to DesCipher to encrypt the password before it goes into the login form.
	 */
	static private String encryptKey = "changeme";
	
	/**
	 * Form field names used when building the login request.
	 */
	public final String loginNameKey = "loginName";
	public final String passwordKey = "password";
	public final String appkeyKey = "appkey";
	public final String deviceidKey = "deviceid";
	
	private LoginService() {
		
	}
	
	public static LoginService getInstance() {
		if (instance == null)
			instance = new LoginService();
		return instance;
	}
	
	/**
	 * Returns null when no user is stored, the network is down, the request throws or the reply is
	 * empty. Otherwise it returns the reply's result string and success flag. Parsing has no
	 * catch, so a reply that is not a JSON object with both fields throws to the caller.
	 */
	public Map<String, Object> checkUsername(String loginName)
	{
		if(UserSessionManager.getInstance().loadUserInfo()==null)
			return null;

		String serUrl = getEnableAppsUrl();
		
		Map<String,String> params;
		
		if(AppConfig.getTokenParams()!=null)
			params = (Map<String,String>)AppConfig.getTokenParams().clone();
		else
			params = new LinkedHashMap<String,String>();
		
		params.put("username", loginName);
		
    	String result = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext()))
		{
			try {
				// Clears the shared static cookie before sending; login later copies
				// ApiHttpUtil.cookie into the user info after its own request.
				ApiHttpUtil.cookie="";
				result = ApiHttpUtil.getString(serUrl, params, null);
			} catch (Exception e) {
				Log.e("LoginService", "checkUsername request failed", e);
				
			}
		}
		
		if(result==null || result.equalsIgnoreCase(""))
			return null;
		
		JsonParser parser = new JsonParser();
		JsonObject jso = parser.parse(result).getAsJsonObject();
		
		Map<String, Object> rm = new HashMap<String, Object>();
		
		rm.put("result", jso.get("result").getAsString());
		rm.put("success", jso.get("success").getAsBoolean());
		
		return rm;
	}
	
	public UserInfo login(String loginName, String password, boolean state)
	{
		Map<String,String> params;
		
		if(AppConfig.getTokenParams()!=null)
			params = (Map<String,String>)AppConfig.getTokenParams().clone();
		else
			params = new LinkedHashMap<String,String>();
		
		params.put(loginNameKey, loginName);
		try {
			// If encryption throws, the trace is printed and the request is still sent, without a
			// password field.
			params.put(passwordKey, new DesCipher(encryptKey).encrypt(password));
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.put(appkeyKey, AppConfig.appKey);
		
		String result = null;
    	if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext()))
    	{
			try {
				ApiHttpUtil.cookie="";
				result = ApiHttpUtil.postFormString(getLoginUrl(), params, null);
			} catch (Exception e) {
				Log.e("LoginService", "login request failed", e);
				
			}
		}
		
		if(result==null || result.equalsIgnoreCase(""))
			return null;
		
    	UserInfo uInfo = null;
		try {
			JsonParser parser = new JsonParser();
			JsonObject jso = parser.parse(result).getAsJsonObject();
			Boolean success = jso.get("success").getAsBoolean();
			
			// A reply with success false ends the login with null before anything is saved.
			if(!success)
				return null;
			
			JsonElement tokens = jso.get("tokens");
			
			ArrayList<TokenInfo> tList = new ArrayList<TokenInfo>();
            // tokens is optional: when it is absent or JSON null, the user gets an empty token
            // list.
            if(tokens!=null && !tokens.isJsonNull())
            {
	            String ts = tokens.toString();
				if (ts != null && ts.length() > 0) {
					TokenInfo[] messageArray = new Gson().fromJson(ts, TokenInfo[].class);
					for (int i = 0; i < messageArray.length; ++i) {
						tList.add(messageArray[i]);
					}
				}
            }

			// The result object is written back to JSON text and mapped onto UserInfo by Gson.
			String rt = jso.get("result").toString();
			Log.e("LoginService---json", "result received");
			uInfo = new Gson().fromJson(rt, UserInfo.class);
			if(uInfo!=null)
			{
				Log.e("LoginService---obj", "obj parsed");
				uInfo.setTokens(tList);
			}
			else
				Log.e("LoginService---obj", "obj null");
			
			// When MessageSender.send returns true for the reply's code and msg, login returns
			// null and stores nothing.
			if(MessageSender.getInstance().send(uInfo.getCode(), uInfo.getMsg()))
				return null;
			
			uInfo.setCookie(ApiHttpUtil.cookie);
			UserSessionManager.getInstance().saveUserInfo(uInfo, state);
		} catch (Exception e) {
			Log.e("LoginService", "login response handling failed", e);
			return null;
			
		}
    	
    	return uInfo;
	}
	
	/**
	 * login posts to this URL, while checkUsername sends a GET to getEnableAppsUrl.
	 */
	public String getLoginUrl()
	{
		return AppConfig.serverUrl + "/api/resident/user/login";
	}
	
	public String getEnableAppsUrl()
	{
		return AppConfig.serverUrl + "/api/rest/pad/user/enableBasicApps";
	}
}
