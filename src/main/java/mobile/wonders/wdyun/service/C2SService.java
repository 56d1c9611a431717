/*
 * Sends the app's chat requests to the server over HTTP and turns the replies into typed objects.
 * Most request methods follow one path: build an ordered form map, then post or get it through
 * HttpClientUtil with the user's header map when the network is up, or call netError when it is
 * not. The reply text then goes to CommonErrorHandler.isRequestError and is parsed with Gson.
 * Client-side replies and app-to-remote replies are also saved as a LocalDialogInfo of type s2c.
 * URL builders join getBaseApiUrl with a path, and one shared instance comes from getInstance.
 */
package mobile.wonders.wdyun.service;

import com.google.gson.Gson;
import com.belvalin.wonserver.po.C2S.C2STextInfo;
import com.belvalin.wonserver.po.S2C.client.S2CMenu;
import com.belvalin.wonserver.po.S2C.client.S2CServiceResponseInfo;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.List;

import mobile.wonders.wdyun.config.APIConfig;
import mobile.wonders.wdyun.context.SystemContext;
import mobile.wonders.wdyun.handler.CommonErrorHandler;
import mobile.wonders.wdyun.po.GroupResponseDetailInfo;
import mobile.wonders.wdyun.po.GroupResponseInfo;
import mobile.wonders.wdyun.po.LocalDialogInfo;
import mobile.wonders.wdyun.po.UserInfo;
import mobile.wonders.wdyun.util.HttpClientUtil;

public class C2SService {
	public static C2SService instance = null;//单例对象
	public final String REQUEST_ACTION = "action"; // 请求标示
	private C2SService(){}
	/**
	 * Creates the instance lazily on the first call, with no locking.
	 */
	public static C2SService getInstance(){
		if(instance == null)
			instance = new C2SService();
		return instance;
	}
	
	public final String REQUEST_JSON = "json"; // JSON请求
	
	/**
	 * Each endpoint URL below is built from this base plus a path.
	 */
	public String getBaseApiUrl(){
		return APIConfig.BASE_URL;
	}
	
	//获取自定义的对应描述
	public String getServiceToRemoteCusUrl(){
		return getBaseApiUrl() + "/client/toremotecustom";
	};
	
