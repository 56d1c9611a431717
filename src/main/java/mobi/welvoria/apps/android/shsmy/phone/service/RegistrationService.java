/*
 * Sends the three steps of user sign-up to the server as HTTP requests: asking for an auth code
 * for a mobile number and ID card, submitting an ID-card photo for real-name checking, and
 * submitting the full registration form. Each request method starts from a copy of AppConfig's
 * token parameters and adds its own named fields. It then checks the network, posts to a URL built
 * from AppConfig.serverUrl, and parses the JSON reply into a CommonRegInfo with Gson. No network,
 * a thrown exception, an empty reply or unparsable JSON all end in a null return rather than an
 * exception, so callers must test for null.
 */
package mobi.welvoria.apps.android.shsmy.phone.service;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.RegSubmitInfo;
import mobi.welvoria.adapter.android.shsmy.po.common.CommonRegInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.utils.ApiHttpUtil;

public class RegistrationService {
	/**
	 * Single shared instance, created on the first getInstance call.
	 */
	private static RegistrationService instance = null;
	/**
	 * Keys of the form fields posted below; several are shared between requests, e.g. idcardField
	 * is sent by all three.
	 */
	public final String usernameField = "username";
	public final String passwordField = "password";
	public final String mobileField = "mobile";
	public final String authcodeField = "authcode";
	public final String realnameField = "realname";
	public final String idcardField = "idcard";
	public final String filenameField = "filename";
	public final String filesizeField = "filesize";
	
	private RegistrationService(){}
	
	public static RegistrationService getInstance(){
		if(null==instance){
			instance = new RegistrationService();
		}
		return instance;
	}

	public CommonRegInfo getAuthCode(String iMobile, String iIDCard){
		CommonRegInfo returnObj = null;
		Map<String, String> fields;
		if(null!=AppConfig.getTokenParams()){
			// Copying via clone() keeps the fields added below out of the map AppConfig holds, so
			// one request's values do not carry into the next.
			fields =(Map<String, String>)(AppConfig.getTokenParams().clone());
		}else{
			fields =new LinkedHashMap<String, String>();
		}
		fields.put(mobileField, iMobile);
		fields.put(idcardField, iIDCard);
		
		String strTemp =null;
		// With no network the post is skipped and null is returned.
		if(!ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			
		}else{
			String strResult = null;
			strTemp = getAuthCodeUrl();
			try {
				// The static ApiHttpUtil.cookie field is reset to an empty string before every
				// request in this class.
				ApiHttpUtil.cookie = "";
				strResult = ApiHttpUtil.postFormString(strTemp, fields, null);
			} catch (Exception e) {
			}
			// An empty or null reply leaves the result null, as does JSON that Gson cannot map
			// onto CommonRegInfo.
			if ((strResult != null) && (!strResult.equalsIgnoreCase(""))) {
				try {
					Gson gson = new Gson();
					returnObj = gson.fromJson(strResult, CommonRegInfo.class);
				} catch (Exception e1) {
					
				}
			}
		}
		
		return returnObj;
	}
	
