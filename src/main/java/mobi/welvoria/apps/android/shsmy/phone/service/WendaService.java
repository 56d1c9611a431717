/*
 * Client-side service for a question-and-answer feature: it builds endpoint URLs from
 * AppConfig.serverUrl, sends form or query parameters through ApiHttpUtil, and turns the JSON
 * replies into either result objects or user-facing Chinese status messages. Write actions (ask,
 * answer, close, set best, delete) need the user from UserSessionManager.loadUserInfo and return a
 * message string. Read actions return parsed objects or null. Question lists, the user summary,
 * the user's own questions and answers, and the question types are also stored in
 * SharedPreferences through CacheCodec, so the getCached methods can show data before a fresh
 * fetch. Every network call first checks ApiHttpUtil.isNetworkAvailable; with no network, the
 * reply stays null and the failure path runs.
 */
package mobi.welvoria.apps.android.shsmy.phone.service;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.MineAnsResult;
import mobi.welvoria.adapter.android.shsmy.po.MineQueAnsResult;
import mobi.welvoria.adapter.android.shsmy.po.QueAnsInfoResult;
import mobi.welvoria.adapter.android.shsmy.po.QueInfoAndAnsListResult;
import mobi.welvoria.adapter.android.shsmy.po.QuestionResult;
import mobi.welvoria.adapter.android.shsmy.po.QuestionTypeInfo;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo4AnsAndQue;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.utils.CacheCodec;
import mobi.welvoria.apps.android.shsmy.phone.utils.ApiHttpUtil;

public class WendaService {

	/**
	 * Each URL builder reads the static AppConfig.serverUrl when it is called and appends a fixed
	 * path, so a changed server URL applies to the next request.
	 */
	public String answerUrl(){
		return AppConfig.serverUrl + "/wenda/wenda/answer";
	}
	
	public String askUrl(){
		return AppConfig.serverUrl + "/wenda/wenda/ask";
	}
	
	public String closeQuestionUrl(){
		return AppConfig.serverUrl + "/wenda/wenda/user/close";
	}
	
	public String deleteQuestionUrl(){
		return AppConfig.serverUrl + "/wenda/wenda/delete/question";
	}
	
	public String deleteAnswerUrl(){
		return AppConfig.serverUrl + "/wenda/wenda/delete/answer";
	}
	
	/**
	 * The path ends with a slash, but the answer id is not added here; setBestAnswer sends it as
	 * the "answerid" parameter.
	 */
	public String setBestUrl(){
		return AppConfig.serverUrl + "/wenda/wenda/user/setbest/";
	}
	
	/**
	 * The id is appended as given, with no URL encoding; for example, id 42 gives serverUrl +
	 * "/wenda/wenda/question/answer/42".
	 */
	public String questionAnswerUrl(String questionid){
		return AppConfig.serverUrl + "/wenda/wenda/question/answer/"+questionid;
	}
	
	public String questionUrl(String questionid){
		return AppConfig.serverUrl + "/wenda/wenda/question/"+questionid;
	}
	
	public String searchUrl(){
		return AppConfig.serverUrl + "/wenda/wenda/search";
	}
	
	public String questionTypeUrl(){
		return AppConfig.serverUrl + "/wenda/wenda/type";
	}
	
	/**
	 * The username is appended as given, like the question id in the builders above.
	 */
	public String userQuestionUrl(String username){
		return AppConfig.serverUrl + "/wenda/wenda/user/question/"+username;
	}
	
	public String userAnswerUrl(String username){
		return AppConfig.serverUrl + "/wenda/wenda/user/answer/"+username;
	}
	
	public String userUrl(String username){
		return AppConfig.serverUrl + "/wenda/wenda/user/"+username;
	}

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static WendaService getInstance() {
		if (_instance == null) {
			_instance = new WendaService();
		}
		return _instance;
	}

