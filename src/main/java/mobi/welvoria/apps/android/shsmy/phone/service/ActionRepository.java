/*
 * Loads four server datasets: interactions, actions, last answers and a survey. Each fetch method
 * runs a GET through ApiHttpUtil when the network is up and reads an envelope with "status" and
 * "data". On status "200" it converts the data with Gson, stores a re-serialised,
 * CacheCodec-encoded copy under its own key in the session cache preferences, and returns the
 * result. Each getCached method reads that key back, decodes it and deserialises it. A fetch
 * returns null when offline, on an empty response, on a non-200 status or on a parse failure, and
 * it leaves the cache untouched, so callers can fall back to the cached copy.
 */
package mobi.welvoria.apps.android.shsmy.phone.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.ActionQuestionInfo;
import mobi.welvoria.adapter.android.shsmy.po.InteractionActionInfo;
import mobi.welvoria.adapter.android.shsmy.po.InteractionInfo;
import mobi.welvoria.adapter.android.shsmy.po.SurveyInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.utils.CacheCodec;
import mobi.welvoria.apps.android.shsmy.phone.utils.ApiHttpUtil;

public class ActionRepository {
	public static ActionRepository instance;

	public ActionRepository() {
	}

	/**
	 * Null and empty strings pass through, so an absent key, which reads as "", makes the
	 * getCached methods return null.
	 */
	private String decryptCache(String source) {
		if (source != null && source.length() > 0) {
			return CacheCodec.decode(source);
		} else {
			return source;
		}
	}

	/**
	 * Created on the first call and reused afterwards.
	 */
	public static ActionRepository getInstance() {
		if (instance == null) {
			instance = new ActionRepository();
		}
		return instance;
	}

	/**
	 * Empty input is stored as-is and reads back as "nothing cached".
	 */
	private String encryptCache(String source) {
		if (source != null && source.length() > 0) {
			return CacheCodec.encode(source);
		} else {
			return source;
		}
	}

	public String getAppsUrl() {
		return AppConfig.serverUrl + "/api/rest/act/getapps";
	}

	/**
	 * Detail endpoints 1, 2 and 3 feed fetchActions, fetchLastAnswers and fetchSurvey
	 * respectively.
	 */
	public String getDetailUrl1() {
		return AppConfig.serverUrl + "/api/rest/act/detail/1";
	}

	public String getDetailUrl2() {
		return AppConfig.serverUrl + "/api/rest/act/detail/2";
	}

	public String getDetailUrl3() {
		return AppConfig.serverUrl + "/api/rest/act/detail/3";
	}

	/**
	 * Returns null when the preferences are missing or nothing is cached, and an empty list when
	 * the cached array is "[]".
	 */
	public List<InteractionInfo> getCachedInteractions() {
		List<InteractionInfo> lstInteractions = null;
		SharedPreferences sp = UserSessionManager.getInstance()
				.getCachePrefs();
		if (sp != null) {
			String listJson = decryptCache(sp.getString(
					"action_InteractionList", ""));
			if (listJson != null && listJson.length() > 0) {
				lstInteractions = new ArrayList<InteractionInfo>();
				// Gson errors are not caught here, so a cached value that does not decode to a
				// JSON array throws to the caller.
				InteractionInfo[] prs = (new Gson()).fromJson(listJson,
						InteractionInfo[].class);
				for (int i = 0; i < prs.length; i++) {
					lstInteractions.add(prs[i]);
				}
			}
		}
		return lstInteractions;
	}

