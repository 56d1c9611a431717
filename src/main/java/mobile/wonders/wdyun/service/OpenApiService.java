/*
 * Builds URLs for the channel client endpoints and fetches app lists, service lists, service types
 * and single app or service details from them. One shared instance holds the channel id and app
 * key, and getInstance turns them into the header map that every fetch sends. Each fetch method
 * builds its URL with one of the URL helpers and sends a GET only when the network is reported
 * available. It then URL-decodes the body as UTF-8 and parses it with Gson. A failed check,
 * download or parse leaves the result null, so callers must handle a null return.
 */
package mobile.wonders.wdyun.service;

import com.google.gson.Gson;
import com.belvalin.wonserver.po.DB.DBAppInfo;
import com.belvalin.wonserver.po.DB.DBServiceInfo;
import com.belvalin.wonserver.po.S2C.client.S2CAppDetailInfo;
import com.belvalin.wonserver.po.S2C.client.S2CAppListInfo;
import com.belvalin.wonserver.po.S2C.client.S2CServiceDetailInfo;
import com.belvalin.wonserver.po.S2C.client.S2CServiceListInfo;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.LinkedHashMap;

import mobile.wonders.wdyun.config.APIConfig;
import mobile.wonders.wdyun.context.SystemContext;
import mobile.wonders.wdyun.handler.CommonErrorHandler;
import mobile.wonders.wdyun.po.ServiceTypeInfo;
import mobile.wonders.wdyun.util.HttpClientUtil;

public class OpenApiService {
	public static final String REQUEST_APPKEY ="appkey";
	public static final String REQUEST_CHANNELID = "channelid";
	/**
	 * Set only by getInstance. The fetch methods read instance.headerMap rather than their own
	 * field, which is the same object because the constructor is private.
	 */
	public static OpenApiService instance;
	private String mChannelid;
	private String mAppkey;
	// 网络请求header
	private LinkedHashMap<String, String> headerMap;
	private OpenApiService(){
		
	}
	/**
	 * Every call, not only the first, overwrites the channel id and app key, so later requests
	 * made through any reference use the latest caller's values. The map is cleared before the two
	 * puts, so exactly channelid and appkey are sent, in that order.
	 */
	public static OpenApiService getInstance(String channelId,String appkey){
		if(instance == null){
			instance = new OpenApiService();
			instance.headerMap = new LinkedHashMap<String, String>();
		}
		instance.mChannelid = channelId;
		instance.mAppkey = appkey;
		instance.headerMap.clear();
		instance.headerMap.put(REQUEST_CHANNELID, instance.mChannelid);
		instance.headerMap.put(REQUEST_APPKEY, instance.mAppkey);
		return instance;
	}
	
	public final String REQUEST_SID = "sid";
	public final String REQUEST_KEY = "key";
	public final String REQUEST_DEVICEID = "deviceid";
	public final String REQUEST_KEYWORD = "keyword";
	public final String REQUEST_EVENT = "event"; 
	public final String REQUEST_UID = "uid";
	public final String REQUEST_APPTYPE = "apptype"; 
	
	
	public String getBaseApiUrl(){
		return APIConfig.BASE_DATA_URL;
	}	
	/**
	 * 获取单条服务的UrlAPI
	 * @param key
	 * @param channelId
	 * @param appkey
	 * @return
	 */
	public String getByAppkeyUrl(String key,String channelId,String appkey){
		// The path order is appkey, channelId, key. For example, key s1, channel c1 and appkey a1
		// give .../servicedetailbyappkey/a1/c1/s1.
		return getBaseApiUrl()+"/channel/client/servicedetailbyappkey"+"/"+appkey+"/"+channelId+"/"+key;
	}
	/**
	 * 获取单条应用程序的UrlAPI
	 * @param key
	 * @param channelId
	 * @param appkey
	 * @return
	 */
	public String getSingleAppInfoUrl(String key,String channelId,String appkey){
		// The path order here is key, channelId, appkey, the reverse of getByAppkeyUrl.
		return getBaseApiUrl()+"/channel/client/appdetailbyappkey"+"/"+key+"/"+channelId+"/"+appkey;
	}
	/**
	 * 获取按关键字搜索的URLAPI
	 * @param key
	 * @return
	 */
	public String getListByKeyUrl(String key){
		
		String url=null;
		// A null key, or the literal text null in any case with surrounding spaces ignored, yields
		// the bare path ending in a slash.
		if((key!=null)&&(!key.trim().equalsIgnoreCase("null"))){
			try {
				// The key is encoded twice, so the output of the first pass is encoded again: a
				// space becomes + and then %2B, and a byte written as %E4 becomes %25E4.
				key= URLEncoder.encode(key, "utf-8");
				key= URLEncoder.encode(key, "utf-8");				
			} catch (Exception e) {

			}
			url=getBaseApiUrl()+"/channel/client/servicelistbykey"+"/"+key;
		}else{
			url=getBaseApiUrl()+"/channel/client/servicelistbykey"+"/";
		}
		return url;
	}
	
