package com.belvalin.eshimin.car.service;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.adapter.android.shsmy.config.AppConfig;

import mobile.wonders.wdyun.handler.CommonErrorHandler;
import com.belvalin.eshimin.car.meta.RealTimeTrafficInfo;
import com.belvalin.eshimin.car.meta.RoadSegment;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.utils.ApiHttpUtil;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Fetches real-time traffic pictures and info for road segments from the server and turns each XML
 * reply into a RealTimeTrafficInfo. getRealTiemTraffic loops over the segments and calls
 * getRealTiemTrafficItem for each one. That call goes through getTrafficInfo, which builds the URL
 * from the segment code, checks the network and sends a GET through ApiHttpUtil. parseXML then
 * turns the reply into an object, or into null when it has no image data. Network and request
 * failures go to CommonErrorHandler and come back as null. The shared instance also keeps a fixed,
 * ordered map of segment codes to display names.
 */
public class RealTimeTrafficService {

	private static RealTimeTrafficService instance;
	/**
	 * Ends with an empty picId parameter, so getTrafficInfo only appends the segment code.
	 */
	private static String url=AppConfig.serverUrl + "/TIESBWeb/itsdpss/its.img?clientId=YOUR_CLIENT_ID&picId=";
	
	/**
	 * Keys are segment codes and values are display names. LinkedHashMap keeps the order in which
	 * the constructor puts them.
	 */
	public LinkedHashMap<String, String> roadSegmentMap = new LinkedHashMap<String, String>();
	
	private RealTimeTrafficService() {
		roadSegmentMap.put("102_0050_M", "城市快速路概览图");
		roadSegmentMap.put("101_0050_M", "高速公路概览图");
		roadSegmentMap.put("202_0070_M", "内环高架东北段");
		roadSegmentMap.put("202_0071_M", "内环高架东南段");
		roadSegmentMap.put("202_0072_M", "内环高架西南段");
		roadSegmentMap.put("202_0073_M", "内环高架西北段");
		roadSegmentMap.put("202_0074_M", "中环路南段");
		roadSegmentMap.put("202_0075_M", "中环路西南段");
		roadSegmentMap.put("202_0076_M", "中环路西北段");
		roadSegmentMap.put("202_0077_M", "中环路北段");
		roadSegmentMap.put("202_0078_M", "外环线西北段");
		roadSegmentMap.put("202_0079_M", "外环线东北段");
		roadSegmentMap.put("202_0080_M", "外环线东段");
		roadSegmentMap.put("202_0081_M", "外环线东南段");
		roadSegmentMap.put("202_0082_M", "外环线西南段");
		roadSegmentMap.put("202_0083_M", "外环线西段");
		roadSegmentMap.put("202_0084_M", "南北高架南延伸段");
		roadSegmentMap.put("202_0085_M", "南北高架");
		roadSegmentMap.put("202_0086_M", "南北高架北延伸段");
		roadSegmentMap.put("202_0087_M", "沪闵高架");
		roadSegmentMap.put("202_0088_M", "五洲大道");
		roadSegmentMap.put("202_0089_M", "延安高架");
		roadSegmentMap.put("202_0090_M", "逸仙高架");
	}
	
	/**
	 * Creates the instance on the first call and returns that same object on later calls.
	 */
	public static RealTimeTrafficService getInstance() {
		if (instance == null) {
			instance = new RealTimeTrafficService();
		}

		return instance;
	}
	
