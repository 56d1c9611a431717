/*
 * Sends account requests for a signed-in user: feedback, portrait upload, password change and
 * reminder settings. Each request method first loads the current UserInfo from UserSessionManager
 * and sends nothing without one. Otherwise it starts from a copy of AppConfig's token parameters,
 * adds the user name and the session id under "key", checks the network, and calls ApiHttpUtil
 * with a URL built on AppConfig.serverUrl. submitFeedback turns the outcome into a user-facing
 * message string, while the other three return the reply parsed by Gson into a Map, or null on any
 * failure.
 */
package mobi.welvoria.apps.android.shsmy.phone.service;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.utils.ApiHttpUtil;

public class UserApiService {
	/**
	 * Shared instance created on the first getInstance call; being public, it can also be set
	 * directly.
	 */
	public static UserApiService instance = null;
	
	public final String usernameField = "username";
	/**
	 * Carries the session id from UserInfo.getMailsessionid() in every request.
	 */
	public final String sessionKeyField = "key";
	public final String filenameField = "filename";
	public final String filesizeField = "filesize";
	public final String realnameField = "realname";
	public final String contentField = "content";
	
	public static UserApiService getInstance(){
		if(null==instance){
			instance = new UserApiService();
		}
		return instance;
	}
	
	
	/**
	 * Returns a message rather than throwing: the not-logged-in message without a stored user, the
	 * success message only when the reply is JSON with "success": true, and the server-error
	 * message in every other case, including no network.
	 */
	public String submitFeedback(String content, Context context){
		String strReturn ="";
		UserInfo curUserInfo = UserSessionManager.getInstance().loadUserInfo();
		if(null!=curUserInfo){
			Map<String, String> fields;
			if(null!=AppConfig.getTokenParams()){
				// Cloning keeps the per-request fields added below out of the token map AppConfig
				// holds.
				fields =(Map<String, String>)(AppConfig.getTokenParams().clone());
			}else{
				fields =new LinkedHashMap<String, String>();
			}
			fields.put(usernameField, curUserInfo.getUsername());
			fields.put(sessionKeyField, curUserInfo.getMailsessionid());

			if(!ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
				strReturn = "建议提交失败，服务器异常";
			}else{
				String result1 = null;
				try {
					// An exception anywhere in this block, e.g. a null name or content passed to
					// URLEncoder.encode, skips the post and leaves result1 null, which yields the
					// failure message.
					fields.put(realnameField, URLEncoder.encode(curUserInfo.getName(), "utf-8"));
					fields.put(contentField, URLEncoder.encode(content, "utf-8"));
					
					// 获取当前版本号
					PackageManager manager = context.getPackageManager();
					// Kept as "1.0" when the package lookup fails.
					String version = "1.0";
					try {
						PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
						version = info.versionName;
					} catch (PackageManager.NameNotFoundException e) {
						e.printStackTrace();
					}
					String opversion = Build.VERSION.RELEASE;
					// 分辨率
					WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
					Display display = wm.getDefaultDisplay();
					DisplayMetrics displayMetrics = new DisplayMetrics();
					display.getMetrics(displayMetrics);
					int screenHeight=displayMetrics.heightPixels;
					int screenWidth=displayMetrics.widthPixels;

					fields.put("op_system", "android");
					fields.put("op_version", opversion);
					fields.put("app_version", version);
					// Sent as width*height in pixels, e.g. "1080*1920".
					fields.put("resolution_ratio", String.valueOf(screenWidth)+"*"+String.valueOf(screenHeight));
					
					// The static cookie field is reset to an empty string before every request in
					// this class.
					ApiHttpUtil.cookie = "";
					result1 = ApiHttpUtil.postFormString(getFeedbackUrl(), fields, null);
				} catch (Exception e) {
				}
				if ((result1 != null) && (result1.length() > 0)) {
					JsonParser parser = new JsonParser();
					
					// Starts at failure so that only a parsed true flag changes it; a missing
					// "success" key makes get return null, and the exception path keeps the
					// failure message.
					strReturn = "建议提交失败，服务器异常";
					try {
						JsonObject object = parser.parse(result1).getAsJsonObject();
						if (object.get("success").getAsBoolean()) {
							strReturn ="建议提交成功。感谢您的建议，我们将尽快处理。";
						} else {
							strReturn = "建议提交失败，服务器异常";
						}
					} catch (Exception e1) {
						strReturn = "建议提交失败，服务器异常";
					}
				}else{
					strReturn = "建议提交失败，服务器异常";
				}
			}
		}else{
			strReturn = "建议提交失败，请先登录";
		}
        
        return strReturn;
    }
	
