/*
 * Fetches three paged lists from the server (news, big-image news and ssdt items) and turns each
 * JSON reply into model objects. Every network method adds the logged-in username to the token
 * parameters, posts them as a form, and uses the reply only when it is a JSON object whose success
 * is true, reading items from rows. All three refresh methods store the re-serialized list,
 * encoded, in the cache preferences, where the load methods read it back without the network.
 * Paging cursors from each reply live in fields that the getters expose for the next fetch call.
 */
package mobi.welvoria.apps.android.shsmy.phone.service;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.NewsInfo;
import mobi.welvoria.adapter.android.shsmy.po.SSDTInfo;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.utils.CacheCodec;
import mobi.welvoria.apps.android.shsmy.phone.utils.ApiHttpUtil;

public class NewsService {
    
    /**
     * Form key under which every request sends the logged-in username.
     */
    public final String loginNameKey = "userloginname";

    /**
     * Cursor from the last successful refreshBigNews; 0 when that reply had no lastId.
     */
    private long bigNewsLastId = 0l;
    /**
     * Paging cursor shared by refreshNews and fetchNews: each successful reply overwrites it with
     * the server's lastId, and getNewsLastId exposes it.
     */
    private long newsLastId = 0l;
    /**
     * Written together with ssdtLastTime by both refreshSsdt and fetchSsdt from the reply's lastId
     * and lastTime; read through getSsdtLastId and getSsdtLastTime.
     */
    private long ssdtLastId = 0l;
    private long ssdtLastTime = 0l;

    private static NewsService instance = null;

    private NewsService() {
    }

    /**
     * Creates the single instance on first call and returns the same one afterwards, so every
     * caller shares the same paging cursors.
     */
    public static NewsService getInstance() {
        if (instance == null) {
            instance = new NewsService();
        }
        return instance;
    }

    public long getNewsLastId() {
        return newsLastId;
    }

