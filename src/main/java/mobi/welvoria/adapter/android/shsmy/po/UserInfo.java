/*
 * Keeps the signed-in user's profile and session fields in memory and persists them to the
 * SharedPreferences object supplied by UserSessionManager, passing non-empty strings through
 * CacheCodec on write and on read. save() writes all stored fields in one editor commit, resume()
 * reloads them (or resets them when no preferences object is available), and remove() deletes the
 * stored keys in one commit. A few setters (setHeadpic, setShouldSave, setTokens,
 * setLastVersionName) commit their key at once instead of waiting for save(). The class also keeps
 * a list of user ids that have logged in, which decides the first-login flag, converts the
 * reminder JSON array to and from a name-to-switch map, and maps stored verification codes to a
 * real-name status. Fields backed by storage hold their defaults until resume() has been called on
 * the instance.
 */
package mobi.welvoria.adapter.android.shsmy.po;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.Log;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.utils.CacheCodec;

public class UserInfo {

	private String userid;
	private String code;
	private String verifyType;
	private int CAAuthenticationStatus;
	private String token;
	private String usertoken;
	private String name;
	private String nickName;
	private String idcard;
	private String username;
	private String msg;
	private String cookie;
	/**
	 * Only a cache: getShouldSave() overwrites it from preferences on every call whenever
	 * preferences are available.
	 */
	private boolean shouldSave = false;
	private String mailsessionid;
	private int status;
	private String jifen;
	private String mailnum;
	private String headpic;
	private String bill_config;
	private String remind; // 提醒设置（JSON 数组）。
	private boolean isjoin;
	
	private String userInfoId;

	private boolean bindMobile;
	private String mobile;
	private String userProfileId;
	private boolean bindQuestion;
	private String question;
	private boolean isReal;	
	private String mailboxType;
	private String sex;
	private String homePhone;//家庭电话
	private String marriage;//婚姻状况
	
	/**
	 * Both default to "0", and resume() restores "0" when the stored value is empty, so that
	 * Integer.valueOf in getRealNameStatus receives a number.
	 */
	private String activetype = "0";
	private String verify = "0";
	private String authcode;
	private String openid;
	private String user_type;
	private String society;
	private String societycode;
	private String county_name;//县市级名称
	
	private boolean first = false;
	
	private boolean firstLogged = true;// 是否是首次登录默认是(true)
	
	/**
	 * Null means not loaded yet; getLoggedUser() fills it from preferences once per instance.
	 */
	private List<String> loggedUser;// 已经登录用户列表
	
	/**
	 * Searched by getAppToken and stored as a JSON array text under the "tokens" key by save() and
	 * setTokens().
	 */
	private List<TokenInfo> tokens;
	
	/**
	 * getRemindMap() clears and refills this same map, so every map it returned earlier sees the
	 * new contents.
	 */
	private Map<String, Integer> remindMap = new HashMap<String, Integer>();
	
	/**
	 * Null and empty values bypass CacheCodec and are returned unchanged, so a missing preference
	 * key stays null after reading.
	 */
	private String decryptData(String value){
		if(null != value && value.length() > 0){
			return CacheCodec.decrypt(value);
		} else {
			return value;
		}
	}
	
	/**
	 * Null and empty values are stored as they are, so putString receives null for unset fields.
	 */
	private String encryptData(String value){
		if(null != value && value.length() > 0){
			return CacheCodec.encrypt(value);
		} else {
			return value;
		}
	}
	
	
	public String getActivetype() {
		return activetype;
	}	

	/**
	 * Scans the list in order, compares codes ignoring case and returns the first match's token;
	 * returns "" (not null) when tokens is null, empty or has no match.
	 */
	public String getAppToken(String code){
		if(tokens != null && tokens.size() > 0){
			for(int i = 0; i < tokens.size(); ++i){
				TokenInfo item = tokens.get(i);
				if(item.getCode().equalsIgnoreCase(code)){
					return item.getToken();
				}
			}
		}
		
		return "";
	}

	public String getAuthcode() {
		return authcode;
	}

	public String getBill_config() {
		return bill_config;
	}
	/**
	 * Pins the fastjson property name to the field's exact spelling instead of the name fastjson
	 * would derive from the getter.
	 */
	@JSONField(name = "CAAuthenticationStatus")
	public int getCAAuthenticationStatus() {
		return CAAuthenticationStatus;
	}

	public String getCode() {
		return code;
	}