	public List<InteractionInfo> fetchInteractions() {
		List<InteractionInfo> lstInteractions = null;
		String jsonString = null;
		LinkedHashMap lhm = new LinkedHashMap();
		Context ctx = UserSessionManager.getInstance().getContext();
		// When offline, jsonString stays null, so the method returns null without touching the
		// cache.
		if (ApiHttpUtil.isNetworkAvailable(ctx)) {
			try {
				jsonString = ApiHttpUtil.getString(getAppsUrl(), lhm, null);
			} catch (Exception ex) {
				ex.printStackTrace();
				jsonString = null;
			}
		}
		if (jsonString != null && jsonString.length() > 0) {
			try {
				JsonParser jp = new JsonParser();
				JsonElement ele = jp.parse(jsonString);
				// A top-level value that is not an object makes getAsJsonObject throw, and the
				// catch below handles it.
				JsonObject conobjs = ele.getAsJsonObject();
				if (conobjs != null && !conobjs.isJsonNull()) {
					// The status is read as a string, so both 200 and "200" match; a missing
					// "status" key throws and ends in the catch below.
					String status = conobjs.get("status").getAsString();
					if (status.equals("200")) {
						JsonArray objs = conobjs.get("data").getAsJsonArray();
						lstInteractions = new ArrayList<InteractionInfo>();
						for (int i = 0; i < objs.size(); i++) {
							ele = objs.get(i);
							JsonObject obj = ele.getAsJsonObject();
							lstInteractions.add((new Gson()).fromJson(
									obj.toString(), InteractionInfo.class));
						}
						// The cache holds Gson's rendering of the parsed objects, not the raw
						// server text, so fields that InteractionInfo does not declare are not
						// kept.
						jsonString = (new Gson()).toJson(lstInteractions);
						SharedPreferences sp = UserSessionManager.getInstance()
								.getCachePrefs();
						// Without cache preferences, the fresh list is still returned but not
						// saved.
						if (sp != null) {
							android.content.SharedPreferences.Editor ed = sp
									.edit();
							ed.putString("action_InteractionList",
									encryptCache(jsonString));
							ed.commit();
						}
					}
				}
			} catch (Exception ex) {
				// An exception partway through the data array leaves the entries parsed so far in
				// lstInteractions, which is returned without being cached.
				ex.printStackTrace();
			}
		}
		return lstInteractions;
	}

	public List<InteractionActionInfo> getCachedActions() {
		List<InteractionActionInfo> lstInteractions = null;
		SharedPreferences sp = UserSessionManager.getInstance()
				.getCachePrefs();
		if (sp != null) {
			// Same decode-and-deserialise path as getCachedInteractions, under the
			// "action_ActionList" key.
			String listJson = decryptCache(sp.getString("action_ActionList", ""));
			if (listJson != null && listJson.length() > 0) {
				lstInteractions = new ArrayList<InteractionActionInfo>();
				InteractionActionInfo[] prs = (new Gson()).fromJson(listJson,
						InteractionActionInfo[].class);
				for (int i = 0; i < prs.length; i++) {
					lstInteractions.add(prs[i]);
				}
			}
		}
		return lstInteractions;
	}