	public CommonRegInfo registerWithIdCardPhoto(String iUserLoginName, String iIDCard, String iRealName, String iIDCardPhotoPath){
		CommonRegInfo returnObj = null;
		Map<String, String> fields;
		if(null!=AppConfig.getTokenParams()){
			fields =(Map<String, String>)(AppConfig.getTokenParams().clone());
		}else{
			fields =new LinkedHashMap<String, String>();
		}
		
		fields.put(usernameField, iUserLoginName);
		
		fields.put(idcardField, iIDCard);
		
		try {
			// URL-encodes the name as UTF-8, so e.g. a space becomes "+" and each byte of a
			// non-ASCII character becomes a %XX escape; if the charset were rejected, the raw name
			// would be kept.
			iRealName = URLEncoder.encode(iRealName, "utf-8");
		} catch (UnsupportedEncodingException e2) {
		}
		fields.put(realnameField, iRealName);
		
		File file =new File(iIDCardPhotoPath);
		String fileName = file.getName();
		long fileSize = 0;
		// A missing file leaves the size at 0, but the stream opened next then fails and the
		// method returns null before any request.
		if (file.exists()) {
			fileSize = file.length();
		}
		
		FileInputStream fileInputStream4Post;
		try {
			// The stream is opened before the network check, so the close at the end is reached on
			// both the network and no-network paths.
			fileInputStream4Post = new FileInputStream(iIDCardPhotoPath);
		} catch (Exception e) {
			e.printStackTrace();
			return returnObj;
		}
		
		fields.put(filenameField, fileName);
		fields.put(filesizeField, String.valueOf(fileSize));
		
		
		String strTemp = null;
		if(!ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			
		}else{
			String strResult = null;
			strTemp = getRealOauthUrl();
			try {
				ApiHttpUtil.cookie = "";
				// Sends the open stream together with fileSize and the form fields; the last
				// argument is 5 * 60 * 1000 = 300000.
				strResult = ApiHttpUtil.postStreamString(strTemp, fileInputStream4Post, fileSize, fields, 5 * 60 * 1000);
			} catch (Exception e) {
			}
			if ((strResult != null) && (!strResult.equalsIgnoreCase(""))) {
				try {
					Gson gson = new Gson();
					returnObj = gson.fromJson(strResult, CommonRegInfo.class);
				} catch (Exception e1) {
					
				}
			}
		}
		
		try {
			fileInputStream4Post.close();
		} catch (Exception e) {
		}
		
		return returnObj;
	}
	
	/**
	 * Posts every field of the RegSubmitInfo, with only the real name URL-encoded; the password
	 * and auth code go as given.
	 */
	public CommonRegInfo register(RegSubmitInfo iRegSubmitInfo){
		CommonRegInfo returnObj = null;
		Map<String, String> fields;
		if(null!=AppConfig.getTokenParams()){
			fields =(Map<String, String>)(AppConfig.getTokenParams().clone());
		}else{
			fields =new LinkedHashMap<String, String>();
		}
		
		fields.put(usernameField, iRegSubmitInfo.getUsername());
		
		fields.put(mobileField, iRegSubmitInfo.getMobile());
		
		String strName = "";
		try {
			// If UTF-8 were rejected, the unencoded name is sent instead.
			strName = URLEncoder.encode(iRegSubmitInfo.getRealname(), "utf-8");
		} catch (UnsupportedEncodingException e2) {
			strName = iRegSubmitInfo.getRealname();
		}
		fields.put(realnameField, strName);
		
		fields.put(idcardField, iRegSubmitInfo.getIdcard());
		
		fields.put(authcodeField, iRegSubmitInfo.getAuthCode());
		
		fields.put(passwordField, iRegSubmitInfo.getPassword());
		
		
		String strTemp = null;
		if(!ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
			
		}else{
			String strResult = null;
			strTemp = getRegisterUrl();
			try {
				ApiHttpUtil.cookie = "";
				strResult = ApiHttpUtil.postFormString(strTemp, fields, null);
			} catch (Exception e) {
			}
			if ((strResult != null) && (!strResult.equalsIgnoreCase(""))) {
				try {
					Gson gson = new Gson();
					returnObj = gson.fromJson(strResult, CommonRegInfo.class);
				} catch (Exception e1) {
					
				}
			}
		}
		
		return returnObj;
	}
	
	/**
	 * Reads AppConfig.serverUrl at call time, so a changed server URL takes effect on the next
	 * request.
	 */
	public String getRegisterUrl(){
		String url = AppConfig.serverUrl; 		
		return url +"/api/user/register" ;
	}
	
	public String getAuthCodeUrl(){
		String url = AppConfig.serverUrl; 		
		return url +"/api/user/getAuthCode" ;
	}
	
	public String getRealOauthUrl(){
		String url = AppConfig.serverUrl; 		
		return url +"/api/user/realOauth" ;
	}
}