	public String getCookie() {
		return cookie;
	}


	public String getCounty_name() {
		return county_name;
	}


	
	
	/**
	 * Reads versionName of this app's own package through the application context; when the
	 * package is not found the stack trace is printed and "" is returned.
	 */
	public String getCurVersionName(Context context) {
		String versionName = "";

		// 获取packagemanager的实例
		PackageManager packageManager = context.getApplicationContext()
				.getPackageManager();
		PackageInfo packInfo;
		try {
			packInfo = packageManager.getPackageInfo(context
					.getApplicationContext().getPackageName(), 0);
			versionName = packInfo.versionName;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		return versionName;

	}

	public String getHeadpic() {
		return headpic;
	}
	

	public String getHomePhone() {
		return homePhone;
	}

	

	public String getIdcard() {
		return idcard;
	}
	

	public String getJifen() {
		return jifen;
	}

	
	/**
	 * Counterpart of setLastVersionName; returns "" both when no preferences object exists and
	 * when nothing was stored.
	 */
	public String getLastVersionName() {
		SharedPreferences sp = UserSessionManager.getInstance().getUserPrefs();
		if(null != sp){
			String lastVersionName = sp.getString("lastVersionName", "");
			if(null != lastVersionName && lastVersionName.length() > 0){
				return decryptData(lastVersionName);
			} else {
				return "";
			}
		}
		
		return "";
	}

	
	
	/**
	 * Returns "" when there are no preferences; a missing key also ends as "" because decryptData
	 * returns empty input unchanged.
	 */
	public String getLocusPassword() {
		SharedPreferences sp = UserSessionManager.getInstance().getUserPrefs();
		if(null != sp){
			return decryptData(sp.getString("locuspassword", ""));
		}
		return "";
	}

	/**
	 * When preferences are unavailable the list stays null and null is returned; save() only calls
	 * this after checking that preferences exist, so there it always gets a list.
	 */
	public List<String> getLoggedUser() {
		if(null == loggedUser){
			SharedPreferences sp = UserSessionManager.getInstance().getUserPrefs();
			if(null != sp){
				String data = sp.getString("loggedUser", null);
				loggedUser = new ArrayList<String>();
				
				if(null != data){
					data = decryptData(data);
					// Example: the stored text "a, b" splits into "a" and " b", and the trim below
					// turns them into "a" and "b".
					String[] arr = data.split(",");
					for(int i = 0; i < arr.length; ++i){
						// 保存时以 ", " 分隔，读取时去掉空格
						loggedUser.add(arr[i].trim());
					}
				}
			}
		}
		
		return loggedUser;
	}


	public String getMailboxType() {
		return mailboxType;
	}

	public String getMailnum() {
		return mailnum;
	}


	public String getMailsessionid() {
		return mailsessionid;
	}


	public String getMarriage() {
		return marriage;
	}


	public String getMobile() {
		return mobile;
	}

	public String getMsg() {
		return msg;
	}


	public String getName() {
		return name;
	}


	public String getNickName() {
		return nickName;
	}


	public String getOpenid() {
		return openid;
	}


	public String getQuestion() {
		return question;
	}
	
	
	

	/**
	 * Builds a fresh instance and calls resume(), so the result reflects persisted values, not
	 * unsaved fields of this object. Returns 2 when activetype is 80 or more; otherwise verify 2
	 * gives 1, verify 3 gives -1, verify 0 or 4 defers to the CA status when
	 * AppConfig.tracingEnabled is set (else 0), and any other verify gives 0. Integer.valueOf
	 * throws NumberFormatException if either stored value is not a number.
	 */
	public int getRealNameStatus() {
		UserInfo info = new UserInfo();
		info.resume();
		
		String str = "0";
		if(info.getActivetype() != null){
			str = info.getActivetype();
		}
		
		// Example: activetype "85" returns 2 here whatever verify holds; "0" falls through to the
		// verify checks.
		if(Integer.valueOf(str) >= 80){
			return 2;
		}
		
		int status;
		if(Integer.valueOf(info.getVerify()) == 0 || Integer.valueOf(info.getVerify()) == 4){
			if(AppConfig.tracingEnabled){
				// Mapping: 0 and unknown values give 0, 1 and 3 give -1, 2 gives 1, 4 and 5 give
				// 2. A CA status of -1, the default when nothing is stored, lands in default and
				// gives 0. Example: verify "4", tracing on, CA status 3 gives -1.
				switch(info.getCAAuthenticationStatus()){
				case 0:
					status = 0;
					break;
				case 1:
					status = -1;
					break;
				case 2:
					status = 1;
					break;
				case 3:
					status = -1;
					break;
				case 4:
					status = 2;
					break;
				case 5:
					status = 2;
					break;
				default:
					status = 0;
					break;
				}
			} else {
				status = 0;
			}
		} else if(Integer.valueOf(info.getVerify()) == 2){
			status = 1;
		} else if(Integer.valueOf(info.getVerify()) == 3){
			status = -1;
		} else {
			status = 0;
		}
		
		
		return status;
	}


	public String getRemind() {
		return remind;
	}

	
	
	/**
	 * Parses remind as a JSON array of objects with "name" and "onoff". A JSON-null name becomes
	 * "" and the item is skipped, a JSON-null onoff counts as 0, and a later duplicate name
	 * overwrites the earlier one. A null or empty remind returns the map empty.
	 */
	public Map<String, Integer> getRemindMap() {
		remindMap.clear();
		
		if(remind != null && remind.length() > 0){
			// Throws if remind is not valid JSON or its top level is not an array.
			JsonArray items = new JsonParser().parse(remind).getAsJsonArray();
			if(items != null && items.size() > 0){
				for(int i = 0; i < items.size(); ++i){
					JsonObject item = items.get(i).getAsJsonObject();
					String name = item.get("name").isJsonNull() ? "" : item.get("name").getAsString();
					int onoff = item.get("onoff").isJsonNull() ? 0 : item.get("onoff").getAsInt();
					if(name.length() > 0){
						remindMap.put(name, onoff);
					}
				}
			}
		}
		return remindMap;
	}


	/**
	 * Builds the JSON text by string concatenation in the map's keySet order; a null or empty map
	 * leaves remind unchanged rather than clearing it. Example: {bill=1} gives [{"name":"bill",
	 * "onoff":1}], which getRemindMap parses back into the same entry.
	 */
	public void setRemindMap(Map<String, Integer> remindMap) {

		if (null != remindMap && remindMap.size() > 0) {
			String str = "[";
			int step = 0;
			for (String key : remindMap.keySet()) {
				Integer value = remindMap.get(key);

				if (step > 0) {
					str += ",";
				}

				str += "{\"name\":\"" + key + "\", \"onoff\":" + value + "}";
				++step;
			}

			remind = str + "]";
		}
	}


	public String getSex() {
		return sex;
	}


	/**
	 * Reads "shouldSave" from preferences each time and falls back to the cached field only when
	 * preferences are unavailable.
	 */
	public boolean getShouldSave() {
		SharedPreferences sp = UserSessionManager.getInstance().getUserPrefs();
		if(null != sp){
			shouldSave = sp.getBoolean("shouldSave", false);
		}
		
		return shouldSave;
	}


	
	
	public String getSociety() {
		return society;
	}


	public String getSocietycode() {
		return societycode;
	}
	
	public int getStatus() {
		return status;
	}


	public String getToken() {
		return token;
	}
	
	

	public List<TokenInfo> getTokens() {
		return tokens;
	}
	
	

	public String getUserInfoId() {
		return userInfoId;
	}


	public String getUserProfileId() {
		return userProfileId;
	}
	
	

	public String getUserToken() {
		return usertoken;
	}


	public String getUser_type() {
		return user_type;
	}
	
	

	public String getUserid() {
		return userid;
	}


	public String getUsername() {
		return username;
	}


	public String getUsertoken() {
		return usertoken;
	}


	public String getVerify() {
		return verify;
	}

	
	

	public String getVerifyType() {
		return verifyType;
	}
	
	

	public boolean isBindMobile() {
		return bindMobile;
	}


	public boolean isBindQuestion() {
		return bindQuestion;
	}


	public boolean isFirst() {
		return first;
	}
	

	public boolean isFirstTimeLogged() {
		return firstLogged;
	}


	public boolean isIsjoin() {
		return isjoin;
	}


	public boolean isReal() {
		return isReal;
	}

	
	/**
	 * Deletes the stored keys in one commit without touching in-memory fields; call resume()
	 * afterwards to reset them. The "loggedUser" and "lastVersionName" keys are not in this list,
	 * so login history and the last version survive. Commit exceptions are ignored.
	 */
	public void remove() {
		SharedPreferences sp = UserSessionManager.getInstance().getUserPrefs();
		Editor edit = sp.edit();

		edit.remove("token");
		edit.remove("userid");
		edit.remove("cookie");
		edit.remove("shouldSave");
		edit.remove("status");

		edit.remove("mailsessionid");
		edit.remove("idcard");
		edit.remove("sex");
		edit.remove("marriage");
		edit.remove("homePhone");//家庭电话
		edit.remove("name");
		edit.remove("nickName");
		edit.remove("jifen");
		edit.remove("mailnum");
		edit.remove("firstLogged");
		edit.remove("locuspassword");
		
		
		edit.remove("userInfoId");
		edit.remove("mailboxType");
		edit.remove("activetype");
		edit.remove("bindMobile");
		edit.remove("flag");
		edit.remove("bindQuestion");
		edit.remove("question");
		edit.remove("isReal");
		edit.remove("mobile");
		edit.remove("userProfileId");
		edit.remove("authcode");
		edit.remove("user_type");

		edit.remove("first");
		edit.remove("verify");
		
		edit.remove("bill_config");
		edit.remove("remind");
		edit.remove("isjoin");
		edit.remove("society");
		edit.remove("societycode");
		edit.remove("county_name");
		
		edit.remove("verifyType");
		edit.remove("CAAuthenticationStatus");
		edit.remove("tokens");


		try {
			edit.commit();
		} catch (Exception e) {

		}
	}
	

	/**
	 * With no preferences object, clears the profile fields to null or false, sets verify to "0",
	 * firstLogged to true and CAAuthenticationStatus to -1. Otherwise each key is read and
	 * decrypted, with per-key defaults for missing values.
	 */
	public void resume() {

		SharedPreferences sp = UserSessionManager.getInstance().getUserPrefs();
		if (null == sp) {
			this.token = null;
			this.userid = null;
			this.name = null;
			this.nickName = null;
			this.cookie = null;
			this.username = null;
			this.shouldSave = false;
			this.idcard = null;
			this.sex = null;
			this.marriage = null;
			this.homePhone = null;//家庭电话
			this.jifen = null;
			this.mailnum = null;
			this.headpic = null;
			this.bill_config = null;
			this.remind = null;
			this.isjoin = false;
			this.society = null;
			this.societycode = null;
			this.county_name = null;
			this.verify = "0";
			this.firstLogged = true;
			this.tokens = null;
			
			this.bindMobile = false;
			this.mobile = null;
			this.userProfileId = null;
			this.bindQuestion = false;
			this.CAAuthenticationStatus = -1;
			this.verifyType = null;
			this.question = null;
			this.isReal = false;
			
		} else {
			this.token = decryptData(sp.getString("token", null));
			this.userid = decryptData(sp.getString("userid", null));
			this.name = decryptData(sp.getString("name", null));
			this.nickName = decryptData(sp.getString("nickName", null));
			this.cookie = decryptData(sp.getString("cookie", null));
			// The key is "userName" with a capital N, the same key save() writes.
			this.username = decryptData(sp.getString("userName", null));
			this.idcard = decryptData(sp.getString("idcard", null));
			this.sex = decryptData(sp.getString("sex", null));
			this.marriage = decryptData(sp.getString("marriage", null));
			this.homePhone = decryptData(sp.getString("homePhone", null));//家庭电话
			this.shouldSave = sp.getBoolean("shouldSave", false);
			this.mailsessionid = decryptData(sp.getString("mailsessionid", null));
			// -1 marks a status that was never saved.
			this.status = sp.getInt("status", -1);
			this.jifen = decryptData(sp.getString("jifen", null));
			this.mailnum = decryptData(sp.getString("mailnum", null));
			this.firstLogged = sp.getBoolean("firstLogged", true);
			this.userInfoId = decryptData(sp.getString("userInfoId", null));
			// When the key is missing the default "0" is non-empty, so it also passes through
			// decryptData.
			this.mailboxType = decryptData(sp.getString("mailboxType", "0"));
			this.activetype = decryptData(sp.getString("activetype", null));
			if(this.activetype == null || activetype.length() == 0){
				this.activetype = "0";
			}
			this.userProfileId = decryptData(sp.getString("userProfileId", null));
			
			this.mobile = decryptData(sp.getString("mobile", null));
			this.bindMobile = sp.getBoolean("bindMobile", false);
			this.bindQuestion = sp.getBoolean("bindQuestion", false);
			this.isReal = sp.getBoolean("isReal", false);
			this.question = decryptData(sp.getString("question", null));



			this.authcode = decryptData(sp.getString("authcode", null));
			this.user_type = decryptData(sp.getString("user_type", null));
			this.headpic = decryptData(sp.getString("headpic", null));
			
			this.verify = decryptData(sp.getString("verify", null));
			if(this.verify == null || verify.length() == 0){
				this.verify = "0";
			}
			

			this.bill_config = decryptData(sp.getString("bill_config", null));
			this.remind = decryptData(sp.getString("remind", null));
			this.isjoin = sp.getBoolean("isjoin", false);
			this.society = decryptData(sp.getString("society", null));
			this.societycode = decryptData(sp.getString("societycode", null));
			this.county_name = decryptData(sp.getString("county_name", null));
			
			this.verifyType = decryptData(sp.getString("verifyType", null));
			// The default is passed through encryptData so that decryptData handles it like a
			// stored value. parseInt is not guarded, so a non-numeric result makes resume() throw.
			this.CAAuthenticationStatus = Integer.parseInt(decryptData(sp.getString("CAAuthenticationStatus", encryptData("-1"))));
			
			this.first = sp.getBoolean("first", false);
			
			// A missing key becomes "[]" and yields an empty list. Any exception is swallowed; if
			// Gson fails, tokens stays the empty list created just below.
			try{
				String data = sp.getString("tokens", null);
				if(null != data){
					data = decryptData(data);
				} else {
					data = "[]";
				}
				
				tokens = new ArrayList<TokenInfo>();
				Gson gson = new Gson();
				TokenInfo[] items =gson.fromJson(data, TokenInfo[].class);
				for(int i = 0; i < items.length; ++i){
					tokens.add(items[i]);
				}
			} catch(Exception e){
				
			}
		}
	}


	/**
	 * Returns without writing when preferences are unavailable. Writes every persisted field plus
	 * firstLogged, loggedUser and tokens in a single commit; shouldSave, lastVersionName and
	 * locuspassword are not written here, and code, msg and openid are never stored.
	 */
	public void save() {
		Log.e("edit", "save save");
		SharedPreferences sp = UserSessionManager.getInstance().getUserPrefs();
		if(null == sp){
			Log.e("edit","null" +" null");
			return;
		}
		Editor edit = sp.edit();

		edit.putString("token", encryptData(this.token));
		edit.putString("userid", encryptData(this.userid));
		edit.putString("name", encryptData(this.name));
		edit.putString("nickName", encryptData(this.nickName));
		edit.putString("idcard", encryptData(this.idcard));
		edit.putString("sex", encryptData(this.sex));
		edit.putString("marriage", encryptData(this.marriage));
		edit.putString("homePhone", encryptData(this.homePhone));//家庭电话

		edit.putString("cookie", encryptData(this.cookie));
		edit.putString("userName", encryptData(this.username));
		edit.putString("mailsessionid", encryptData(this.mailsessionid));
		edit.putInt("status", this.status);
		edit.putString("jifen", encryptData(this.jifen));
		edit.putString("mailnum", encryptData(this.mailnum));
		
		edit.putString("userInfoId", encryptData(this.userInfoId));
		
		edit.putString("activetype", encryptData(this.activetype));
		edit.putString("mailboxType", encryptData(this.mailboxType));
		edit.putBoolean("bindMobile", this.bindMobile);
		edit.putBoolean("bindQuestion", this.bindQuestion);
		edit.putBoolean("isReal", this.isReal);
		edit.putString("question", encryptData(this.question));
		edit.putString("mobile", encryptData(this.mobile));
		edit.putString("userProfileId", encryptData(this.userProfileId));
		
		edit.putString("authcode", encryptData(this.authcode));
		edit.putString("user_type", encryptData(this.user_type));
		edit.putString("headpic", encryptData(this.headpic));
		
		edit.putString("bill_config", encryptData(this.bill_config));
		edit.putString("remind", encryptData(this.remind));
		edit.putBoolean("isjoin", this.isjoin);
		edit.putString("society", encryptData(this.society));
		edit.putString("societycode", encryptData(this.societycode));
		edit.putString("county_name", encryptData(this.county_name));
		
		edit.putString("verify", encryptData(this.verify));
		
		edit.putString("verifyType", encryptData(this.verifyType));
		edit.putString("CAAuthenticationStatus", encryptData("" + this.CAAuthenticationStatus));
		edit.putBoolean("first", this.first);
		
		// Recomputes the first-login flag from the stored history. Example: the list holds [a];
		// saving userid b sets firstLogged true and stores "a, b", while saving b again later
		// finds it and sets false.
		if (getLoggedUser().contains(this.userid)) {
			firstLogged = false;
		} else {
			firstLogged = true;
			loggedUser.add(this.userid);
		}
		
		String str = "";

		// Joins with ", ", which getLoggedUser undoes with split(",") plus trim().
		for (int i = 0; i < loggedUser.size(); ++i) {
			if (i > 0) {
				str += ", " + loggedUser.get(i);
			} else {
				str = loggedUser.get(i);
			}
		}
		edit.putBoolean("firstLogged", firstLogged);
		edit.putString("loggedUser", encryptData(str));

		
		// Serializes each TokenInfo with toString inside brackets. resume() parses this text with
		// Gson as a TokenInfo array, so the round trip only works when toString yields a JSON
		// object.
		str = "[";
		if(this.tokens != null){
			for(int i = 0; i < this.tokens.size(); ++i){
				if(i > 0){
					str += ", " + this.tokens.get(i).toString();
				}else{
					str += this.tokens.get(i).toString();
				}
			}
		}
		
		str += "]";
		
		edit.putString("tokens", encryptData(str));

		try {
			edit.commit();
		} catch (Exception e) {
		}


	}

	public void setActivetype(String activetype) {
		this.activetype = activetype;
	}
	
	
	public void setAuthcode(String authcode) {
		this.authcode = authcode;
	}

	
	public void setBill_config(String bill_config) {
		this.bill_config = bill_config;
	}
	
	 public void setBindMobile(boolean bindMobile) {
		this.bindMobile = bindMobile;
	}


	public void setBindQuestion(boolean bindQuestion) {
		this.bindQuestion = bindQuestion;
	}


	public void setCAAuthenticationStatus(int cAAuthenticationStatus) {
		CAAuthenticationStatus = cAAuthenticationStatus;
	}

	public void setCode(String code) {
		this.code = code;
	}

	
	public void setCookie(String cookie) {
		this.cookie = cookie;
	}

	public void setCounty_name(String county_name) {
		this.county_name = county_name;
	}
	
	public void setFirst(boolean first) {
		this.first = first;
	}

	/**
	 * Commits "headpic" immediately as well as setting the field; save() writes the same key again
	 * later.
	 */
	public void setHeadpic(String headpic) {
		this.headpic = headpic;
		SharedPreferences sp = UserSessionManager.getInstance().getUserPrefs();
		if(null != sp){
			Editor edit = sp.edit();
			edit.putString("headpic", encryptData(this.headpic));
			
			try {
				edit.commit();
			} catch (Exception e) {}
		}
	}

	

	public void setHomePhone(String homePhone) {
		this.homePhone = homePhone;
	}


	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}

	

