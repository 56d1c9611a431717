/*
 * Client for the user promotion endpoints: follow status, following, sharing, lottery draws,
 * reward rows and the jifen value. Every call copies the AppConfig token parameters, or starts an
 * empty ordered map. It requires a user saved in UserSessionManager and adds that user's username
 * as userloginname. It then clears the shared ApiHttpUtil cookie and sends a GET when the network
 * is available, and reads fields from the JSON object in the reply. No stored user, no network,
 * request errors, empty replies and parse failures all end in false or null, never an exception.
 */
package mobi.welvoria.apps.android.shsmy.phone.service.promotion;

import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.LotteryInfo;
import mobi.welvoria.adapter.android.shsmy.po.PacketInfo;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.utils.ApiHttpUtil;

public class PromotionService {
	
	/**
	 * Created by the first getInstance call and returned by every later call.
	 */
	private static PromotionService instance;
	
	private PromotionService() {
		
	}
	
	public static PromotionService getInstance() {
		if (instance == null)
			instance = new PromotionService();
		return instance;
	}
	
	/**
	 * Each URL getter appends a path to AppConfig.serverUrl; getChoujiangUrl backs getPacketList.
	 */
	public String getLotteryUrl()
	{
		return AppConfig.serverUrl + "/api/rest/user/lottery";
	}
	
	public String getIsFollowUrl()
	{
		return AppConfig.serverUrl + "/api/rest/user/isfollow";
	}
	
	public String getFollowUrl()
	{
		return AppConfig.serverUrl + "/api/rest/user/follow";
	}
	
	public String getShareUrl()
	{
		return AppConfig.serverUrl + "/api/rest/user/share";
	}
	
	public String getChoujiangUrl()
	{
		return AppConfig.serverUrl + "/api/rest/choujiang/query";
	}
	
	public String getJifenUrl()
	{
		return AppConfig.serverUrl + "/api/rest/jifen/get";
	}
	
