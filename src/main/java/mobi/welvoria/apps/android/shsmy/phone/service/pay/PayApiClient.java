/*
 * Builds the pay service URLs from the configured server address and wraps the calls that register
 * and remove a user's payment record, list payments, fetch pay types and fetch the units for one
 * type. Each request method loads the current user from UserSessionManager and starts its
 * parameter map from the app's token parameters. It then adds the session key and its own fields,
 * checks that the network is up, clears ApiHttpUtil's static cookie, sends a form POST or a GET,
 * and parses the JSON reply with Gson into a po.pay type. A missing user, no network, a thrown
 * request, an empty reply or a parse error each leave the result null, so callers must handle
 * null. Callers get the shared instance from getInstance; the public URL builders are also what
 * the request methods use.
 */
package mobi.welvoria.apps.android.shsmy.phone.service.pay;

import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.po.pay.PayCommonInfo;
import mobi.welvoria.adapter.android.shsmy.po.pay.PayCompanyListInfo;
import mobi.welvoria.adapter.android.shsmy.po.pay.PayListInfo;
import mobi.welvoria.adapter.android.shsmy.po.pay.PayTypeListInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.utils.ApiHttpUtil;

public class PayApiClient {
	private static PayApiClient instance = null;
	
	/**
	 * Read from AppConfig.serverUrl once, in the constructor, so a server setting changed after
	 * the first getInstance call does not reach this instance or any URL it builds.
	 */
	private String baseUrl;
	
	/**
	 * userNameKey, sessionKeyParam, infoIdKey and extraIdKey are the field names the request
	 * methods put into their parameter maps.
	 */
	public final String userNameKey = "userName";
	public final String sessionKeyParam = "key";
	public final String infoIdKey = "infoId";
	public final String extraIdKey = "hthHh";
	public final String idKey = "id";
	public final String payPriceKey = "payPrice";
	public final String payModelKey = "payModel";
	
	public final String resultKey = "result";
	/**
	 * deleteAccountInfo puts this field, with the value DELETE, into an ordinary form POST, so the
	 * delete travels inside the POST body.
	 */
	public final String methodKey = "_method";
	
	private PayApiClient() {
		// The pay host (ServerPathUtil.getIP_3() with PORT from /assets/Config.properties) goes
		// through the one server setting.
		baseUrl = AppConfig.serverUrl;
	}
	
	/**
	 * Creates the client on the first call and returns that same instance on every later call.
	 */
	public static PayApiClient getInstance() {
		if(instance == null)
			instance = new PayApiClient();
		return instance;
	}
	
	/**
	 * 获取支付列表地址
	 */
	public String getBillingUrl(String username) {
		// Example: username u1 gives baseUrl + /pay/mobile/u1/billing; the name is inserted
		// without URL encoding.
		return baseUrl 
				+ "/pay/mobile/" 
				+ username 
				+ "/billing";
	}
	