	public void setIsjoin(boolean isjoin) {
		this.isjoin = isjoin;
	}


	public void setJifen(String jifen) {
		this.jifen = jifen;
	}

	
	/**
	 * Stores the version only in preferences; no field holds it, and nothing happens when
	 * preferences are unavailable.
	 */
	public void setLastVersionName(String versionName) {
		SharedPreferences sp = UserSessionManager.getInstance().getUserPrefs();
		if (null != sp) {
			Editor edit = sp.edit();
			edit.putString("lastVersionName", encryptData(versionName));

			try {
				edit.commit();
			} catch (Exception e) {
			}
		}
	}

	public void setMailboxType(String mailboxType) {
		this.mailboxType = mailboxType;
	}


	public void setMailnum(String mailnum) {
		this.mailnum = mailnum;
	}


	public void setMailsessionid(String mailsessionid) {
		this.mailsessionid = mailsessionid;
	}


	

	public void setMarriage(String marriage) {
		this.marriage = marriage;
	}


	public void setMobile(String mobile) {
		this.mobile = mobile;
	}


	public void setMsg(String msg) {
		this.msg = msg;
	}


	public void setName(String name) {
		this.name = name;
	}


	public void setNickName(String nickName) {
		this.nickName = nickName;
	}


	public void setOpenid(String openid) {
		this.openid = openid;
	}


