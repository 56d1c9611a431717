/*
 * Fetches four kinds of string payload from the server (ad data, a per-user channel list, a core
 * channel list and a full channel list) and caches each one on the device. Every network method
 * returns the raw response string from ApiHttpUtil, and every save method writes a string into the
 * one HOME_PATH preferences file under its own key. Local reads of the three channel lists fall
 * back to a text asset bundled in the installation package when nothing has been saved, while the
 * ad read falls back to an empty string. The class does not chain fetch, save and read itself;
 * callers decide that order.
 */
package com.belvalin.eshimin.home.service;

import android.content.Context;
import android.content.SharedPreferences;

import com.belvalin.eshimin.staticvalue.SharedPreferencesName;
import com.belvalin.eshimin.url.EshiminUrl;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.AccountApi;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.CustomApplication;
import mobi.welvoria.apps.android.shsmy.phone.utils.ApiHttpUtil;

import org.apache.http.util.EncodingUtils;

/**
 * 首页相关的网络端 和本地读取缓存的service
 */
public class HomeService {
    /**
     * Holds the shared instance; it is public and non-final, so other code can read or replace it
     * directly.
     */
    public static HomeService mHomeService;

    /**
     * Creates the instance on the first call and returns that same object afterwards; the class
     * has no instance fields, so any instance behaves alike.
     */
    public static HomeService getInstance() {
        if (mHomeService == null)
            mHomeService = new HomeService();
        return mHomeService;
    }
    /**
     * 网络端  获取广告图片
     * @return
     */
    public String getADFromNetWork(){
        // Returns whatever string ApiHttpUtil.get produces for the ad URL; no parsing or caching
        // happens here.
        return ApiHttpUtil.get(EshiminUrl.getInstance().getADUrl(),
                (Map) null,
                (Map) null);
    }
    /**
     * 本地读取获取广告图片数据
     * @return
     */
    public String getADFromLocal(Context context){
        // All cached home data lives in the one preferences file HOME_PATH.
        SharedPreferences mLoginPreferences = context.getSharedPreferences(SharedPreferencesName.HOME_PATH, Context.MODE_PRIVATE);
        // Unlike the channel reads, the fallback here is an empty string rather than a bundled
        // asset, so a first run yields "".
        String result = mLoginPreferences.getString(SharedPreferencesName.AD_KEY, "");
        AppLogger.log("getADFromLocal:"+result);
        return result;
    }