	/**
	 * 解析xml流
	 * @param body	　xml format string
	 * @param code	road segment code stored in the result
	 */
	private RealTimeTrafficInfo parseXML(String body, String code) {

		RealTimeTrafficInfo rti = null;
		if (body != null) {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Turns off external entity and external DTD loading wherever this parser supports
			// those features; disableFeature ignores any it does not.
			disableFeature(dbf, "http://xml.org/sax/features/external-general-entities");
			disableFeature(dbf, "http://xml.org/sax/features/external-parameter-entities");
			disableFeature(dbf, "http://apache.org/xml/features/nonvalidating/load-external-dtd");
			DocumentBuilder db;
			try {
				db = dbf.newDocumentBuilder();
				InputSource is = new InputSource();
				is.setCharacterStream(new StringReader(body)); 
				Document documentresult = db.parse(is);
				
				String strreleasetime = null;
				try {
					// releasetime is optional: when the element is missing, item(0) returns null,
					// the call throws, and the value stays null.
					strreleasetime = documentresult.getElementsByTagName("releasetime").item(0).getTextContent();
				} catch (Exception ex) {
					//do nothing
				}
				// These three elements are read unguarded. A missing one throws a
				// NullPointerException that none of the catches below handle, so it reaches
				// getTrafficInfo, which reports a request error.
				String strinfo = documentresult.getElementsByTagName("info").item(0).getTextContent();
				String strimagesize = documentresult.getElementsByTagName("imagesize").item(0).getTextContent();
				String strimagedata = documentresult.getElementsByTagName("imagedata").item(0).getTextContent();
				// A result is built only when imagedata has non-blank text; otherwise the method
				// returns null even though the parse succeeded.
				if (strimagedata != null && !strimagedata.trim().equalsIgnoreCase("")) {
					rti = new RealTimeTrafficInfo();
					rti.setImagedata(strimagedata);
					rti.setImagesize(strimagesize);
					rti.setInfo(strinfo);
					rti.setReleasetime(strreleasetime);
					rti.setCode(code);
				}
			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return rti;
	}
	
	private static void disableFeature(DocumentBuilderFactory dbf, String feature) {
		try {
			dbf.setFeature(feature, false);
		} catch (ParserConfigurationException e) {
			// feature not recognised by this parser implementation
		}
	}
	
	/**
	 * Reads the traffic info of each segment in the list.
	 * @param roadSegment 
	 * @return the infos found, or null if the list is null
	 */
	public ArrayList<RealTimeTrafficInfo> getRealTiemTraffic(ArrayList<RoadSegment> roadSegment) {
		// A null list returns null, but an empty list returns an empty result. Segments with no
		// info are skipped, so indexes need not match the input: three segments where the middle
		// fetch fails give a list of two.
		ArrayList<RealTimeTrafficInfo> rtiList = new ArrayList<RealTimeTrafficInfo>();
		
		if(roadSegment == null)
			return null;
		
		for(int i=0; i<roadSegment.size(); i++) {
			RealTimeTrafficInfo rti = getRealTiemTrafficItem(roadSegment.get(i));
			if(rti != null) {
				rtiList.add(rti);
			}
		}
		
		return rtiList;
	}
	
	/**
	 * Read XML from a road segment.
	 * @param roadSegment
	 */
	public RealTimeTrafficInfo getRealTiemTrafficItem(RoadSegment roadSegment) {
		if(roadSegment==null)
			return null;
		// The segment is updated only on success, so a failed fetch leaves its earlier rtInfo and
		// timestamp in place.
		RealTimeTrafficInfo rti = getTrafficInfo(roadSegment.getId());
		if(rti != null) {
			roadSegment.setCurrentTimeMills(System.currentTimeMillis());
			roadSegment.setRtInfo(rti);
		}
		return rti;
	}
	
	/**
	 *	Read XML for a road segment code. 
	 */
	public RealTimeTrafficInfo getTrafficInfo(String code) {
		RealTimeTrafficInfo ret = null;
		LinkedHashMap<String, String> param = new LinkedHashMap<String, String>();
		// For example, code 202_0085_M gives the base URL followed by picId=202_0085_M.
		String url = RealTimeTrafficService.url+code;
		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager
				.getInstance().getContext())) {
			try {
				// Resets the cookie field shared through ApiHttpUtil before every request.
				ApiHttpUtil.cookie = "";
				ret = parseXML(ApiHttpUtil.getString(url, param, null), code);
			} catch(Exception ex) {
				// Any exception from the request or from parseXML is reported as a request error,
				// and null is returned.
				CommonErrorHandler.getInstance().requestError();
			}
		} else {
			// With no network, no request is made; netError is reported and null is returned.
			CommonErrorHandler.getInstance().netError();
		}
		return ret;
	}
}