	public void setQuestion(String question) {
		this.question = question;
	}


	public void setReal(boolean isReal) {
		this.isReal = isReal;
	}


	public void setRemind(String remind) {
		this.remind = remind;
	}



	public void setSex(String sex) {
		this.sex = sex;
	}


	
	
	/**
	 * Writes the flag straight to preferences, because save() does not persist shouldSave.
	 */
	public void setShouldSave(boolean shouldSave) {
		this.shouldSave = shouldSave;

		SharedPreferences sp = UserSessionManager.getInstance().getUserPrefs();
		if (null != sp) {
			Editor edit = sp.edit();
			edit.putBoolean("shouldSave", this.shouldSave);

			try {
				edit.commit();
			} catch (Exception e) {
			}
		}
	}


	public void setSociety(String society) {
		this.society = society;
	}


	public void setSocietycode(String societycode) {
		this.societycode = societycode;
	}
	

	public void setStatus(int status) {
		this.status = status;
	}

	public void setToken(String token) {
		this.token = token;
	}
	
	/**
	 * Uses the same text format as save() and commits at once; a null list is stored as "[]",
	 * which resume() reads back as an empty list.
	 */
	public void setTokens(List<TokenInfo> tokens){
		this.tokens = tokens;
		
		SharedPreferences sp = UserSessionManager.getInstance().getUserPrefs();
		if(null != sp){
			Editor edit = sp.edit();
			String str = "[";
			if(tokens != null){
				for(int i = 0; i < tokens.size(); ++i){
					if(i > 0){
						str += ", " + tokens.get(i).toString();
					}else{
						str += tokens.get(i).toString();
					}
				}
			}
			
			str += "]";
			edit.putString("tokens", encryptData(str));
			
			try {
				edit.commit();
			} catch (Exception e) {}
		}
	}