	/**
	 * Same request, parse and cache steps as fetchInteractions, against detail endpoint 1.
	 */
	public List<InteractionActionInfo> fetchActions() {
		List<InteractionActionInfo> lstInteractions = null;
		String jsonString = null;
		LinkedHashMap lhm = new LinkedHashMap();
		Context ctx = UserSessionManager.getInstance().getContext();
		if (ApiHttpUtil.isNetworkAvailable(ctx)) {
			try {
				jsonString = ApiHttpUtil.getString(getDetailUrl1(), lhm, null);
			} catch (Exception ex) {
				ex.printStackTrace();
				jsonString = null;
			}
		}
		if (jsonString != null && jsonString.length() > 0) {
			try {
				JsonParser jp = new JsonParser();
				JsonElement ele = jp.parse(jsonString);
				JsonObject conobjs = ele.getAsJsonObject();
				if (conobjs != null && !conobjs.isJsonNull()) {
					String status = conobjs.get("status").getAsString();
					if (status.equals("200")) {
						JsonArray objs = conobjs.get("data").getAsJsonArray();
						lstInteractions = new ArrayList<InteractionActionInfo>();
						for (int i = 0; i < objs.size(); i++) {
							ele = objs.get(i);
							JsonObject obj = ele.getAsJsonObject();
							lstInteractions.add((new Gson()).fromJson(
									obj.toString(), InteractionActionInfo.class));
						}
						jsonString = (new Gson()).toJson(lstInteractions);
						SharedPreferences sp = UserSessionManager.getInstance()
								.getCachePrefs();
						if (sp != null) {
							android.content.SharedPreferences.Editor ed = sp
									.edit();
							ed.putString("action_ActionList",
									encryptCache(jsonString));
							ed.commit();
						}
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return lstInteractions;
	}

	public List<ActionQuestionInfo> getCachedLastAnswers() {
		List<ActionQuestionInfo> lstInteractions = null;
		SharedPreferences sp = UserSessionManager.getInstance()
				.getCachePrefs();
		if (sp != null) {
			// Same pattern, under the "action_Last3AnswerList" key.
			String listJson = decryptCache(sp.getString("action_Last3AnswerList", ""));
			if (listJson != null && listJson.length() > 0) {
				lstInteractions = new ArrayList<ActionQuestionInfo>();
				ActionQuestionInfo[] prs = (new Gson()).fromJson(listJson,
						ActionQuestionInfo[].class);
				for (int i = 0; i < prs.length; i++) {
					lstInteractions.add(prs[i]);
				}
			}
		}
		return lstInteractions;
	}

	/**
	 * Same steps as fetchInteractions, against detail endpoint 2, caching under
	 * "action_Last3AnswerList".
	 */
	public List<ActionQuestionInfo> fetchLastAnswers() {
		List<ActionQuestionInfo> lstInteractions = null;
		String jsonString = null;
		LinkedHashMap lhm = new LinkedHashMap();
		Context ctx = UserSessionManager.getInstance().getContext();
		if (ApiHttpUtil.isNetworkAvailable(ctx)) {
			try {
				jsonString = ApiHttpUtil.getString(getDetailUrl2(), lhm, null);
			} catch (Exception ex) {
				ex.printStackTrace();
				jsonString = null;
			}
		}
		if (jsonString != null && jsonString.length() > 0) {
			try {
				JsonParser jp = new JsonParser();
				JsonElement ele = jp.parse(jsonString);
				JsonObject conobjs = ele.getAsJsonObject();
				if (conobjs != null && !conobjs.isJsonNull()) {
					String status = conobjs.get("status").getAsString();
					if (status.equals("200")) {
						JsonArray objs = conobjs.get("data").getAsJsonArray();
						lstInteractions = new ArrayList<ActionQuestionInfo>();
						for (int i = 0; i < objs.size(); i++) {
							ele = objs.get(i);
							JsonObject obj = ele.getAsJsonObject();
							lstInteractions.add((new Gson()).fromJson(
									obj.toString(), ActionQuestionInfo.class));
						}
						jsonString = (new Gson()).toJson(lstInteractions);
						SharedPreferences sp = UserSessionManager.getInstance()
								.getCachePrefs();
						if (sp != null) {
							android.content.SharedPreferences.Editor ed = sp
									.edit();
							ed.putString("action_Last3AnswerList",
									encryptCache(jsonString));
							ed.commit();
						}
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return lstInteractions;
	}
    
	/**
	 * Returns a single object, or null when nothing is cached.
	 */
	public SurveyInfo getCachedSurvey() {
		SurveyInfo sur = null;
		SharedPreferences sp = UserSessionManager.getInstance()
				.getCachePrefs();
		if (sp != null) {
			String entityJson = decryptCache(sp.getString("action_SurveyInfo", ""));
			if (entityJson != null && entityJson.length() > 0) {
				sur = (new Gson()).fromJson(entityJson, SurveyInfo.class);
			}
		}
		return sur;
	}

	public SurveyInfo fetchSurvey() {
		SurveyInfo sur = null;
		String jsonString = null;
		LinkedHashMap lhm = new LinkedHashMap();
		Context ctx = UserSessionManager.getInstance().getContext();
		if (ApiHttpUtil.isNetworkAvailable(ctx)) {
			try {
				jsonString = ApiHttpUtil.getString(getDetailUrl3(), lhm, null);
			} catch (Exception ex) {
				ex.printStackTrace();
				jsonString = null;
			}
		}
		if (jsonString != null && jsonString.length() > 0) {
			try {
				JsonParser jp = new JsonParser();
				JsonElement ele = jp.parse(jsonString);
				JsonObject conobjs = ele.getAsJsonObject();
				if (conobjs != null && !conobjs.isJsonNull()) {
					String status = conobjs.get("status").getAsString();
					if (status.equals("200")) {
						JsonArray objs = conobjs.get("data").getAsJsonArray();
						// Only the first data element is used: for data [s1, s2], only s1 is
						// returned and cached, while an empty array returns null and leaves the
						// cache unchanged.
						if (objs != null && objs.size() > 0) {
							ele = objs.get(0);
							JsonObject obj = ele.getAsJsonObject();
							sur = (new Gson()).fromJson(obj.toString(),
									SurveyInfo.class);
							jsonString = (new Gson()).toJson(sur);
							SharedPreferences sp = UserSessionManager
									.getInstance().getCachePrefs();
							if (sp != null) {
								android.content.SharedPreferences.Editor ed = sp
										.edit();
								ed.putString("action_SurveyInfo",
										encryptCache(jsonString));
								ed.commit();
							}
						}
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return sur;
	}
}
