/*
 * Registers the device and its push token with the server through two GET calls, each built from
 * the token parameters plus its own fields. bindDevice needs no logged-in session and maps the
 * whole body onto YunPushBindInfo; updatePushToken runs only for a loaded user and reduces the
 * reply to a message and a success flag. Both return null when there is no network, the request
 * throws or the body is empty.
 */
package mobi.welvoria.apps.android.shsmy.phone.service;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.po.YunPushBindInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.utils.ApiHttpUtil;

public class PushDeviceService {

    public final String loginNameKey = "userloginname";
    public final String userIdKey = "userId";

    private static PushDeviceService instance = null;

    private PushDeviceService() {
    }

    public static PushDeviceService getInstance() {
        if (instance == null) {
            instance = new PushDeviceService();
        }
        return instance;
    }

    /**
     * The deviceId is sent under the userId key and the username argument under userloginname.
     * Returns null if Gson cannot map the body onto YunPushBindInfo.
     */
    public YunPushBindInfo bindDevice(String deviceId, String username) {

        String result = null;
        YunPushBindInfo bindInfo = null;

        Map<String, String> params = null;

        if (AppConfig.getTokenParams() != null) {
            params = (Map<String, String>) AppConfig.getTokenParams().clone();
        } else {
            params = new java.util.LinkedHashMap<String, String>();
        }
        params.put(userIdKey, deviceId);

        params.put(loginNameKey, username);

        if (ApiHttpUtil
                .isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
            try {
                // cookie is a static field of ApiHttpUtil, so this reset affects every request
                // made through it.
                ApiHttpUtil.cookie = "";
                result = ApiHttpUtil.getString(this.getUpdateDeviceUrl(), params, null);

            } catch (Exception e) {

            }
        }
        if (result != null && !result.equalsIgnoreCase("")) {

            try {
                bindInfo = new Gson().fromJson(result, YunPushBindInfo.class);
            } catch (Exception e) {
            }
        }

        return bindInfo;
    }

    public String getUpdateDeviceUrl() {
        return AppConfig.serverUrl + "/api/rest/user/device/update";
    }

    /**
     * Sends the loaded user's username with token and type, and returns null without any request
     * when no user is loaded. In the returned map, message defaults to an empty string and success
     * to false when either field is absent or JSON null.
     */
    public Map<String, Object> updatePushToken(String token, String type) {

        String result = null;
        Map<String, Object> bindInfo = null;

        UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
        if (userInfo != null) {
            Map<String, String> params = null;

            if (AppConfig.getTokenParams() != null) {
                params = (Map<String, String>) AppConfig.getTokenParams().clone();
            } else {
                params = new java.util.LinkedHashMap<String, String>();
            }
            params.put("userName", userInfo.getUsername());
            params.put("token", token);
            params.put("type", type);

            if (ApiHttpUtil
                    .isNetworkAvailable(UserSessionManager.getInstance().getContext())) {
                try {
                    ApiHttpUtil.cookie = "";
                    result = ApiHttpUtil.getString(this.getUpdatePushUrl(), params, null);

                } catch (Exception e) {

                }
            }

            if (result != null && !result.equalsIgnoreCase("")) {

                // parsing JSON returned
                JsonParser parser = new JsonParser();
                try {
                    JsonObject jsonObject = parser.parse(result).getAsJsonObject();
                    if (jsonObject != null && !jsonObject.isJsonNull()) {
                        // The map is created before its values are read, so if message or success
                        // holds a value Gson cannot convert, such as a JSON object, the catch
                        // returns a map missing that entry and any after it instead of null.
                        bindInfo = new HashMap<String, Object>();
                        bindInfo.put("message", jsonObject.get("message") != null && !jsonObject.get("message").isJsonNull()
                                ? jsonObject.get("message").getAsString()
                                : "");
                        bindInfo.put("success",
                                jsonObject.get("success") != null && !jsonObject.get("success").isJsonNull()
                                        ? jsonObject.get("success").getAsBoolean()
                                        : false);

                    }
                } catch (Exception e) {
                }
            }

        }

        return bindInfo;
    }

    /**
     * Both endpoints are built from AppConfig.serverUrl at call time.
     */
    public String getUpdatePushUrl() {
        return AppConfig.serverUrl + "/api/rest/user/push/update";

    }
}