	//获取活动菜单等接口
	public String getSubscribeUrl(){
		return getBaseApiUrl() + "/client/toremoteevent";
	};
	/**
	 * Posts a subscribe event for service sid and, once the reply parses, records it as an s2c
	 * LocalDialogInfo under sid and the user's platform id. Returns null when offline or when the
	 * request throws, because Gson yields null for a null result.
	 */
	public S2CServiceResponseInfo getSubscribeEventResp(String sid){
		S2CServiceResponseInfo info = null;
		// The LinkedHashMap keeps the parameters in the order they are put.
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		String eventType = "subscribe";
		String result = null;
		map.put(REQUEST_SID, sid);
		map.put("event", eventType);
		// deviceid is added only when a phone is known, and the value sent is the phone, not the
		// platform id.
		if(UserInfo.resume().getPhone() != null){
			map.put("deviceid", UserInfo.resume().getPhone());
		}
		// Offline, no request is sent and netError is called instead; a request that throws is
		// ignored. Either way result stays null, and isRequestError still decides whether parsing
		// runs.
		if(HttpClientUtil.isNetworkAvailable(SystemContext.getInstance().getContext())){
			try {
				result = HttpClientUtil.downWithPostMethod(getSubscribeUrl(), map, UserInfo.resume().getHeaderMap());
			} catch (Exception e) {
			}
		}else{
			CommonErrorHandler.getInstance().netError();//断网状态用户模拟
		}
		if(!CommonErrorHandler.getInstance().isRequestError(result)){
			try {
				info = new Gson().fromJson(result, S2CServiceResponseInfo.class);
				
				//双向插入消息到数据库
				LocalDialogInfo localDialogInfo = new LocalDialogInfo();
				// did is the current clock in milliseconds as decimal text, e.g. 1500000000000
				// becomes "1500000000000".
				localDialogInfo.setDid(String.valueOf(System.currentTimeMillis()));
				localDialogInfo.setType(LocalDialogInfo.TYPE_S2C);
				localDialogInfo.setServiceid(sid);
				localDialogInfo.setUid(UserInfo.resume().getPlatformid());
				// 设值响应结果
				localDialogInfo.setMsg(new Gson().toJson(info));
				// The stored msg is Gson's serialisation of the parsed info, not the raw response,
				// so fields that S2CServiceResponseInfo does not declare are dropped.
				localDialogInfo.save();
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return info;
	}
	
	//获取活动菜单等接口
	public final String REQUEST_SID = "sid"; // 响应人标示
	public final String REQUEST_CTIME = "createtime"; // 展示页面的创建时间
	public final String REQUEST_KEY = "key"; // 自定义响应key
	public final String REQUEST_PHONE = "phone";
	public final String REQUEST_DEVICEID = "deviceid";
	public String getMenuMsg(){
		return getBaseApiUrl() + "/client/menu/click";
	};
	/**
	 * Reports a click on menu entry key of service sid, with createtime of the page showing it.
	 * The request is sent, parsed and recorded the same way as in getSubscribeEventResp.
	 */
	public S2CServiceResponseInfo getMenuClickResp(String sid, String createtime, String key){
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		String result = null;
		S2CServiceResponseInfo info = null;
		map.put(REQUEST_SID, sid);
		map.put(REQUEST_CTIME, createtime);
		map.put(REQUEST_KEY, key);
		if(UserInfo.resume().getPhone() != null){
			map.put("deviceid", UserInfo.resume().getPhone());
		}
		if(HttpClientUtil.isNetworkAvailable(SystemContext.getInstance().getContext())){
			try {
				result = HttpClientUtil.downWithPostMethod(getMenuMsg(), map, UserInfo.resume().getHeaderMap());
			} catch (Exception e) {
			}
		}else{
			CommonErrorHandler.getInstance().netError();//断网状态用户模拟
		}
		if(!CommonErrorHandler.getInstance().isRequestError(result)){
			try {
				info = new Gson().fromJson(result, S2CServiceResponseInfo.class);
				//双向插入消息到数据库
				LocalDialogInfo localDialogInfo = new LocalDialogInfo();
				localDialogInfo.setDid(String.valueOf(System.currentTimeMillis()));
				localDialogInfo.setType(LocalDialogInfo.TYPE_S2C);
				localDialogInfo.setServiceid(sid);
				localDialogInfo.setUid(UserInfo.resume().getPlatformid());
				// 设值响应结果
				localDialogInfo.setMsg(new Gson().toJson(info));
				localDialogInfo.save();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return info;
	}
	
	//获取自定义的对应描述
	public String getServiceRemoteSelfdDefDesp(String sid, String msg){
		String result = null;
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put(REQUEST_SID, sid);
		map.put("msg", msg);
		if(HttpClientUtil.isNetworkAvailable(SystemContext.getInstance().getContext())){
			try {
				result = HttpClientUtil.downWithPostMethod(getServiceToRemoteCusUrl(), map, UserInfo.resume().getHeaderMap());
			} catch (Exception e) {
			}
		}else{
			CommonErrorHandler.getInstance().netError();//断网状态用户模拟
		}
		return result;
	}
	
	public String getRemoteRespUrl(){
		return getBaseApiUrl() + "/client/toremote";
	};
	/**
	 * Sends the whole C2STextInfo as JSON under the single form key "json". The parsed reply is
	 * recorded under the server id taken from info, not from a separate sid argument.
	 */
	public S2CServiceResponseInfo getRemoteResp(C2STextInfo info){
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		String json = null, result = null;
		S2CServiceResponseInfo _info = null;
		try {
			json = new Gson().toJson(info);
		} catch (Exception e) {
		}
		// If toJson fails, json stays null and the request goes out with no parameters.
		if(json != null){
		    map.put(REQUEST_JSON, json);
		}
		if(HttpClientUtil.isNetworkAvailable(SystemContext.getInstance().getContext())){
			try {
				result = HttpClientUtil.downWithPostMethod(getRemoteRespUrl(), map, UserInfo.resume().getHeaderMap());
			} catch (Exception e) {
			}
		}else{
			CommonErrorHandler.getInstance().netError();//断网状态用户模拟
		}
		if(!CommonErrorHandler.getInstance().isRequestError(result)){
			try {
				_info = new Gson().fromJson(result, S2CServiceResponseInfo.class);
				//双向插入消息到数据库
				LocalDialogInfo localDialogInfo = new LocalDialogInfo();
				localDialogInfo.setDid(String.valueOf(System.currentTimeMillis()));
				localDialogInfo.setType(LocalDialogInfo.TYPE_S2C);
				localDialogInfo.setServiceid(info.getServerId());
				localDialogInfo.setUid(UserInfo.resume().getPlatformid());
				// 设值响应结果
				localDialogInfo.setMsg(new Gson().toJson(_info));
				localDialogInfo.save();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return _info;
	}
	
	/**
	 * Fetches the menu of service sid by GET, with sid both in the path and as a parameter.
	 * Nothing is recorded locally.
	 */
	public S2CMenu getMenuButton(String sid){
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put(REQUEST_SID, sid);
		S2CMenu menu = null;
		String result = null;
		if(HttpClientUtil.isNetworkAvailable(SystemContext.getInstance().getContext())){
			try {
				result = HttpClientUtil.downWithGetMethod(getMenuApiUrl(sid), map, UserInfo.resume().getHeaderMap());
			} catch (Exception e) {
			}
		}else{
			CommonErrorHandler.getInstance().netError();//断网状态用户模拟
		}
		if(!CommonErrorHandler.getInstance().isRequestError(result)){
			try {
				// URL decoding as UTF-8 runs before Gson, turning '+' into spaces; a decoding
				// error is caught and menu stays null.
				result = URLDecoder.decode(result,"UTF-8");
			    menu = new Gson().fromJson(result, S2CMenu.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return menu;
		
	}
	
	public String getMenuViewUrl(){
		return getBaseApiUrl() + "/client/menu/view";
	}
	
	/**
	 * Works like getMenuClickResp for view entries, but sends no deviceid.
	 */
	public S2CServiceResponseInfo getMenuClickViewResp(String sid, String createtime, String key){
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		String result = null;
		S2CServiceResponseInfo info = null;
		map.put(REQUEST_SID, sid);
		map.put(REQUEST_CTIME, createtime);
		map.put(REQUEST_KEY, key);
		if(HttpClientUtil.isNetworkAvailable(SystemContext.getInstance().getContext())){
			try {
				result = HttpClientUtil.downWithPostMethod(getMenuViewUrl(), map, UserInfo.resume().getHeaderMap());
			} catch (Exception e) {
			}
		}else{
			CommonErrorHandler.getInstance().netError();//断网状态用户模拟
		}
		if(!CommonErrorHandler.getInstance().isRequestError(result)){
			try {
				info = new Gson().fromJson(result, S2CServiceResponseInfo.class);
				//双向插入消息到数据库
				LocalDialogInfo localDialogInfo = new LocalDialogInfo();
				localDialogInfo.setDid(String.valueOf(System.currentTimeMillis()));
				localDialogInfo.setType(LocalDialogInfo.TYPE_S2C);
				localDialogInfo.setServiceid(sid);
				localDialogInfo.setUid(UserInfo.resume().getPlatformid());
				// 设值响应结果
				localDialogInfo.setMsg(new Gson().toJson(info));
				localDialogInfo.save();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return info;
	}
	
	/**
	 * A typed text for service sid, sent like getRemoteResp.
	 */
	public S2CServiceResponseInfo getTextContentResp(String sid, String createtime, String msg){
		C2STextInfo info = new C2STextInfo();
		info.setServerId(sid);
		info.setCreatetime(createtime);
		// deviceId carries the platform id here, while the subscribe and click requests send the
		// phone as deviceid.
		info.setDeviceId(UserInfo.resume().getPlatformid());
		info.setMsg(msg);
		return getRemoteResp(info);
	}
	
	public String getMenuApiUrl(String sid){
		return getBaseApiUrl() + "/client/menu/info/" + sid;
	}
	
	//app接口地址
	public String getAppToRemoteUrl(){
		return getBaseApiUrl() + "/app/toremote";
	}
	
	public final String REQUEST_MSG = "msg"; // 请求消息
	/**
	 * App counterpart of getRemoteResp: posts the text http as msg for app aid, and records the
	 * reply with aid as its serviceid.
	 */
	public S2CServiceResponseInfo getAppToRemoteResp(String aid, String http){
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		String  result = null;
		S2CServiceResponseInfo info = null;
		map.put("aid", aid);
		map.put(REQUEST_MSG, http);
		if(HttpClientUtil.isNetworkAvailable(SystemContext.getInstance().getContext())){
			try {
				result = HttpClientUtil.downWithPostMethod(getAppToRemoteUrl(), map, UserInfo.resume().getHeaderMap());
			} catch (Exception e) {
			}
		}else{
			CommonErrorHandler.getInstance().netError();//断网状态用户模拟
		}
		if(!CommonErrorHandler.getInstance().isRequestError(result)){
			try {
				info = new Gson().fromJson(result, S2CServiceResponseInfo.class);
				//双向插入消息到数据库
				LocalDialogInfo localDialogInfo = new LocalDialogInfo();
				localDialogInfo.setDid(String.valueOf(System.currentTimeMillis()));
				localDialogInfo.setType(LocalDialogInfo.TYPE_S2C);
				localDialogInfo.setServiceid(aid);
				localDialogInfo.setUid(UserInfo.resume().getPlatformid());
				// 设值响应结果
				localDialogInfo.setMsg(new Gson().toJson(info));
				localDialogInfo.save();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return info;
		
	}
	
	//app获取自定义的描述
	public String getAppToRemoteCusUrl(){
		return getBaseApiUrl() + "/app/toremotecustom";
	};
	/**
	 * Like getServiceRemoteSelfdDefDesp, it returns the raw text with no error check or parsing.
	 */
	public String getAppRemoteSelfdDefDesp(String aid, String msg){
		String result = null;
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("aid", aid);
		map.put(REQUEST_MSG, msg);
		if(HttpClientUtil.isNetworkAvailable(SystemContext.getInstance().getContext())){
			try {
				result = HttpClientUtil.downWithPostMethod(getAppToRemoteCusUrl(), map, UserInfo.resume().getHeaderMap());
			} catch (Exception e) {
			}
		}else{
			CommonErrorHandler.getInstance().netError();//断网状态用户模拟
		}
		return result;
	}
	
	//app获取活动菜单等接口
	public String getAppSubscribeUrl(){
		return getBaseApiUrl() + "/app/toremoteevent";
	};
	/**
	 * Posts sid under the key aid. Unlike the client-side subscribe, the parsed reply is not
	 * recorded locally.
	 */
	public S2CServiceResponseInfo getAppSubscribeEventResp(String sid){
		S2CServiceResponseInfo info = null;
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		String eventType = "subscribe";
		String result = null;
		map.put("aid", sid);
		map.put("event", eventType);
		if(UserInfo.resume().getPhone() != null){
			map.put("deviceid", UserInfo.resume().getPhone());
		}
		if(HttpClientUtil.isNetworkAvailable(SystemContext.getInstance().getContext())){
			try {
				result = HttpClientUtil.downWithPostMethod(getAppSubscribeUrl(), map, UserInfo.resume().getHeaderMap());
			} catch (Exception e) {
			}
		}else{
			CommonErrorHandler.getInstance().netError();//断网状态用户模拟
		}
		if(!CommonErrorHandler.getInstance().isRequestError(result)){
			try {
				info = new Gson().fromJson(result, S2CServiceResponseInfo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return info;
	}
	//获取活动菜单等接口
	public String getAppMenuClickUrl(){
		return getBaseApiUrl() + "/app/menu/click";
	};
	/**
	 * Sends only aid and key, with no createtime or deviceid; the reply is parsed but not
	 * recorded.
	 */
	public S2CServiceResponseInfo getAppMenuClickResp(String aid, String key){
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		String result = null;
		S2CServiceResponseInfo info = null;
		map.put("aid", aid);
		map.put(REQUEST_KEY, key);
		if(HttpClientUtil.isNetworkAvailable(SystemContext.getInstance().getContext())){
			try {
				result = HttpClientUtil.downWithPostMethod(getAppMenuClickUrl(), map, UserInfo.resume().getHeaderMap());
			} catch (Exception e) {
			}
		}else{
			CommonErrorHandler.getInstance().netError();//断网状态用户模拟
		}
		if(!CommonErrorHandler.getInstance().isRequestError(result)){
			try {
				info = new Gson().fromJson(result, S2CServiceResponseInfo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return info;
	}
	
	public String getAppMenuViewUrl(){
		return getBaseApiUrl() + "/app/menu/view";
	}
	
	/**
	 * Posts the menu entry url for app sid; the parsed reply is not recorded.
	 */
	public S2CServiceResponseInfo getAppMenuClickViewResp(String sid, String url){
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		String result = null;
		S2CServiceResponseInfo info = null;
		map.put("aid", sid);
		map.put("url", url);
		if(HttpClientUtil.isNetworkAvailable(SystemContext.getInstance().getContext())){
			try {
				result = HttpClientUtil.downWithPostMethod(getAppMenuViewUrl(), map, UserInfo.resume().getHeaderMap());
			} catch (Exception e) {
			}
		}else{
			CommonErrorHandler.getInstance().netError();//断网状态用户模拟
		}
		if(!CommonErrorHandler.getInstance().isRequestError(result)){
			try {
				info = new Gson().fromJson(result, S2CServiceResponseInfo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return info;
	}
	/**
	 * Uses GET with a null parameter map, so uid travels only in the path. The reply is decoded
	 * and parsed like in getMenuButton.
	 */
	public S2CMenu getAppMenuInfo(String uid){
		S2CMenu menu = null;
		String result = null;
		if(HttpClientUtil.isNetworkAvailable(SystemContext.getInstance().getContext())){
			try {
				result = HttpClientUtil.downWithGetMethod(getAppMenuInfoUrl(uid), null, UserInfo.resume().getHeaderMap());
			} catch (Exception e) {
			}
		}else{
			CommonErrorHandler.getInstance().netError();//断网状态用户模拟
		}
		if(!CommonErrorHandler.getInstance().isRequestError(result)){
			try {
				result = URLDecoder.decode(result,"UTF-8");
				menu = new Gson().fromJson(result, S2CMenu.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return menu;
	}
	
	public String getAppMenuInfoUrl(String uid){
		return getBaseApiUrl() + "/app/menu/info/" + uid;
	}
	//平台查询用户信息
	public final String REQUEST_CHANNELID = "channelid"; // 第三方id
	public final String REQUEST_EVENT = "event"; // 事件类型
	public final String REQUEST_UID = "uid"; // 获取当前用户信息的uid
	public String getPlatformUserInfoUrl(){
		return getBaseApiUrl() + "/login/client/regbychannel";
	};
	/**
	 * Posts channelid and uid with null headers, unlike every other request here, which sends
	 * UserInfo.resume().getHeaderMap(). The reply is URL-decoded and parsed into a new UserInfo
	 * that this method does not store.
	 */
	public UserInfo getPlatformUserInfo(String channelId, String uid){
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		String result = null;
		UserInfo info = null;
		map.put(REQUEST_CHANNELID, channelId);
		map.put(REQUEST_UID, uid);
		if(HttpClientUtil.isNetworkAvailable(SystemContext.getInstance().getContext())){
			try {
				result = HttpClientUtil.downWithPostMethod(getPlatformUserInfoUrl(), map, null);
			} catch (Exception e) {
			}
		}else{
			CommonErrorHandler.getInstance().netError();//断网状态用户模拟
		}
		if(!CommonErrorHandler.getInstance().isRequestError(result)){
			try {
				result = URLDecoder.decode(result,"UTF-8");
				info = new Gson().fromJson(result, UserInfo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return info;
	}
	
	public final String REQUEST_KEYWORD = "keyword"; // 请求群组关键词
	// 群组广播回复接口
	public String getServiceRemoteBroadcastRespUrl(){
		return getBaseApiUrl() + "/client/toremotebroadcast";
	};
	/**
	 * Holds the last did handed out, shared by all callers of nextDid in the process.
	 */
	private static long lastDid = 0;
	/**
	 * Returns the clock in milliseconds unless that would not exceed the previous value. Example:
	 * two calls in millisecond 1000 give 1000, then max(1000, 1001) = 1001; a third call at clock
	 * 1001 gives 1002.
	 */
	private static synchronized String nextDid(){
		lastDid = Math.max(System.currentTimeMillis(), lastDid + 1);
		return String.valueOf(lastDid);
	}
	/**
	 * Posts keyword and the prepared JSON text as msg to the broadcast endpoint. It then records
	 * one s2c LocalDialogInfo for each entry in the reply's responses, each under that entry's own
	 * service id.
	 */
	public GroupResponseInfo getServiceRemoteBroadcastResp(String keyword, String json){
		GroupResponseInfo info = null;
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put(REQUEST_KEYWORD, keyword);
		map.put(REQUEST_MSG, json);
		String result = null;
		if(HttpClientUtil.isNetworkAvailable(SystemContext.getInstance().getContext())){
			try {
				result = HttpClientUtil.downWithPostMethod(getServiceRemoteBroadcastRespUrl(), map, UserInfo.resume().getHeaderMap());
			} catch (Exception e) {
			}
		}else{
			CommonErrorHandler.getInstance().netError();//断网状态用户模拟
		}
		if(!CommonErrorHandler.getInstance().isRequestError(result)){
			try {
			    info = new Gson().fromJson(result, GroupResponseInfo.class);
				// info is assigned before the loop, so if one entry throws, the entries before it
				// stay recorded, later ones are skipped, and info is still returned.
				if(info.getResponses() != null){
					List<GroupResponseDetailInfo> li = info.getResponses();
					for(int x = 0;x < li.size();x ++){
						GroupResponseDetailInfo _info = li.get(x);
						//双向插入消息到数据库
						LocalDialogInfo localDialogInfo = new LocalDialogInfo();
						// Each entry takes the next time-based did, which always differs from
						// the one given before it.
						localDialogInfo.setDid(nextDid());
						localDialogInfo.setType(LocalDialogInfo.TYPE_S2C);
						// The serviceid comes from the entry's service, so one broadcast can add
						// rows to several chats.
						localDialogInfo.setServiceid(_info.getService().getsId());
						localDialogInfo.setUid(UserInfo.resume().getPlatformid());
						// 设值响应结果
						localDialogInfo.setMsg(new Gson().toJson(_info.getResponse()));
						localDialogInfo.save();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return info;
	}
}