	/**
	 * Holds the instance created by getInstance; it stays null until the first call.
	 */
	public static WendaService _instance;

	/**
	 * These are the parameter names under which the write requests send the username, the session
	 * id, the URL-encoded real name and the URL-encoded question body.
	 */
	public final String usernameKey = "username";
	public final String sessionKey = "key";
	public final String realnameKey = "realname";
	public final String contentKey = "content";

	private int pendingQuestionId = -1, pendingAnswerId = -1, pendingTypeId = -1;

	/**
	 * Posts a new question and returns one message for each outcome: not logged in, no reply or an
	 * unusable reply, success or failure from the server, or the server's own "result" text.
	 */
	public String submitQuestion(String title, String question, String type,
			String point) {
		String result = "提问提交失败";
		// A null user means no one is logged in, and the method skips straight to the
		// login-required message.
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		if (userInfo != null) {
			Map<String, String> params = null;
			// Starts from a clone of the token parameters when there are any, so the keys put
			// below go into the copy. Otherwise it starts from an empty insertion-ordered map.
			if (AppConfig.getTokenParams() != null) {
				params = (Map<String, String>) AppConfig
						.getTokenParams().clone();
			} else {
				params = new LinkedHashMap<String, String>();
			}
			params.put(usernameKey, userInfo.getUsername());
			// Unlike closeQuestion, setBestAnswer and the delete methods, the two submit methods
			// also send the session id under "key".
			params.put(sessionKey, userInfo.getMailsessionid());
			String resultStr = null;
			if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
				// Any exception from encoding or posting is printed here and leaves resultStr
				// null, which yields the server-error message. A null name, question or title makes
				// URLEncoder.encode throw, so it ends up the same way.
				try {
					params.put(realnameKey, URLEncoder.encode(
							userInfo.getName(), "utf-8"));
					params.put(contentKey,
							URLEncoder.encode(question, "utf-8"));
					params.put("title", URLEncoder.encode(title, "utf-8"));
					// Type and score are sent as given; only the real name, content and title are
					// URL-encoded.
					params.put("type", type);
					params.put("score", point);
					// Clears the session id held statically by ApiHttpUtil before this
					// request.
					ApiHttpUtil.cookie = "";
					resultStr = ApiHttpUtil.postFormString(askUrl(), params, null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// A null or empty reply, whether from no network or a failed request, gives the
			// server-error message rather than the plain failure message.
			if (resultStr != null && resultStr.length() > 0) {
				try {
					JsonParser parser = new JsonParser();
					JsonObject jsStringElement = (JsonObject) parser
							.parse(resultStr);
					// The branch is chosen by a substring test on the raw reply, so the word
					// anywhere in the text selects it. If the parsed object then has no "success"
					// member, the null get throws and the catch returns the server-error message.
					if (resultStr.contains("success")) {
						Boolean flag = jsStringElement.get("success").getAsBoolean();
						if (flag)
							result = "提问提交成功";
						else {
							result = "提问提交失败";
						}
					} else {
						// A primitive value is returned as its plain text; any other value keeps
						// its JSON form. A reply without "result" throws here and becomes
						// the server-error message.
						JsonElement resultElement = jsStringElement.get("result");
						result = resultElement.isJsonPrimitive() ? resultElement.getAsString() : resultElement.toString();
					}
				} catch (Exception e) {
					result = "提问提交失败，服务器异常";
					e.printStackTrace();
				}
			} else {
				result = "提问提交失败，服务器异常";
			}
		} else {
			result = "提问提交失败，请先登录";
		}
		return result;
	}

	/**
	 * Posts an answer to the question with the given id and maps the outcome to a message. It
	 * follows the same flow as submitQuestion, but the reply must carry a boolean "success".
	 */
	public String submitAnswer(String questionid, String content) {
		String result = "提交答案失败";
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		if (userInfo != null) {
			Map<String, String> params = null;
			if (AppConfig.getTokenParams() != null) {
				params = (Map<String, String>) AppConfig
						.getTokenParams().clone();
			} else {
				params = new LinkedHashMap<String, String>();
			}
			params.put(usernameKey, userInfo.getUsername());
			params.put(sessionKey, userInfo.getMailsessionid());
			String resultStr = null;
			if(ApiHttpUtil.isNetworkAvailable(UserSessionManager.getInstance().getContext())){
				// Exceptions here are dropped without printing; resultStr stays null and the
				// server-error message is returned.
				try {
					params.put(realnameKey, URLEncoder.encode(
							userInfo.getName(), "utf-8"));
					// The answer text goes under "body", not under contentKey as in
					// submitQuestion.
					params.put("body",
							URLEncoder.encode(content, "utf-8"));
					params.put("questionid", questionid);
					ApiHttpUtil.cookie = "";
					resultStr = ApiHttpUtil.postFormString(answerUrl(), params, null);
				} catch (Exception e) {
				}
			}
			if (resultStr != null && resultStr.length() > 0) {
				try {
					JsonParser parser = new JsonParser();
					JsonObject jsStringElement = (JsonObject) parser
							.parse(resultStr);
					// A reply that is not a JSON object, or that has no "success" member, throws
					// here and is turned into the server-error message.
					Boolean flag = jsStringElement.get("success").getAsBoolean();
					if (flag)
						result = "提交答案成功";
					else {
						result = "提交答案失败";
					}
				} catch (Exception e) {
					result = "提交答案失败，服务器异常";
					e.printStackTrace();
				}
			} else {
				result = "提交答案失败，服务器异常";
			}
		} else {
			result = "提交答案失败，请先登录";
		}
		return result;
	}

	/**
	 * Reads the list that searchQuestionsFiltered stored for the same finished value; for example,
	 * finished 0 reads "questionList_0". It returns null when preferences are missing or nothing
	 * was stored.
	 */
	public QuestionResult getCachedQuestionList(int finished) {
		QuestionResult data = null;
		SharedPreferences savedPrefs = UserSessionManager
				.getInstance().getSavedPrefs();
		if (savedPrefs != null) {
			String listJson = savedPrefs.getString("questionList_" + finished, "");
			if (listJson != null && listJson.length() > 0) {
				Gson gson = new Gson();
				// Stored text is CacheCodec-encoded, so it must be decoded before Gson can read
				// it.
				listJson = CacheCodec.decode(listJson);
				data = gson.fromJson(listJson, QuestionResult.class);
			}
		}
		return data;
	}

	/**
	 * Passes finished = 1, while searchUnfinishedQuestions and fetchQuestionsByTime both pass 0.
	 */
	public QuestionResult fetchQuestionsByFocus(String search, String type,
			int pageIndex, int pageSize) {
		return searchQuestionsFiltered(search, type, pageIndex, pageSize, 1);
	}
	public QuestionResult searchUnfinishedQuestions(String search, String type,
			int pageIndex, int pageSize) {
		return searchQuestionsFiltered(search, type, pageIndex, pageSize, 0);
	}
	public QuestionResult fetchQuestionsByTime(String search, String type,
			int pageIndex, int pageSize) {
		return searchQuestionsFiltered(search, type, pageIndex, pageSize, 0);
	}
	/**
	 * The finished value is passed through unchanged; -1 leaves the "finished" parameter out of
	 * the request.
	 */
	public QuestionResult fetchQuestions(String search, String type,
			int pageIndex, int pageSize, int finished) {
		return searchQuestionsFiltered(search, type, pageIndex, pageSize, finished);
	}
	/**
	 * Fetches one page of questions with a GET to searchUrl and returns null on no network, an
	 * empty reply or a parse failure. A successful first page with no filter also replaces the
	 * cached list for that finished value.
	 */
	public QuestionResult searchQuestionsFiltered(String search, String type,
			int pageIndex, int pageSize, int finished) {
		QuestionResult result = null;
		String resultStr = null;
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager
				.getInstance().getContext())) {
			try {
				params.put("searchword", search);
				params.put("type", type);
				params.put("page", String.valueOf(pageIndex));
				params.put("rows", String.valueOf(pageSize));
				// For example, finished 1 adds finished=1, while -1 sends no finished filter at
				// all.
				if (finished != -1) {
					params.put("finished", String.valueOf(finished));
				}
				resultStr = ApiHttpUtil.getString(searchUrl(), params, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (resultStr != null && resultStr.length() > 0) {
			// 服务器正常连接
			try {
				JsonParser parser = new JsonParser();
				JsonElement element = parser.parse(resultStr);
				Gson gson = new Gson();
				result = gson.fromJson(element, QuestionResult.class);
				// Only the unfiltered first page is cached. For example, search "" and type null
				// with pageIndex 1 and finished 0 writes "questionList_0", but pageIndex 2 or a
				// non-empty search writes nothing.
				if ((search == null || search.length() == 0) && (type==null || type.length() == 0) && pageIndex == 1) {
					// cache it
					String json = new Gson().toJson(result);
					SharedPreferences savedPrefs = UserSessionManager
							.getInstance().getSavedPrefs();
					if (savedPrefs != null) {
						Editor editor = savedPrefs.edit();

						editor.putString("questionList_" + finished,
								CacheCodec.encode(json));
						// commit writes the preferences synchronously on the calling thread before
						// the method returns.
						editor.commit();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Returns the cached summary at once when there is one and starts a RefreshThread with this
	 * service without waiting for it. Otherwise it blocks on fetchUserInfo, which may return null.
	 */
	public UserInfo4AnsAndQue getUserInfo() {
		UserInfo4AnsAndQue userInfo = getCachedUserInfo();
		if (userInfo == null) {
			userInfo = fetchUserInfo();
		} else {
			// if have cache, just show the cache and refresh it in background.
			RefreshThread refreshThread = new RefreshThread(this);
			refreshThread.start();
		}
		return userInfo;
	}

	/**
	 * Decodes and parses the summary stored under "userInfo4AnsAndQue" by fetchUserInfo, or
	 * returns null if preferences are missing or the entry is empty.
	 */
	public UserInfo4AnsAndQue getCachedUserInfo() {
		UserInfo4AnsAndQue userInfo = null;
		SharedPreferences savedPrefs = UserSessionManager
				.getInstance().getSavedPrefs();
		if (savedPrefs != null) {
			String userInfo4AnsAndQueJson = savedPrefs.getString(
					"userInfo4AnsAndQue", "");
			if (userInfo4AnsAndQueJson != null && userInfo4AnsAndQueJson.length() > 0) {
				Gson gson = new Gson();
				userInfo4AnsAndQueJson = CacheCodec
						.decode(userInfo4AnsAndQueJson);

				userInfo = gson.fromJson(userInfo4AnsAndQueJson,
						UserInfo4AnsAndQue.class);
			}
		}
		return userInfo;
	}

	/**
	 * Fetches the logged-in user's summary with an empty parameter map and, on success, replaces
	 * the cached copy.
	 */
	public UserInfo4AnsAndQue fetchUserInfo() {
		UserInfo4AnsAndQue result = null;
		UserInfo userInfo = UserSessionManager.getInstance()
				.loadUserInfo();

		String resultStr = null;
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager
				.getInstance().getContext())) {
			try {
				// If no one is logged in, userInfo is null and the call throws inside this try.
				// The exception is printed and the method returns null.
				resultStr = ApiHttpUtil.getString(
						userUrl(userInfo.getUsername()), params, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (resultStr != null && resultStr.length() > 0) {
			// 服务器正常连接
			try {
				JsonParser parser = new JsonParser();
				JsonElement element = parser.parse(resultStr);
				Gson gson = new Gson();
				result = gson.fromJson(element, UserInfo4AnsAndQue.class);
				// cache it
				String json = new Gson().toJson(result);
				SharedPreferences savedPrefs = UserSessionManager
						.getInstance().getSavedPrefs();
				if (savedPrefs != null) {
					Editor editor = savedPrefs.edit();

					editor.putString("userInfo4AnsAndQue",
							CacheCodec.encode(json));
					editor.commit();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return result;
	}

	/**
	 * Fetches one page of the logged-in user's questions. Page and rows are passed as strings
	 * without checks, and a missing user ends in a printed exception and a null result.
	 */
	public MineQueAnsResult getMyQuestions(String page, String rows) {
		UserInfo userInfo = UserSessionManager.getInstance()
				.loadUserInfo();
		String resultStr = null;
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("page", page);
		params.put("rows", rows);
		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager
				.getInstance().getContext())) {
			try {
				resultStr = ApiHttpUtil.getString(
						userQuestionUrl(userInfo.getUsername()), params, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		MineQueAnsResult result = null;
		if (resultStr != null && resultStr.length() > 0) {
			// 服务器正常连接
			try {
				JsonParser parser = new JsonParser();
				JsonElement element = parser.parse(resultStr);
				Gson gson = new Gson();
				result = gson.fromJson(element, MineQueAnsResult.class);
				// cache it
				String json = new Gson().toJson(result);
				SharedPreferences savedPrefs = UserSessionManager
						.getInstance().getSavedPrefs();
				if (savedPrefs != null) {
					Editor editor = savedPrefs.edit();

					// Every page that is fetched overwrites this single key, so the cache holds
					// whichever page was loaded last, not only the first one.
					editor.putString("myQuestionList",
							CacheCodec.encode(json));
					editor.commit();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return result;
	}

	/**
	 * Returns the last page stored by getMyQuestions, or null when nothing has been stored.
	 */
	public MineQueAnsResult getCachedMyQuestions() {
		MineQueAnsResult data = null;
		SharedPreferences savedPrefs = UserSessionManager
				.getInstance().getSavedPrefs();
		if (savedPrefs != null) {
			String listJson = savedPrefs.getString("myQuestionList", "");
			if (listJson != null && listJson.length() > 0) {
				Gson gson = new Gson();
				listJson = CacheCodec.decode(listJson);
				data = gson.fromJson(listJson, MineQueAnsResult.class);
			}
		}
		return data;
	}

	/**
	 * Mirrors getMyQuestions for the user's answers and uses the userAnswerUrl endpoint and the
	 * "myAnswerList" cache key.
	 */
	public MineAnsResult getMyAnswers(String page, String rows) {
		UserInfo userInfo = UserSessionManager.getInstance()
				.loadUserInfo();
		String resultStr = null;
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("page", page);
		params.put("rows", rows);
		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager
				.getInstance().getContext())) {
			try {
				resultStr = ApiHttpUtil.getString(
						userAnswerUrl(userInfo.getUsername()), params, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		MineAnsResult result = null;
		if (resultStr != null && resultStr.length() > 0) {
			// 服务器正常连接
			try {
				JsonParser parser = new JsonParser();
				JsonElement element = parser.parse(resultStr);
				Gson gson = new Gson();
				result = gson.fromJson(element, MineAnsResult.class);
				// cache it
				String json = new Gson().toJson(result);
				SharedPreferences savedPrefs = UserSessionManager
						.getInstance().getSavedPrefs();
				if (savedPrefs != null) {
					Editor editor = savedPrefs.edit();

					// As with "myQuestionList", each fetched page replaces the previous one under
					// this key.
					editor.putString("myAnswerList",
							CacheCodec.encode(json));
					editor.commit();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return result;
	}

	/**
	 * Returns the last page stored by getMyAnswers, or null when nothing has been stored.
	 */
	public MineAnsResult getCachedMyAnswers() {
		MineAnsResult data = null;
		SharedPreferences savedPrefs = UserSessionManager
				.getInstance().getSavedPrefs();
		if (savedPrefs != null) {
			String listJson = savedPrefs.getString("myAnswerList", "");
			if (listJson != null && listJson.length() > 0) {
				Gson gson = new Gson();
				listJson = CacheCodec.decode(listJson);
				data = gson.fromJson(listJson, MineAnsResult.class);
			}
		}
		return data;
	}

	/**
	 * Cached types are returned at once and a ProcessThread is started with this service without
	 * waiting for it. Only when there is no cache does the call block on fetchQuestionTypes.
	 */
	public List<QuestionTypeInfo> getQuestionTypes() {
		List<QuestionTypeInfo> data = getCachedQuestionTypes();
		if (data == null) {
			data = fetchQuestionTypes();
		} else {
			// if have cache, just show the cache and refresh it in background.
			ProcessThread processThread = new ProcessThread(this);
			processThread.start();
		}
		return data;
	}

	/**
	 * An empty stored array gives an empty, non-null list, so getQuestionTypes still treats it as
	 * a cache hit.
	 */
	public List<QuestionTypeInfo> getCachedQuestionTypes() {
		List<QuestionTypeInfo> data = null;
		SharedPreferences savedPrefs = UserSessionManager
				.getInstance().getSavedPrefs();
		if (savedPrefs != null) {
			String tlistJson = savedPrefs.getString("questionTypeInfo", "");
			if (tlistJson != null && tlistJson.length() > 0) {
				Gson gson = new Gson();
				tlistJson = CacheCodec.decode(tlistJson);
				// The list written by fetchQuestionTypes is read back as an array and then copied
				// into an ArrayList element by element.
				QuestionTypeInfo[] listJson = gson.fromJson(tlistJson,
						QuestionTypeInfo[].class);

				data = new ArrayList<QuestionTypeInfo>();
				for (int i = 0; i < listJson.length; i++) {
					data.add(listJson[i]);
				}
			}
		}
		return data;
	}

	/**
	 * Fetches the question type list with no parameters and caches it under "questionTypeInfo"
	 * when the reply parses. It returns null on no network, an empty reply or a parse error.
	 */
	public List<QuestionTypeInfo> fetchQuestionTypes() {
		List<QuestionTypeInfo> result = null;
		String resultStr = null;
		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager
				.getInstance().getContext())) {
			try {
				ApiHttpUtil.cookie = "";
				// This is the only request in this service that goes through getStringTimeout, and
				// it passes 30*1000 = 30000 as the timeout value.
				resultStr = ApiHttpUtil.getStringTimeout(questionTypeUrl(), null, null, 30*1000);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if (resultStr != null && resultStr.length() > 0) {
			// 服务器正常连接
			try {
				JsonParser parser = new JsonParser();
				JsonElement element = parser.parse(resultStr);
				Gson gson = new Gson();
				// Gson needs the full generic type to build a list of QuestionTypeInfo elements,
				// and that type is taken from QuestionTypeListToken.
				java.lang.reflect.Type listType = new QuestionTypeListToken(this).getType();
				result = gson.fromJson(element, listType);
				// cache it
				String json = new Gson().toJson(result);
				SharedPreferences savedPrefs = UserSessionManager
						.getInstance().getSavedPrefs();
				if (savedPrefs != null) {
					Editor editor = savedPrefs.edit();

					editor.putString("questionTypeInfo", CacheCodec.encode(json));
					editor.commit();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		return result;
	}

	// get question & answer list
	public QueInfoAndAnsListResult getQuestionInfo(String questionId) {
		// Loads a question with its answer list. The id is sent both in the path and as the "id"
		// parameter, and the result is not cached, so every call goes to the network.
		QueInfoAndAnsListResult result = null;
		Map<String, String> params = new LinkedHashMap<String, String>();
		String resultStr = null;
		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager
				.getInstance().getContext())) {
			try {
				params.put("id", questionId);
				resultStr = ApiHttpUtil.getString(questionUrl(questionId),
						params, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (resultStr != null && resultStr.length() > 0) {
			// 服务器正常连接
			try {
				JsonParser parser = new JsonParser();
				JsonElement element = parser.parse(resultStr);
				Gson gson = new Gson();
				result = gson.fromJson(element, QueInfoAndAnsListResult.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	// get question answer info
	public QueAnsInfoResult getQuestionAnswerInfo(String questionId) {
		// Same request pattern as getQuestionInfo, but against questionAnswerUrl and parsed into
		// QueAnsInfoResult; any failure yields null.
		QueAnsInfoResult result = null;
		Map<String, String> params = new LinkedHashMap<String, String>();
		String resultStr = null;
		if (ApiHttpUtil.isNetworkAvailable(UserSessionManager
				.getInstance().getContext())) {
			try {
				params.put("id", questionId);
				resultStr = ApiHttpUtil.getString(
						questionAnswerUrl(questionId), params, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (resultStr != null && resultStr.length() > 0) {
			// 服务器正常连接
			try {
				JsonParser parser = new JsonParser();
				JsonElement element = parser.parse(resultStr);
				Gson gson = new Gson();
				result = gson.fromJson(element, QueAnsInfoResult.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Closes a question with a GET request and returns a message string. It uses the same success,
	 * failure, server-error and login-required outcomes as the submit methods.
	 */
	public String closeQuestion(String questionId) {
		String result = "问题关闭失败";
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		if (userInfo != null) {
			Map<String, String> params = null;
			if (AppConfig.getTokenParams() != null) {
				params = (Map<String, String>) AppConfig.getTokenParams()
						.clone();
			} else {
				params = new LinkedHashMap<String, String>();
			}

			// Only the username is added to the token parameters here; no session id is sent.
			params.put(usernameKey, userInfo.getUsername());
			String resultStr = null;
			if (ApiHttpUtil.isNetworkAvailable(UserSessionManager
					.getInstance().getContext())) {
				try {
					params.put("questionid", questionId);
					// Exceptions from the request are dropped without printing, so a failed call
					// shows only as the server-error message.
					ApiHttpUtil.cookie = "";
					resultStr = ApiHttpUtil.getString(closeQuestionUrl(), params,
							null);
				} catch (Exception e) {
				}
			}
			if (resultStr != null && resultStr.length() > 0) {
				try {
					JsonParser parser = new JsonParser();
					JsonObject jsStringElement = (JsonObject) parser
							.parse(resultStr);
					Boolean flag = jsStringElement.get("success").getAsBoolean();
					if (flag)
						result = "问题关闭成功";
					else {
						result = "问题关闭失败";
					}
				} catch (Exception e) {
					result = "问题关闭失败，服务器异常";
					e.printStackTrace();
				}
			} else {
				result = "问题关闭失败，服务器异常";
			}
		} else {
			result = "问题关闭失败，请先登录";
		}
		return result;
	}

	/**
	 * Marks an answer as best with a GET to setBestUrl. It sends the username and "answerid" and
	 * maps the "success" flag to a message.
	 */
	public String setBestAnswer(String answerId) {
		String result = "最佳答案设置失败";
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		if (userInfo != null) {
			Map<String, String> params = null;
			if (AppConfig.getTokenParams() != null) {
				params = (Map<String, String>) AppConfig.getTokenParams()
						.clone();
			} else {
				params = new LinkedHashMap<String, String>();
			}

			params.put(usernameKey, userInfo.getUsername());
			String resultStr = null;
			if (ApiHttpUtil.isNetworkAvailable(UserSessionManager
					.getInstance().getContext())) {
				try {
					params.put("answerid", answerId);
					ApiHttpUtil.cookie = "";
					resultStr = ApiHttpUtil.getString(setBestUrl(), params, null);
				} catch (Exception e) {
				}
			}
			if (resultStr != null && resultStr.length() > 0) {
				try {
					JsonParser parser = new JsonParser();
					JsonObject jsStringElement = (JsonObject) parser
							.parse(resultStr);
					Boolean flag = jsStringElement.get("success").getAsBoolean();
					if (flag)
						result = "最佳答案设置成功";
					else {
						result = "最佳答案设置失败";
					}
				} catch (Exception e) {
					result = "最佳答案设置失败，服务器异常";
					e.printStackTrace();
				}
			} else {
				result = "最佳答案设置失败，服务器异常";
			}
		} else {
			result = "最佳答案设置失败，请先登录";
		}
		return result;
	}

	/**
	 * Deletes a question by id with a GET request and maps the reply to a message.
	 */
	public String deleteQuestion(String questionId) {
		String result = "问题删除失败";
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		if (userInfo != null) {
			Map<String, String> params = null;
			if (AppConfig.getTokenParams() != null) {
				params = (Map<String, String>) AppConfig.getTokenParams()
						.clone();
			} else {
				params = new LinkedHashMap<String, String>();
			}

			params.put(usernameKey, userInfo.getUsername());
			String resultStr = null;
			if (ApiHttpUtil.isNetworkAvailable(UserSessionManager
					.getInstance().getContext())) {
				try {
					params.put("questionid", questionId);
					ApiHttpUtil.cookie = "";
					resultStr = ApiHttpUtil.getString(deleteQuestionUrl(), params,
							null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (resultStr != null && resultStr.length() > 0) {
				try {
					JsonParser parser = new JsonParser();
					JsonObject jsStringElement = (JsonObject) parser
							.parse(resultStr);
					Boolean flag = jsStringElement.get("success").getAsBoolean();
					if (flag)
						result = "问题删除成功";
					else {
						result = "问题删除失败";
					}
				} catch (Exception e) {
					// Parse failures here, and in deleteAnswer, are turned into the server-error
					// message without printing a stack trace.
					result = "问题删除失败，服务器异常";
				}
			} else {
				result = "问题删除失败，服务器异常";
			}
		} else {
			result = "问题删除失败，请先登录";
		}
		return result;
	}

	/**
	 * Deletes an answer by id using the same flow as deleteQuestion, with "answerid" as the
	 * parameter and deleteAnswerUrl as the endpoint.
	 */
	public String deleteAnswer(String answerId) {
		String result = "回答删除失败";
		UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
		if (userInfo != null) {
			Map<String, String> params = null;
			if (AppConfig.getTokenParams() != null) {
				params = (Map<String, String>) AppConfig.getTokenParams()
						.clone();
			} else {
				params = new LinkedHashMap<String, String>();
			}

			params.put(usernameKey, userInfo.getUsername());
			String resultStr = null;
			if (ApiHttpUtil.isNetworkAvailable(UserSessionManager
					.getInstance().getContext())) {
				try {
					params.put("answerid", answerId);
					ApiHttpUtil.cookie = "";
					resultStr = ApiHttpUtil.getString(deleteAnswerUrl(), params,
							null);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// An empty or null reply, including one caused by missing network, gives the
			// server-error message, as in the other write methods.
			if (resultStr != null && resultStr.length() > 0) {
				try {
					JsonParser parser = new JsonParser();
					JsonObject jsStringElement = (JsonObject) parser
							.parse(resultStr);
					Boolean flag = jsStringElement.get("success").getAsBoolean();
					if (flag)
						result = "回答删除成功";
					else {
						result = "回答删除失败";
					}
				} catch (Exception e) {
					result = "回答删除失败，服务器异常";
				}
			} else {
				result = "回答删除失败，服务器异常";
			}
		} else {
			result = "回答删除失败，请先登录";
		}
		return result;
	}

}
