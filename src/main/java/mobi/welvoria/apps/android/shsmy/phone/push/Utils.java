/*
 * Holds constants and process-wide state for the push code: activity class names used as route
 * labels, and the PUSH_MSG_* fields that carry a pending payload to the screen that gets launched.
 * Its helpers read and write a bind flag and a cached log text in the default SharedPreferences,
 * look up manifest meta-data and split comma-separated tags.
 */
package mobi.welvoria.apps.android.shsmy.phone.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 常用工具类
 * 
 */
public class Utils {

	/** TAG to Log */
	public static final String TAG = "PushDemoActivity";

	public static final String ACTION_RESPONSE = "bccsclient.action.RESPONSE";
	public static final String ACTION_SHOW_MESSAGE = "bccsclient.action.SHOW_MESSAGE";
	/**
	 * Fully qualified class names used only as labels: getCurrentBaseActivity returns them, and
	 * the receiver compares them case-insensitively.
	 */
	public static final String ACTIVITY_LOCUSLOGIN = "mobi.welvoria.apps.android.shsmy.phone.ui.LocusLoginActivity";
	public static final String ACTIVITY_MAIN = "mobi.welvoria.apps.android.shsmy.phone.ui.MainActivity";
	/**
	 * Static mutable fields shared across the process; the receiver writes them and initPushMsg
	 * clears them, and they last only as long as the process.
	 */
	public static String PUSH_MSG_ID = null;
	public static String PUSH_MSG_TITLE = null;
	public static String PUSH_MSG_URL = null;
	public static String PUSH_MSG_MESSAGE = null;
	public static String PUSH_MSG_APPID = null;

	public static final String EXTRA_MSG_MESSAGE = "message";
	public static final String EXTRA_MSG_TITLE = "title";
	public static final String EXTRA_MSG_URL = "url";
	public static final String EXTRA_MSG_APPID = "appId";

	public static final String RESPONSE_METHOD = "method";
	public static final String RESPONSE_ERRCODE = "errcode";
	public static final String RESPONSE_CONTENT = "content";

	public static final String ACTION_MESSAGE = "com.baiud.pushdemo.action.MESSAGE";
	public static final String EXTRA_MESSAGE = "message";

	protected static final String EXTRA_ACCESS_TOKEN = "access_token";
	protected static final String ACTION_LOGIN = "com.baidu.pushdemo.action.LOGIN";

    // 缓存的日志数据
    public static String logStringCache = "";

    /**
     * 获取保存的log
     */
    public static String getLogText(Context context) {
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(context);
        return sp.getString("log_text", "");
    }

    /**
     * 获取AndroidManifest.xml中的meta Data 属性值
     *
     * @param key
     *            android:name属性值
     */
	public static String getMetaValue(Context context, String key) {
		// Returns null for null arguments, an unknown package, a missing meta-data bundle, or a
		// key that is absent or not stored as a string.
		if (context == null || key == null) {
			return null;
		}
		String baiduPushKey = null;
		try {
			ApplicationInfo applicationInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			Bundle metaData = null;
			if (null != applicationInfo) {
				metaData = applicationInfo.metaData;
			}
			if (null != metaData) {
                baiduPushKey = metaData.getString(key);
			}

		} catch (PackageManager.NameNotFoundException e) {

		}
		return baiduPushKey;
	}

    /**
     * setTags函数的输入参数string类型的转换
     *
     * @param originalText
     *            以逗号分隔的tag
     */
	public static List<String> getTagsList(String originalText) {
		// Splits on every comma with no trimming or filtering: "a, b,,c" gives ["a", " b", "",
		// "c"], and a trailing comma adds a final empty tag. Null or empty input returns null
		// rather than an empty list.
		if (originalText == null || originalText.equals("")) {
			return null;
		}
		List<String> tags = new ArrayList<String>();
		int indexOfComma = originalText.indexOf(',');
		String tag;
		while (indexOfComma != -1) {
			tag = originalText.substring(0, indexOfComma);
			tags.add(tag);

			originalText = originalText.substring(indexOfComma + 1);
			indexOfComma = originalText.indexOf(',');
		}

		tags.add(originalText);
		return tags;
	}

	public static boolean hasBind(Context context) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		// Only the stored string "ok", in any case, counts as bound; a missing key reads as "" and
		// so counts as not bound.
		String flag = sp.getString("bind_flag", "");
		if ("ok".equalsIgnoreCase(flag)) {
			return true;
		}
		return false;
	}

	public static void setBind(Context context, boolean flag) {
		String flagStr = "not";
		if (flag) {
			flagStr = "ok";
		}
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("bind_flag", flagStr);
        // commit() writes synchronously, so hasBind sees the new value as soon as setBind returns.
        editor.commit();
	}

    public static void setLogText(Context context, String text) {
        SharedPreferences sp = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("log_text", text);
        editor.commit();
    }
}