	public boolean isFollowed()
	{
		String serUrl = getIsFollowUrl();
		Map<String,String> params;
		
		if(AppConfig.getTokenParams()!=null)
			params = (Map<String,String>)AppConfig.getTokenParams().clone();
		else
			params = new LinkedHashMap<String,String>();
		
    	// Without a stored user the method returns false before any request is made.
    	UserInfo uInfo = UserSessionManager.getInstance().loadUserInfo();
    	if(uInfo==null)
    		return false;
    	
    	params.put("userloginname",uInfo.getUsername());
	    
    	String result = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext()))
		{
			try {
				// Cleared before every request, as in the other calls, so the shared static cookie
				// from an earlier call is not kept.
				ApiHttpUtil.cookie="";
				result = ApiHttpUtil.getString(serUrl, params, null);
			} catch (Exception e) {
				Log.w("PromotionService", "isFollowed request failed", e);
			}
		}
		
		if(result==null || result.equalsIgnoreCase(""))
			return false;
		
		try
		{
			JsonParser parser = new JsonParser();
			JsonObject jso = parser.parse(result).getAsJsonObject();
			// Reads the follow field, not success; a missing field throws inside the try and gives
			// false.
			return jso.get("follow").getAsBoolean();
		}
		catch (Exception e)
		{
			return false;
		}
	}
	
	/**
	 * Returns the reply's success flag; request exceptions are swallowed, leave result null and
	 * give false.
	 */
	public boolean follow()
	{
		String serUrl = getFollowUrl();
				
		Map<String,String> params;
		
		if(AppConfig.getTokenParams()!=null)
			params = (Map<String,String>)AppConfig.getTokenParams().clone();
		else
			params = new LinkedHashMap<String,String>();
		
    	UserInfo uInfo = UserSessionManager.getInstance().loadUserInfo();
    	if(uInfo==null)
    		return false;
    	
    	params.put("userloginname",uInfo.getUsername());
	    
    	String result = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext()))
		{
			try {
				ApiHttpUtil.cookie="";
				result = ApiHttpUtil.getString(serUrl, params, null);
			} catch (Exception e) {
				
			}
		}
		
		if(result==null || result.equalsIgnoreCase(""))
			return false;
		
		try
		{
			JsonParser parser = new JsonParser();
			JsonObject jso = parser.parse(result).getAsJsonObject();
			return jso.get("success").getAsBoolean();
		}
		catch (Exception e)
		{
			return false;
		}
	}
	
	/**
	 * Same flow as follow against the share URL, returning the reply's success flag.
	 */
	public boolean share()
	{
		String serUrl = getShareUrl();
		
		Map<String,String> params;
		
		if(AppConfig.getTokenParams()!=null)
			params = (Map<String,String>)AppConfig.getTokenParams().clone();
		else
			params = new LinkedHashMap<String,String>();
		
    	UserInfo uInfo = UserSessionManager.getInstance().loadUserInfo();
    	if(uInfo==null)
    		return false;
    	
    	params.put("userloginname",uInfo.getUsername());

    	String result = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext()))
		{
			try {
				ApiHttpUtil.cookie="";
				result = ApiHttpUtil.getString(serUrl, params, null);
			} catch (Exception e) {
				
			}
		}
		
		if(result==null || result.equalsIgnoreCase(""))
			return false;
		
		try
		{
			JsonParser parser = new JsonParser();
			JsonObject jso = parser.parse(result).getAsJsonObject();
			return jso.get("success").getAsBoolean();
		}
		catch (Exception e)
		{
			return false;
		}
	}
	
	/**
	 * Returns null for no user, no reply or a parse failure; otherwise a LotteryInfo describing a
	 * winning or losing draw.
	 */
	public LotteryInfo getLottery()
	{
		String serUrl = getLotteryUrl();
		
		Map<String,String> params;
		
		if(AppConfig.getTokenParams()!=null)
			params = (Map<String,String>)AppConfig.getTokenParams().clone();
		else
			params = new LinkedHashMap<String,String>();
		
    	UserInfo uInfo = UserSessionManager.getInstance().loadUserInfo();
    	if(uInfo==null)
    		return null;
    	
    	params.put("userloginname",uInfo.getUsername());
	    
    	
    	String result = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext()))
		{
			try {
				ApiHttpUtil.cookie="";
				result = ApiHttpUtil.getString(serUrl, params, null);
			} catch (Exception e) {
				
			}
		}
		
		if(result==null || result.equalsIgnoreCase(""))
			return null;
		
		try {
			JsonParser parser = new JsonParser();
			JsonObject jso = parser.parse(result).getAsJsonObject();
			boolean scs = jso.get("success").getAsBoolean();
			LotteryInfo li = new LotteryInfo();
			// enough defaults to true and is overwritten only on a losing draw whose reply has an
			// enough field. For example, {"success":false} gives luck false and enough true, while
			// {"success":false,"enough":false} gives both false.
			li.setEnough(true);
			if(scs)
			{
				li.setLuck(true);
				// level and awards are optional; awards is stored as the info text.
				if(jso.get("level")!=null)
					li.setLevel(jso.get("level").getAsString());
				if(jso.get("awards")!=null)
					li.setInfo(jso.get("awards").getAsString());
				
				return li;
			}
			else
			{
				li.setLuck(false);
				if(jso.get("enough")!=null)
					li.setEnough(jso.get("enough").getAsBoolean());
				
				return li;
			}
		}
		catch (Exception e)
		{
			return null;
		}
	}
	
	
	/**
	 * Builds one PacketInfo per entry in rows, and returns an empty list when rows is an empty
	 * array.
	 */
	public ArrayList<PacketInfo> getPacketList()
	{
		String serUrl = getChoujiangUrl();
		
		Map<String,String> params;
		
		if(AppConfig.getTokenParams()!=null)
			params = (Map<String,String>)AppConfig.getTokenParams().clone();
		else
			params = new LinkedHashMap<String,String>();
		
    	UserInfo uInfo = UserSessionManager.getInstance().loadUserInfo();
    	if(uInfo==null)
    		return null;
    	
    	params.put("userloginname",uInfo.getUsername());
	    
    	String result = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext()))
		{
			try {
				ApiHttpUtil.cookie="";
				result = ApiHttpUtil.getString(serUrl, params, null);
			} catch (Exception e) {
				
			}
		}
		
		if(result==null || result.equalsIgnoreCase(""))
			return null;
		
		try {
			JsonParser parser = new JsonParser();
			JsonObject jso = parser.parse(result).getAsJsonObject();
			boolean scs = jso.get("success").getAsBoolean();
			
			if(scs)
			{
				if(jso.get("rows")!=null)
				{
					ArrayList<PacketInfo> plist = new ArrayList<PacketInfo>();
					JsonArray rows = jso.get("rows").getAsJsonArray();
					for(int i=0; i<rows.size(); i++)
					{
						JsonObject obj = rows.get(i).getAsJsonObject();
						PacketInfo pi = new PacketInfo();
						// A row missing id, rewardDate, reward or rewardLevel throws, and the
						// whole call returns null instead of a partial list.
						pi.setId(obj.get("id").getAsString());
						pi.setRewardDate(obj.get("rewardDate").getAsString());
						pi.setRewardInfo(obj.get("reward").getAsString());
						pi.setRewardLevel(obj.get("rewardLevel").getAsString());
						
						plist.add(pi);
					}
					
					return plist;
				}
			}
			else
			{
				return null;
			}
		}
		catch (Exception e)
		{
			return null;
		}
		
		// Reached only when success is true but the reply has no rows field.
		return null;
	}
	
	/**
	 * Returns the jifen field as text, so a numeric 120 comes back as "120".
	 */
	public String getJifen()
	{
		String serUrl = getJifenUrl();
		
		Map<String,String> params;
		
		if(AppConfig.getTokenParams()!=null)
			params = (Map<String,String>)AppConfig.getTokenParams().clone();
		else
			params = new LinkedHashMap<String,String>();
		
    	UserInfo uInfo = UserSessionManager.getInstance().loadUserInfo();
    	if(uInfo==null)
    		return null;
    	
    	params.put("userloginname",uInfo.getUsername());
	    
    	String result = null;
		if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext()))
		{
			try {
				ApiHttpUtil.cookie="";
				result = ApiHttpUtil.getString(serUrl, params, null);
			} catch (Exception e) {
				Log.w("PromotionService", "getJifen request failed", e);
			}
		}

		if(result==null || result.equalsIgnoreCase(""))
			return null;
		
		try {
			JsonParser parser = new JsonParser();
			JsonObject jso = parser.parse(result).getAsJsonObject();
			boolean scs = jso.get("success").getAsBoolean();
			
			if(scs)
			{
				if(jso.get("jifen")!=null)
				{
					return jso.get("jifen").getAsString();
				}
			}
			else
			{
				return null;
			}
		}
		catch (Exception e)
		{
			return null;
		}
		
		// Reached only when success is true but jifen is absent.
		return null;
	}
}