    /**
     * 保存广告数据到本地
     * @param str
     * @param context
     */
    public void saveADToLocal(String str, Context context) {
        SharedPreferences mPreferences = context.getSharedPreferences(SharedPreferencesName.HOME_PATH, Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = mPreferences.edit();
        localEditor.putString(SharedPreferencesName.AD_KEY, str);
        // commit writes synchronously on the calling thread and reports success as a boolean,
        // which is ignored here.
        localEditor.commit();
    }


    /**
     * 网络端 获取用户自定义数据
     * @return
     */
    public String getUserChannelDataFromNetWork(Map<String, String> dataMap){
        String result = null;
        String username = dataMap.get("username");
        try {
            //加密用户名
            username = AccountApi.getInstance().getCipher().encrypt(username);
            // The encrypted name becomes the last path segment: the base URL, a slash, then the
            // cipher output.
            String url = EshiminUrl.getInstance().getUserChannelUrl()+"/"+username;
            result = ApiHttpUtil.get(url, (Map) null, (Map) null);
        } catch (Exception e1) {
            AppLogger.log("用户自定义常用数据用户名加密失败");
            e1.printStackTrace();
        }
        return result;
    }
    /**
     * 本地端读取 获取用户自定义数据
     * @return
     */
    public String getUserChannelDataFromLocal(Context context){
        SharedPreferences mLoginPreferences = context.getSharedPreferences(SharedPreferencesName.HOME_PATH, Context.MODE_PRIVATE);
        // The default argument is evaluated before the lookup, so user.txt is read from assets on
        // every call, even when a saved value exists.
        String result = mLoginPreferences.getString(SharedPreferencesName.USERCHANNEL_KEY, getDefaultUserChannelData());
        AppLogger.log("getUserChannelDataFromLocal:"+result);
        return result;
    }
    /**
     * 获取用户自定义数据的初始化数据
     * 注意此数据直接打包进安装包
     * @return
     */
    public String getDefaultUserChannelData(){
        // Passes the asset URL form; getStringFromTxt strips the prefix and opens user.txt through
        // the AssetManager.
        return getStringFromTxt("file:///android_asset/user.txt");
    }
    /**
     * 保存 用户自定义常用数据 本地化
     * @param str
     * @param context
     */
    public void saveUserChannelDataToLocal(String str,Context context){
        SharedPreferences mLoginPreferences = context.getSharedPreferences(SharedPreferencesName.HOME_PATH, Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = mLoginPreferences.edit();
        localEditor.putString(SharedPreferencesName.USERCHANNEL_KEY, str);
        localEditor.commit();
    }

    public String updateUserChannelDataFromNetWork(Map<String, String> dataMap)
    {
        String result = null;
        HashMap params = null;
        String str = dataMap.get("username");
        try
        {
            String username = AccountApi.getInstance().getCipher().encrypt(str);
            String url = EshiminUrl.getInstance().getUserChannelUrl()+"/" + username;
            params = new HashMap();
            // Only the ids entry of dataMap is sent as a parameter; the username goes into the URL
            // path, encrypted the same way as in the GET method above.
            params.put("ids", dataMap.get("ids"));
            // Returns the submit response string, or null when encryption or the request throws,
            // as in the GET method.
            result = ApiHttpUtil.submit(url, params, null);
        }
        catch (Exception e)
        {
            AppLogger.log("用户自定义常用数据用户名加密失败");
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 网络端  获取全部核心业务数据
     * @return
     */
    public String getChannelDataFromNetWork(){
        return ApiHttpUtil.get(EshiminUrl.getInstance().getChannelUrl(),
                (Map) null,
                (Map) null);
    }
    /**
     * 本地端 读取 获取全部核心业务数据
     * @param context
     * @return
     */
    public String getChannelDataFromLocal(Context context){
        SharedPreferences mLoginPreferences = context.getSharedPreferences(SharedPreferencesName.HOME_PATH, Context.MODE_PRIVATE);
        // When ChANNEL_KEY has never been saved, the result is core.txt from assets, which is read
        // eagerly as the default argument.
        String result = mLoginPreferences.getString(SharedPreferencesName.ChANNEL_KEY, getDefaultCoreChannelData());
        AppLogger.log("getChannelDataFromLocal:"+result);
        return result;
    }
    /**
     * 获取 获取全部核心业务的初始化数据
     * 注意此数据直接打包进安装包
     * @return
     */
    public String getDefaultCoreChannelData(){
        return getStringFromTxt("file:///android_asset/core.txt");
    }

    /**
     * 保存 核心  本地化
     * @param str
     * @param context
     */
    public void saveChannelDataToLocal(String str,Context context){
        SharedPreferences mLoginPreferences = context.getSharedPreferences(SharedPreferencesName.HOME_PATH, Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = mLoginPreferences.edit();
        localEditor.putString(SharedPreferencesName.ChANNEL_KEY, str);
        localEditor.commit();
    }
    /**
     * 网络端  获取全部全部数据
     * @return
     */
    public String getAllChannelDataFromNetWork(){
        return ApiHttpUtil.get(EshiminUrl.getInstance().getAllChannelUrl(),
                (Map) null,
                (Map) null);
    }
    /**
     * 本地端 读取 获取全部数据
     * @param context
     * @return
     */
    public String getAllChannelDataFromLocal(Context context){
        SharedPreferences mLoginPreferences = context.getSharedPreferences(SharedPreferencesName.HOME_PATH, Context.MODE_PRIVATE);
        String result = mLoginPreferences.getString(SharedPreferencesName.ALLCHANNEL_KEY, getDefaultAllChannelData());
        AppLogger.log("getAllChannelDataFromLocal:"+result);
        return result;
    }
    /**
     * 获取 获取全部数据的初始化数据,注意！打包进安装包
     * @return
     */
    public String getDefaultAllChannelData(){
        return getStringFromTxt("file:///android_asset/all.txt");
    }
    /**
     * 保存 全部数据 本地化
     * @param str
     * @param context
     */
    public void saveAllChannelDataToLocal(String str,Context context){
        SharedPreferences mLoginPreferences = context.getSharedPreferences(SharedPreferencesName.HOME_PATH, Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = mLoginPreferences.edit();
        localEditor.putString(SharedPreferencesName.ALLCHANNEL_KEY, str);
        localEditor.commit();
    }
    /**
     * 从assets读取数据文件转换为string
     * @param fileName
     * @return
     */
    public String getStringFromTxt(String fileName)
    {
        // Reads a bundled asset (file:///android_asset/...) or a file. Returns "" when the path is not
        // an existing file or when reading fails. Callers get that "" as their default.
        String res = "";
        String asset = "file:///android_asset/";
        File file = new File(fileName);
        if (!fileName.startsWith(asset) && !file.exists()) {
            return res;
        }
        try
        {
            InputStream inputStream = fileName.startsWith(asset)
                    ? CustomApplication.getInstance().getAssets().open(fileName.substring(asset.length()))
                    : new FileInputStream(fileName);
            // The buffer is sized from available() and filled by a single read call, then decoded
            // as UTF-8.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            res = EncodingUtils.getString(buffer, "UTF-8");
            inputStream.close();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return res;
    }

}