	/**
	 * 获取请求服务的URL API
	 * @param stype
	 * @param pno
	 * @param psize
	 * @return
	 */
	public String getServiceListApiUrl(String stype,String pno,String psize){
		
		String url = null;
		url = getBaseApiUrl()+"/channel/client/servicelist";
		// Without a usable stype, pno and psize are dropped and the URL is just .../servicelist.
		// With stype 3, pno 1 and psize 10 it is .../servicelist/3/1/10.
		if(stype!=null&&(!stype.trim().equalsIgnoreCase("null"))){
			
			url += "/"+stype+"/"+pno+"/"+psize;
			
		}
		return url;
	}
	/**
	 * 获取按关键字搜索App的URLAPI
	 * @param key
	 * @return
	 */
	public String getAppListByKeyUrl(String key){
		
		String url=null;
		// Same null handling and double encoding as getListByKeyUrl, applied to the applistbykey
		// path.
		if((key!=null)&&(!key.trim().equalsIgnoreCase("null"))){
			try {
				key= URLEncoder.encode(key, "utf-8");
				key= URLEncoder.encode(key, "utf-8");				
			} catch (Exception e) {

			}
			url=getBaseApiUrl()+"/channel/client/applistbykey"+"/"+key;
		}else{
			url=getBaseApiUrl()+"/channel/client/applistbykey"+"/";
		}
		return url;
	}
	/**
	 * 获取APP请求的URL API
	 * @param cId
	 * @param pno
	 * @param psize
	 * @return
	 */
	public String getAppListApiUrl(String cId,String pno,String psize){
		
		String url = null;
		url = getBaseApiUrl()+"/channel/client/applist";
		// The arguments are concatenated with no checks, so a null one appears as the text null in
		// the path.
		url += "/"+cId+"/"+pno+"/"+psize;
		return url;
	}
	/**
	 * 根据条件获取应用程序列表
	 * @param cId
	 * @param pno
	 * @param psize
	 * @return
	 */
	public S2CAppListInfo getAppList(String cId,String pno,String psize){
		
		S2CAppListInfo result = null;
		String jsonstr = null;
		String url = getAppListApiUrl(cId, pno, psize);
		// When offline, the download is skipped, netError is signalled and jsonstr stays null. A
		// download exception also leaves it null. In either case the value still goes through
		// isRequestError below.
		if(HttpClientUtil.isNetworkAvailable(SystemContext.getInstance().getContext())){
			
			try {
				jsonstr = HttpClientUtil.downWithGetMethod(url, null,instance.headerMap);
			} catch (Exception e) {
				
			}
		}else{
			CommonErrorHandler.getInstance().netError();
		}
		if(!CommonErrorHandler.getInstance().isRequestError(jsonstr)){
			try {				
				// The body is URL-decoded before parsing, which also turns any + in it into a
				// space. If a null body reaches this point, decode throws and the catch leaves
				// result null.
				String Utf8jsonstr = URLDecoder.decode(jsonstr,"UTF-8");
				Gson gson = new Gson();
				result = gson.fromJson(Utf8jsonstr, S2CAppListInfo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	/**
	 * 根据条件获取应用程序列表
	 * @param skey
	 * @return
	 */
	public S2CAppListInfo getAppListByKey(String skey){
		
		// Same flow as getAppList; only the URL differs.
		S2CAppListInfo result = null;
		String jsonstr = null;
		String url = getAppListByKeyUrl(skey);
		if(HttpClientUtil.isNetworkAvailable(SystemContext.getInstance().getContext())){
			
			try {
				jsonstr = HttpClientUtil.downWithGetMethod(url, null,instance.headerMap);
			} catch (Exception e) {
				
			}
		}else{
			CommonErrorHandler.getInstance().netError();
		}
		if(!CommonErrorHandler.getInstance().isRequestError(jsonstr)){
			try {				
				String Utf8jsonstr = URLDecoder.decode(jsonstr,"UTF-8");
				Gson gson = new Gson();
				result = gson.fromJson(Utf8jsonstr, S2CAppListInfo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * 获取服务类型列表的URLAPI
	 * @param cId
	 * @return
	 */
	public String getTypeListUrl(String cId){
		String url=null;
		// A null cId or the text null selects the typelist path with no channel segment.
		if((cId!=null)&&(!cId.trim().equalsIgnoreCase("null"))){
			
			url=getBaseApiUrl()+"/channel/client/typelist"+"/"+cId;
		}else{
			url=getBaseApiUrl()+"/channel/client/typelist";
		}
		return url;
	}
	
	/**
	 * 获取应用详细信息
	 * @param cId
	 * @param sapp
	 * @param skey
	 * @return
	 */
	public DBAppInfo getAppDetailedInfo(String cId,String sapp,String skey){
		
		DBAppInfo dbai = null;
		// A null, blank or any-case all value is normalised to all.
		if((sapp==null)||(sapp.trim().equalsIgnoreCase("")) || (sapp.trim().equalsIgnoreCase("all"))){
			sapp = "all";
		}
		String jsonstr = null;
		if(HttpClientUtil.isNetworkAvailable(SystemContext.getInstance().getContext())){
			
			try {
				// The arguments go into getSingleAppInfoUrl in the order cId, sapp, skey,
				// producing .../appdetailbyappkey/cId/sapp/skey.
				jsonstr = HttpClientUtil.downWithGetMethod(getSingleAppInfoUrl(cId,sapp,skey), null,instance.headerMap);
			} catch (Exception e) {
				
			}
		}else{
			CommonErrorHandler.getInstance().netError();
		}
		if(!CommonErrorHandler.getInstance().isRequestError(jsonstr)){
			try {
				
				String Utf8jsonstr = URLDecoder.decode(jsonstr,"UTF-8");
				Gson gson = new Gson();
				// Only the nested app object is returned, so a response that parses but carries no
				// app yields null.
				S2CAppDetailInfo asi = gson.fromJson(Utf8jsonstr, S2CAppDetailInfo.class);
				//判断AppDetailInfo是否合法
				if((asi!=null)&&(asi.getApp()!=null)){
					dbai = asi.getApp();
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return dbai;
	}
	
	/**
	 * 获取服务类型列表
	 * @param cId
	 * @return
	 */
	public ServiceTypeInfo getServiceTypeList(String cId){
		
		ServiceTypeInfo stlist = null;
		
		String jsonstr = null;
		
		if(HttpClientUtil.isNetworkAvailable(SystemContext.getInstance().getContext())){
			
			try {
				// Same fetch, decode and parse flow as getAppList, against the typelist URL.
				jsonstr = HttpClientUtil.downWithGetMethod(getTypeListUrl(cId), null,instance.headerMap);
			} catch (Exception e) {
				
			}
		}else{
			CommonErrorHandler.getInstance().netError();
		}
		if(!CommonErrorHandler.getInstance().isRequestError(jsonstr)){
			try {
				
				String Utf8jsonstr = URLDecoder.decode(jsonstr,"UTF-8");
				Gson gson = new Gson();
				stlist = gson.fromJson(Utf8jsonstr, ServiceTypeInfo.class);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return stlist;
	}
	
	/**
	 * 按关键字获取服务列表
	 * @param key
	 * @return
	 */
	public S2CServiceListInfo getServiceListByKey(String key){
		
		S2CServiceListInfo result = null;
		String jsonstr = null;
		// Same as getAppListByKey, but parses a service list from the servicelistbykey URL.
		String url = getListByKeyUrl(key);
		if(HttpClientUtil.isNetworkAvailable(SystemContext.getInstance().getContext())){
			
			try {
				jsonstr = HttpClientUtil.downWithGetMethod(url, null,instance.headerMap);
			} catch (Exception e) {
				
			}
		}else{
			CommonErrorHandler.getInstance().netError();
		}
		if(!CommonErrorHandler.getInstance().isRequestError(jsonstr)){
			try {				
				String Utf8jsonstr = URLDecoder.decode(jsonstr,"UTF-8");
				Gson gson = new Gson();
				result = gson.fromJson(Utf8jsonstr, S2CServiceListInfo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * 根据服务类型分页获取服务列表
	 * 
	 * @param stype
	 * @param pno
	 * @param psize
	 * @return
	 */
	public S2CServiceListInfo getServiceList(String stype,String pno,String psize){
		
		S2CServiceListInfo result = null;
		String jsonstr = null;
		LinkedHashMap<String,String> rparms = new LinkedHashMap<String, String>();
		rparms.put("servicetype", stype);
		rparms.put("pageno", pno);
		rparms.put("pagesize", psize);
		// getServiceListApiUrl drops pno and psize when stype is null or the text null.
		String url = getServiceListApiUrl(stype, pno, psize);
		if(HttpClientUtil.isNetworkAvailable(SystemContext.getInstance().getContext())){
			
			try {
				jsonstr = HttpClientUtil.downWithGetMethod(url, null,instance.headerMap);
			} catch (Exception e) {
				
			}
		}else{
			CommonErrorHandler.getInstance().netError();
		}
		if(!CommonErrorHandler.getInstance().isRequestError(jsonstr)){
			try {				
				String Utf8jsonstr = URLDecoder.decode(jsonstr,"UTF-8");
				Gson gson = new Gson();
				result = gson.fromJson(Utf8jsonstr, S2CServiceListInfo.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * 根据服务KEY获取服务详细信息
	 * @param key
	 * @param channelId
	 * @param appkey
	 * @return
	 */
	public DBServiceInfo getSingleInfoByAppkey(String key,String channelId,String appkey){
		
		S2CServiceDetailInfo result = null;
		String jsonstr = null;
		// Same all normalisation as getAppDetailedInfo, applied to channelId here.
		if((channelId==null)||(channelId.trim().equalsIgnoreCase("")) || (channelId.trim().equalsIgnoreCase("all"))){
			channelId = "all";
		}
		if(HttpClientUtil.isNetworkAvailable(SystemContext.getInstance().getContext())){
			
			try {
				jsonstr = HttpClientUtil.downWithGetMethod(getByAppkeyUrl(key,channelId,appkey), null,instance.headerMap);
			} catch (Exception e) {
				
			}
		}else{
			CommonErrorHandler.getInstance().netError();
		}
		if(!CommonErrorHandler.getInstance().isRequestError(jsonstr)){
			try {
				
				String Utf8jsonstr = URLDecoder.decode(jsonstr,"UTF-8");
				Gson gson = new Gson();
				result = gson.fromJson(Utf8jsonstr, S2CServiceDetailInfo.class);
				//判断ServiceDetailInfo是否合法
				if((result!=null)&&(result.getService()!=null)){
					// Returns the nested service directly. Every other path, including a parsed
					// response with no service, falls through to null.
					return result.getService();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
			return null;
	}
}