	/**
	 * Uploads the file at the given path as the user's portrait and returns the parsed JSON reply;
	 * returns null when there is no user, no network, the file cannot be opened, or the reply is
	 * empty or not JSON.
	 */
	public Map<String,Object> uploadPortrait(String iPortraitFileFullPath){
		Map<String,Object> returnMap = null;
		UserInfo curUserInfo = UserSessionManager.getInstance().loadUserInfo();
		if(null!=curUserInfo){
			Map<String, String> fields;
			if(null!=AppConfig.getTokenParams()){
				fields =(Map<String, String>)(AppConfig.getTokenParams().clone());
			}else{
				fields =new LinkedHashMap<String, String>();
			}
			fields.put(usernameField, curUserInfo.getUsername());
			fields.put(sessionKeyField, curUserInfo.getMailsessionid());
			
			String returnString = null;
			if(!ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
				
			}else{
				
				try {
					File file =new File(iPortraitFileFullPath);
					String fileName = file.getName();
					long fileSize = 0;
					// A missing file leaves the size at 0, but opening the stream below then fails
					// and the method returns null before any upload.
					if (file.exists()) {
						fileSize = file.length();
					}
					
					FileInputStream iFileInputStream;
					try {
						iFileInputStream = new FileInputStream(iPortraitFileFullPath);
					} catch (Exception e) {
						e.printStackTrace();
						return returnMap;
					}
					
					fields.put(filenameField, fileName);
					fields.put(filesizeField, String.valueOf(fileSize));
					
					ApiHttpUtil.cookie = "";
					// Sends the stream with its size and the form fields; the last argument is
					// 300000 (5 * 60 * 1000), as in the ID-card photo upload.
					returnString = ApiHttpUtil.postStreamString(getPortraitUploadUrl(), iFileInputStream, fileSize, fields, 5 * 60 * 1000);
					iFileInputStream.close();
				} catch (Exception e) {
				}
				
				if ((returnString != null) && (returnString.length() > 0)) {
					Gson gson = new Gson();
					try {
						// Given Map.class, Gson builds a map whose JSON numbers come back as
						// Double values.
						returnMap = gson.fromJson(returnString, Map.class);
					} catch (Exception e1) {
						
					}
				}
			}
		}
        
        return returnMap;
    }
	
	/**
	 * Sends the old and new passwords as the oldpsd and newpsd form fields and returns the parsed
	 * reply, or null.
	 */
	public Map<String,Object> updatePassword(String oldPassword, String newPassword){
		Map<String,Object> returnMap = null;
		UserInfo curUserInfo = UserSessionManager.getInstance().loadUserInfo();
		if(null!=curUserInfo){
			Map<String, String> fields;
			if(null!=AppConfig.getTokenParams()){
				fields =(Map<String, String>)(AppConfig.getTokenParams().clone());
			}else{
				fields =new LinkedHashMap<String, String>();
			}
			fields.put(usernameField, curUserInfo.getUsername());
			fields.put(sessionKeyField, curUserInfo.getMailsessionid());
			
			String returnString = null;
			if(!ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
				
			}else{
				
				try {
					fields.put("oldpsd", oldPassword);
					fields.put("newpsd", newPassword);
					
					ApiHttpUtil.cookie = "";
					returnString = ApiHttpUtil.postFormString(getPasswordUpdateUrl(), fields, null);
				} catch (Exception e) {
				}
			}
			
			// This parse sits outside the network branch, but with no network returnString stays
			// null, so the result is still null.
			if ((returnString != null) && (returnString.length() > 0)) {
				Gson gson = new Gson();
				try {
					returnMap = gson.fromJson(returnString, Map.class);
				} catch (Exception e1) {
					
				}
			}
		}
        
        return returnMap;
    }
	
	
	public  String getFeedbackUrl() {
    	String url;
        url = AppConfig.serverUrl+"/api/rest/feedback/add";
        return url;
    }
	
	public String getPortraitUploadUrl() {
    	String url;
        url = AppConfig.serverUrl+"/api/user/portrait/upload";
        return url;
    }
	
	public String getPasswordUpdateUrl() {
    	String url;
        url = AppConfig.serverUrl+"/api/user/password/update";
        return url;
    }
	
	/**
	 * Used only by updateRemindSetting.
	 */
	public String getRemindUrl() {
    	String url;
        url = AppConfig.serverUrl+"/api/rest/message/remind";
        return url;
    }
	
	/**
	 * Unlike the other methods, sends the user name under "userloginname" rather than
	 * usernameField and uses ApiHttpUtil.getString instead of a form post, passing the remind type
	 * and on/off flag as given.
	 */
	public Map<String,Object> updateRemindSetting(String remindType, String remindOnOff){
		Map<String,Object> returnMap = null;
		UserInfo curUserInfo = UserSessionManager.getInstance().loadUserInfo();
		if(null!=curUserInfo){
			Map<String, String> fields;
			if(null!=AppConfig.getTokenParams()){
				fields =(Map<String, String>)(AppConfig.getTokenParams().clone());
			}else{
				fields =new LinkedHashMap<String, String>();
			}
			fields.put("userloginname", curUserInfo.getUsername());
			fields.put(sessionKeyField, curUserInfo.getMailsessionid());
			
			String returnString = null;
			if(!ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
				
			}else{
				
				try {
					fields.put("remindtype", remindType);
					fields.put("remindonoff", remindOnOff);
					
					ApiHttpUtil.cookie = "";
					returnString = ApiHttpUtil.getString(getRemindUrl(), fields, null);
				} catch (Exception e) {
				}
				
				if ((returnString != null) && (returnString.length() > 0)) {
					Gson gson = new Gson();
					try {
						returnMap = gson.fromJson(returnString, Map.class);
					} catch (Exception e1) {
						
					}
				}
			}
		}
        
        return returnMap;
    }
}