	/**
	 * 提交支付注册信息:
	 * POST, 返回Json格式数据
	 * */
	public PayCommonInfo requestPayment(String infoId, String extraId)
	{
		// Stays null unless a user is loaded, the network is up, the POST returns a non-empty body
		// and Gson parses that body.
		PayCommonInfo info = null;
		UserInfo user = UserSessionManager.getInstance().loadUserInfo();
		if(user != null)
		{
			Map<String, String> paramMap = null;
			// Starts from a clone of the token parameters, or from an empty insertion-ordered map
			// when there are none; a put below that uses a token parameter's name replaces that
			// parameter's value.
			if(AppConfig.getTokenParams() != null)
				paramMap = (Map<String, String>) AppConfig.getTokenParams().clone();
			else
				paramMap = new LinkedHashMap<String, String>();
			
			paramMap.put(userNameKey, user.getUsername());
			paramMap.put(sessionKeyParam, user.getMailsessionid());
			
			paramMap.put(infoIdKey, infoId);
			paramMap.put(extraIdKey, extraId);
			
            String ret = null;
            // With no network the request is skipped and ret stays null.
            boolean isAvailable = ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext());
            if(isAvailable)
            {
                try
                {
					// Resets the static cookie field of ApiHttpUtil, which every caller of that
					// class shares, before sending.
					ApiHttpUtil.cookie = "";
                    ret = ApiHttpUtil.postFormString(getAccountUrl(), paramMap, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // An empty body is handled the same as a failed request.
            if(ret != null && ret.length() > 0)
             {
            	 try {
            		 Gson gson = new Gson();
					 // A body that is not valid JSON for PayCommonInfo throws inside this try, so
					 // info stays null.
					 info = gson.fromJson(ret, PayCommonInfo.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
             }
		}
		return info;
	}
	
	/**
	 * 支付注册信息提交地址
	 */
	public String getAccountUrl() {
		return baseUrl 
				+ "/pay/mobile/billing/account";
	}
	
	/**
	 * 指定用户的支付注册信息地址
	 */
	public String getAccountUrlById(String id) {
		// Example: id u1 gives baseUrl + /pay/mobile/billing/account/u1; deleteAccountInfo passes
		// the username as the id.
		return baseUrl 
				+ "/pay/mobile/billing/account/"
				+ id;
	}
	
	/**
	 * 请求移除支付注册信息:
	 * POST, _method=DELETE, 返回Json格式数据
	 * */
	public PayCommonInfo deleteAccountInfo(String infoId, String extraId)
	{
		PayCommonInfo info = null;
		UserInfo user = UserSessionManager.getInstance().loadUserInfo();
		if(user != null)
		{
			Map<String, String> paramMap = null;
			if(AppConfig.getTokenParams() != null)
				paramMap = (Map<String, String>) AppConfig.getTokenParams().clone();
			else
				paramMap = new LinkedHashMap<String, String>();
			
			// No userName field is sent here; the user is named by the username in the URL path
			// instead.
			paramMap.put(infoIdKey, infoId);
			paramMap.put(extraIdKey, extraId);
			paramMap.put(sessionKeyParam, user.getMailsessionid());
			
			paramMap.put(methodKey, "DELETE");
			
            String ret = null;
            boolean isAvailable = ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext());
            if(isAvailable)
            {
                try
                {
					ApiHttpUtil.cookie = "";
                    // POSTs to the account URL of the logged-in user, for example
                    // .../billing/account/u1.
                    ret = ApiHttpUtil.postFormString(getAccountUrlById(user.getUsername()), paramMap, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(ret != null && ret.length() > 0)
             {
            	 try {
						Gson gson = new Gson();
						// Parse errors are dropped here without a stack trace, leaving info null.
						info = gson.fromJson(ret, PayCommonInfo.class);
				} catch (Exception e) {
				}
             }
		}
		return info;
	}
	
	/**
	 * 获取支付类型列表地址
	 */
	public String getPayingTypeUrl() {
		return baseUrl 
				+ "/pay/mobile/unit/paying/type";
	}
	
	/**
	 * 获取指定类型的支持单位列表地址
	 */
	public String getPayingTypeUrlFor(String type) {
		// Encodes the type as UTF-8 form data, so "water bill" becomes water+bill; if encoding
		// throws, the raw type is appended as it is.
		try {
			type = URLEncoder.encode(type, "UTF-8");
		} catch (Exception e) {
		}
		return baseUrl 
				+ "/pay/mobile/unit/paying/type"
				+ "/"
				+ type;
	}
	
	/**
	 * 获取指定类型的支持单位列表
	 */
	public PayCompanyListInfo getCompanyList(String type) {
		PayCompanyListInfo info = null;
		UserInfo user = UserSessionManager.getInstance().loadUserInfo();
		if(user != null)
		{
			Map<String, String> paramMap = null;
			if(AppConfig.getTokenParams() != null)
				paramMap = (Map<String, String>) AppConfig.getTokenParams().clone();
			else
				paramMap = new LinkedHashMap<String, String>();
			
			// Only the session key is added here; the type travels in the URL path.
			paramMap.put(sessionKeyParam, user.getMailsessionid());
			
            String ret = null;
            boolean isAvailable = ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext());
            if(isAvailable)
            {
                try
                {
                	ApiHttpUtil.cookie = "";
                    // GET on the type-specific path that getPayingTypeUrlFor builds.
                    ret = ApiHttpUtil.getString(getPayingTypeUrlFor(type), paramMap, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(ret != null && ret.length() > 0)
             {
            	 try {
					 Gson gson = new Gson();
					 info = gson.fromJson(ret, PayCompanyListInfo.class);
				} catch (Exception e) {
				}
             }
		}
		return info;
	}

	/**
	 * 获取支付列表
	 * Json格式数据，包含1个支付列表
	 *
	 * GET
	 * */
	public PayListInfo getPayList() {
    	PayListInfo info = null;
		UserInfo user = UserSessionManager.getInstance().loadUserInfo();
		if(user != null)
		{
			Map<String, String> paramMap = null;
			if(AppConfig.getTokenParams() != null)
				paramMap = (Map<String, String>) AppConfig.getTokenParams().clone();
			else
				paramMap = new LinkedHashMap<String, String>();

			paramMap.put(sessionKeyParam, user.getMailsessionid());

            String ret = null;
            boolean isAvailable = ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext());
            if(isAvailable)
            {
                try
                {
                	ApiHttpUtil.cookie = "";
                    // GET on the billing URL of the logged-in user; a thrown request is dropped
                    // silently here and the result stays null.
                    ret = ApiHttpUtil.getString(getBillingUrl(user.getUsername()), paramMap, null);
                } catch (Exception e) {
                }
            }
            if(ret != null && ret.length() > 0)
             {
            	 try {
						Gson gson = new Gson();
						info = gson.fromJson(ret, PayListInfo.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
             }
		}
		return info;
	}

	/**
	 * 获取支付类型列表
	 */
	public PayTypeListInfo getPayTypeList() {
		PayTypeListInfo info = null;
		UserInfo user = UserSessionManager.getInstance().loadUserInfo();
		if(user != null)
		{
			Map<String, String> paramMap = null;
			if(AppConfig.getTokenParams() != null)
				paramMap = (Map<String, String>) AppConfig.getTokenParams().clone();
			else
				paramMap = new LinkedHashMap<String, String>();
			
			paramMap.put(sessionKeyParam, user.getMailsessionid());
			
            String ret = null;
            boolean isAvailable = ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext());
            if(isAvailable)
            {
                try
                {
                	ApiHttpUtil.cookie = "";
                    // GET on the plain type-list path, with no type segment, unlike
                    // getCompanyList.
                    ret = ApiHttpUtil.getString(getPayingTypeUrl(), paramMap, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if(ret != null && ret.length() > 0)
             {
            	 try {
					 Gson gson = new Gson();
					 info = gson.fromJson(ret, PayTypeListInfo.class);
				} catch (Exception e) {
				}
             }
		}
		return info;
	}
}