	public void setUserInfoId(String userInfoId) {
		this.userInfoId = userInfoId;
	}


	public void setUserProfileId(String userProfileId) {
		this.userProfileId = userProfileId;
	}


	public void setUserToken(String token){
		this.usertoken = token;
	}

	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUsername(String username) {
		this.username = username;
	}


	public void setUsertoken(String usertoken) {
		this.usertoken = usertoken;
	}


	public void setVerify(String verify) {
		this.verify = verify;
	}


	public void setVerifyType(String verifyType) {
		this.verifyType = verifyType;
	}


	/**
	 * Prints the in-memory fields only. loggedUser shows null until getLoggedUser has run, and
	 * remindMap reflects the last getRemindMap call.
	 */
	@Override
	public String toString() {
		return "UserInfo [userid=" + userid + ", code=" + code + ",verifyType="
				+ verifyType + ", CAAuthenticationStatus="
				+ CAAuthenticationStatus + ", token=" + token + ", usertoken="
				+ usertoken + ", name=" + name + ", nickName=" + nickName
				+ ", idcard=" + idcard + ", username=" + username + ", msg="
				+ msg + ", cookie=" + cookie + ", shouldSave=" + shouldSave
				+ ", mailsessionid=" + mailsessionid + ", status=" + status
				+ ", jifen=" + jifen + ", mailnum=" + mailnum +", userInfoId="
				+ userInfoId +", activetype=" + activetype + ", verify="
				+ verify + ", authcode=" + authcode +", user_type=" + user_type
				+ ", headpic=" + headpic + ", bill_config=" + bill_config + ", remind="
				+ remind +", isjoin=" + isjoin + ", society=" + society + ", societycode="
				+ societycode + ", county_name=" + county_name + ", first="
				+ first + ", firstLogged=" + firstLogged + ", loggedUser="
				+ loggedUser + ", tokens=" + tokens +  ",  bindMobile=" + bindMobile
				+ ", mobile=" + mobile + ", bindQuestion=" + bindQuestion
				+ ", question=" + question + ", isReal=" + isReal +",userProfileId="
				+ userProfileId  +", remindMap=" + remindMap + "]";
	}

	


	/**
	 * Sets the flag false in memory and in preferences. A later save() recomputes firstLogged from
	 * the logged-user list and overwrites this value.
	 */
	public void updateFirstLoggedStatus() {
		SharedPreferences sp = UserSessionManager.getInstance().getUserPrefs();
		if(null != sp){
			Editor edit = sp.edit();
			firstLogged = false;
			edit.putBoolean("firstLogged", firstLogged);
			
			try {
				edit.commit();
			} catch (Exception e) {

			}
		}
	}

}