    /**
     * Requests up to 10 news items after lastId and returns them in reply order, updating
     * newsLastId. Returns null when no user is loaded, the network is unavailable, the request
     * throws, the body is empty or not a JSON object, or success is false or missing; an empty
     * rows array gives an empty list. Example: after a reply with lastId 57, getNewsLastId()
     * returns 57, and fetchNews(57) sends pageFlag 1 and lastId 57.
     */
    public List<NewsInfo> fetchNews(long lastId) {
        String result = null;
        List<NewsInfo> newsList = null;

        UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();

        if (userInfo != null) {
            Map<String, String> params = null;

            // Starts from a clone of the token parameters when AppConfig has them, otherwise from
            // an empty insertion-ordered map; the per-request keys are added on top.
            if (AppConfig.getTokenParams() != null) {
                params = (Map<String, String>) AppConfig.getTokenParams().clone();
            } else {
                params = new java.util.LinkedHashMap<String, String>();
            }
            params.put(loginNameKey, userInfo.getUsername());
            params.put("pageFlag", "1");//1，带lastid，0第一页
            params.put("pagelimit", "10");
            params.put("lastId", String.valueOf(lastId));
            if (ApiHttpUtil
                    .isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
                // Any exception from the request is swallowed, leaving result null so the method
                // returns null.
                try {
                    // cookie is a static field of ApiHttpUtil, so this reset is seen by every
                    // other request made through it.
                    ApiHttpUtil.cookie = "";
                    result = ApiHttpUtil.postFormString(this.getNewsUrl(), params, null);
                } catch (Exception e) {

                }
            }

            if (result != null && result.length() > 0) {
                // parsing JSON returned
                JsonParser parser = new JsonParser();
                try {
                    JsonObject jsonObject = parser.parse(result).getAsJsonObject();
                    if (jsonObject != null && !jsonObject.isJsonNull()) {
                        if (jsonObject.get("success").getAsBoolean()) {
                            // lastId is read without a presence check, so a missing lastId throws
                            // into the catch and null is returned; the cursor is set before rows
                            // are read, so a later failure still leaves it updated.
                            newsLastId = jsonObject.get("lastId").getAsLong();

                            JsonArray jsonObjects = jsonObject.get("rows").getAsJsonArray();

                            // The list exists before the loop, so a row that fails to parse ends
                            // the loop in the catch and the items before it are still returned.
                            newsList = new ArrayList<NewsInfo>();

                            for (int i = 0; i < jsonObjects.size(); i++) {

                                JsonObject ob = jsonObjects.get(i).getAsJsonObject();

                                // Each row is re-serialized to text and mapped by Gson onto
                                // NewsInfo.
                                newsList.add(
                                        new Gson().fromJson(ob.toString(), NewsInfo.class));
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
        return newsList;
    }

    /**
     * Same flow as fetchNews for the ssdt list, with up to 20 items per page and askTime sent as
     * pageTime. Neither lastId nor lastTime is checked for presence: if either is missing the
     * method returns null, and if only lastTime is missing ssdtLastId has already been
     * overwritten.
     */
    public List<SSDTInfo> fetchSsdt(long lastId, long askTime) {
        String result = null;
        List<SSDTInfo> ssdtList = null;

        UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();

        if (userInfo != null) {
            Map<String, String> params = null;

            if (AppConfig.getTokenParams() != null) {
                params = (Map<String, String>) AppConfig.getTokenParams().clone();
            } else {
                params = new java.util.LinkedHashMap<String, String>();
            }
            params.put(loginNameKey, userInfo.getUsername());
            params.put("pageFlag", "1");//1，带lastid，0第一页
            params.put("pagelimit", "20");
            params.put("lastId", String.valueOf(lastId));
            params.put("pageTime", String.valueOf(askTime));
            if (ApiHttpUtil
                    .isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
                try {
                    ApiHttpUtil.cookie = "";
                    result = ApiHttpUtil.postFormString(this.getShfbUrl(), params, null);
                } catch (Exception e) {

                }
            }

            if (result != null && result.length() > 0) {
                // parsing JSON returned
                JsonParser parser = new JsonParser();
                try {
                    JsonObject jsonObject = parser.parse(result).getAsJsonObject();
                    if (jsonObject != null && !jsonObject.isJsonNull()) {
                        if (jsonObject.get("success").getAsBoolean()) {
                            ssdtLastId = jsonObject.get("lastId").getAsLong();
                            ssdtLastTime = jsonObject.get("lastTime").getAsLong();

                            JsonArray jsonObjects = jsonObject.get("rows").getAsJsonArray();

                            ssdtList = new ArrayList<SSDTInfo>();

                            for (int i = 0; i < jsonObjects.size(); i++) {

                                JsonObject ob = jsonObjects.get(i).getAsJsonObject();

                                ssdtList.add(
                                        new Gson().fromJson(ob.toString(), SSDTInfo.class));
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
        return ssdtList;
    }

    public long getSsdtLastId() {
        return ssdtLastId;
    }

    public long getSsdtLastTime() {
        return ssdtLastTime;
    }

    /**
     * The endpoints are built from AppConfig.serverUrl on every call rather than stored.
     */
    public String getBigNewsUrl() {
        return AppConfig.serverUrl + "/api/rest/news/bigNews";
    }

    public String getNewsUrl() {
        return AppConfig.serverUrl + "/api/rest/news/news";
    }

    /**
     * Endpoint used by fetchSsdt and refreshSsdt.
     */
    public String getShfbUrl() {
        return AppConfig.serverUrl + "/api/rest/news/shfb";
    }

    /**
     * Rebuilds the list refreshBigNews cached under bigImageNews, with no network access. Returns
     * null when the cache preferences are unavailable or nothing is stored, since the missing-key
     * default is an empty string that decodeCache passes through unchanged. Gson errors are not
     * caught here, so a stored value that fails to parse propagates to the caller.
     */
    @SuppressWarnings("deprecation")
    public List<NewsInfo> loadBigImageNews() {
        List<NewsInfo> newsList = null;

        SharedPreferences cachePrefs = UserSessionManager.getInstance().getCachePrefs();

        if (cachePrefs != null) {

            String result = decodeCache(cachePrefs.getString("bigImageNews", ""));

            if (result != null && result.length() > 0) {
                newsList = new ArrayList<NewsInfo>();

                // The cache holds Gson's own serialization of NewsInfo objects, so it is read back
                // as an array of the same type and copied into the list in order.
                NewsInfo[] objects = new Gson().fromJson(result, NewsInfo[].class);
                for (int i = 0; i < objects.length; i++) {
                    NewsInfo schedule = objects[i];
                    newsList.add(schedule);
                }
            }
        }

        return newsList;
    }

    @SuppressWarnings("deprecation")
    public List<NewsInfo> loadImageNews() {
        List<NewsInfo> newsList = null;

        SharedPreferences cachePrefs = UserSessionManager.getInstance().getCachePrefs();

        if (cachePrefs != null) {

            String result = decodeCache(cachePrefs.getString("imageNews", ""));

            if (result != null && result.length() > 0) {
                newsList = new ArrayList<NewsInfo>();

                NewsInfo[] objects = new Gson().fromJson(result, NewsInfo[].class);
                for (int i = 0; i < objects.length; i++) {
                    NewsInfo schedule = objects[i];
                    newsList.add(schedule);
                }
            }
        }

        return newsList;
    }

    /**
     * Same cache read for the ssdt key written by refreshSsdt, producing SSDTInfo items.
     */
    public List<SSDTInfo> loadSsdt() {
        List<SSDTInfo> ssdtList = null;

        SharedPreferences cachePrefs = UserSessionManager.getInstance().getCachePrefs();

        if (cachePrefs != null) {

            String result = decodeCache(cachePrefs.getString("ssdt", ""));

            if (result != null && result.length() > 0) {
                ssdtList = new ArrayList<SSDTInfo>();

                SSDTInfo[] objects = new Gson().fromJson(result, SSDTInfo[].class);
                for (int i = 0; i < objects.length; i++) {
                    SSDTInfo schedule = objects[i];
                    ssdtList.add(schedule);
                }
            }
        }

        return ssdtList;
    }

    /**
     * Requests the big-image news list with only the token parameters and username, sending no
     * paging fields, and on success caches it under bigImageNews for loadBigImageNews. Fails the
     * same ways as fetchNews, except that a missing lastId is allowed and stores 0 in
     * bigNewsLastId.
     */
    public List<NewsInfo> refreshBigNews() {
        String result = null;

        List<NewsInfo> newsList = null;

        UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();

        if (userInfo != null) {
            Map<String, String> params = null;

            if (AppConfig.getTokenParams() != null) {
                params = (Map<String, String>) AppConfig.getTokenParams().clone();
            } else {
                params = new java.util.LinkedHashMap<String, String>();
            }
            params.put(loginNameKey, userInfo.getUsername());
            if (ApiHttpUtil
                    .isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
                try {
                    ApiHttpUtil.cookie = "";
                    result = ApiHttpUtil.postFormString(this.getBigNewsUrl(), params, null);
                } catch (Exception e) {

                }
            }

            if (result != null && result.length() > 0) {
                // parsing JSON returned
                JsonParser parser = new JsonParser();
                try {
                    JsonObject jsonObject = parser.parse(result).getAsJsonObject();
                    if (jsonObject != null && !jsonObject.isJsonNull()) {
                        if (jsonObject.get("success").getAsBoolean()) {
                            bigNewsLastId = jsonObject.get("lastId") != null ? jsonObject.get("lastId").getAsLong()
                                    : 0l;

                            JsonArray jsonObjects = jsonObject.get("rows").getAsJsonArray();

                            newsList = new ArrayList<NewsInfo>();

                            for (int i = 0; i < jsonObjects.size(); i++) {

                                JsonObject ob = jsonObjects.get(i).getAsJsonObject();

                                newsList.add(
                                        new Gson().fromJson(ob.toString(), NewsInfo.class));
                            }

                            // The parsed list is re-serialized rather than the raw reply being
                            // stored, so the cache holds only what NewsInfo carries. The cache is
                            // written only after every row parsed; a row failure returns the rows
                            // before it and leaves the old cache in place.
                            String newsListStr = new Gson().toJson(newsList);
                            // cache list

                            SharedPreferences.Editor cacheEditor = null;
                            SharedPreferences cachePrefs = UserSessionManager.getInstance().getCachePrefs();
                            // Without cache preferences the list is still returned, just not
                            // stored.
                            if (cachePrefs != null) {
                                cacheEditor = cachePrefs.edit();
                                cacheEditor.putString("bigImageNews", encodeCache(newsListStr));

                                // commit writes synchronously on the calling thread, so the cache
                                // is stored before the list is returned.
                                cacheEditor.commit();
                            }

                        }
                    }
                } catch (Exception e) {

                }
            }
        }

        return newsList;

    }

    /**
     * Requests the first page (pageFlag 0, lastId 0) of up to 10 news items, resets newsLastId
     * from the reply, defaulting to 0 when lastId is absent, and caches the list under imageNews,
     * the key loadImageNews reads. After it, getNewsLastId() returns the first page's cursor,
     * which fetchNews takes as lastId for the second page.
     */
    public List<NewsInfo> refreshNews() {
        String result = null;

        List<NewsInfo> newsList = null;

        UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();

        if (userInfo != null) {
            Map<String, String> params = null;

            if (AppConfig.getTokenParams() != null) {
                params = (Map<String, String>) AppConfig.getTokenParams().clone();
            } else {
                params = new java.util.LinkedHashMap<String, String>();
            }
            params.put(loginNameKey, userInfo.getUsername());
            params.put("pageFlag", "0");//1，带lastid，0第一页
            params.put("pagelimit", "10");
            params.put("lastId", "0");
            if (ApiHttpUtil
                    .isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
                try {
                    ApiHttpUtil.cookie = "";
                    result = ApiHttpUtil.postFormString(this.getNewsUrl(), params, null);
                } catch (Exception e) {

                }
            }

            if (result != null && result.length() > 0) {
                // parsing JSON returned
                JsonParser parser = new JsonParser();
                try {
                    JsonObject jsonObject = parser.parse(result).getAsJsonObject();
                    if (jsonObject != null && !jsonObject.isJsonNull()) {
                        if (jsonObject.get("success").getAsBoolean()) {
                            newsLastId = jsonObject.get("lastId") != null ? jsonObject.get("lastId").getAsLong()
                                    : 0l;

                            JsonArray jsonObjects = jsonObject.get("rows").getAsJsonArray();

                            newsList = new ArrayList<NewsInfo>();

                            for (int i = 0; i < jsonObjects.size(); i++) {

                                JsonObject ob = jsonObjects.get(i).getAsJsonObject();

                                newsList.add(
                                        new Gson().fromJson(ob.toString(), NewsInfo.class));
                            }

                            String newsListStr = new Gson().toJson(newsList);
                            // cache list

                            SharedPreferences.Editor cacheEditor = null;
                            SharedPreferences cachePrefs = UserSessionManager.getInstance().getCachePrefs();
                            if (cachePrefs != null) {
                                cacheEditor = cachePrefs.edit();
                                // Stored under imageNews, not a news key, so loadImageNews is the
                                // reader of this list.
                                cacheEditor.putString("imageNews", encodeCache(newsListStr));

                                cacheEditor.commit();
                            }

                        }
                    }
                } catch (Exception e) {

                }
            }
        }

        return newsList;

    }

    /**
     * First-page request for the ssdt list: lastId and pageTime are sent as 0 and up to 20 items
     * are asked for. Unlike refreshNews, lastId and lastTime are required here; if either is
     * absent the method returns null without caching. On success both cursors are reset and the
     * list is cached under ssdt for loadSsdt.
     */
    public List<SSDTInfo> refreshSsdt() {
        String result = null;

        List<SSDTInfo> ssdtList = null;

        UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();

        if (userInfo != null) {
            Map<String, String> params = null;

            if (AppConfig.getTokenParams() != null) {
                params = (Map<String, String>) AppConfig.getTokenParams().clone();
            } else {
                params = new java.util.LinkedHashMap<String, String>();
            }
            params.put(loginNameKey, userInfo.getUsername());
            params.put("pageFlag", "0");//1，带lastid，0第一页
            params.put("pagelimit", "20");
            params.put("lastId", "0");
            params.put("pageTime", "0");
            if (ApiHttpUtil
                    .isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
                try {
                    ApiHttpUtil.cookie = "";
                    result = ApiHttpUtil.postFormString(this.getShfbUrl(), params, null);
                } catch (Exception e) {

                }
            }

            if (result != null && result.length() > 0) {
                // parsing JSON returned
                JsonParser parser = new JsonParser();
                try {
                    JsonObject jsonObject = parser.parse(result).getAsJsonObject();
                    if (jsonObject != null && !jsonObject.isJsonNull()) {
                        if (jsonObject.get("success").getAsBoolean()) {
                            ssdtLastId = jsonObject.get("lastId").getAsLong();
                            ssdtLastTime = jsonObject.get("lastTime").getAsLong();

                            JsonArray jsonObjects = jsonObject.get("rows").getAsJsonArray();

                            ssdtList = new ArrayList<SSDTInfo>();

                            for (int i = 0; i < jsonObjects.size(); i++) {

                                JsonObject ob = jsonObjects.get(i).getAsJsonObject();

                                ssdtList.add(new Gson().fromJson(ob.toString(), SSDTInfo.class));
                            }

                            // As in the other refresh methods, a row failure skips this cache
                            // write and returns the rows parsed so far.
                            String ssdtListStr = new Gson().toJson(ssdtList);
                            // cache list

                            SharedPreferences.Editor cacheEditor = null;
                            SharedPreferences cachePrefs = UserSessionManager.getInstance().getCachePrefs();
                            if (cachePrefs != null) {
                                cacheEditor = cachePrefs.edit();
                                cacheEditor.putString("ssdt", encodeCache(ssdtListStr));

                                cacheEditor.commit();
                            }

                        }
                    }
                } catch (Exception e) {

                }
            }
        }

        return ssdtList;

    }

    /**
     * Null and empty strings pass through unchanged, so an absent cache entry stays empty and
     * CacheCodec only sees real content.
     */
    private String decodeCache(String s) {
        return s != null && s.length() > 0 ? CacheCodec.decode(s) : s;
    }

    /**
     * A serialized list is at least "[]", so the lists cached by the refresh methods always go
     * through CacheCodec here.
     */
    private String encodeCache(String s) {
        return s != null && s.length() > 0 ? CacheCodec.encode(s) : s;
    }

}
