package com.belvalin.yftpay;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

import com.belvalin.yftpay.callback.IPayResponse;
import com.belvalin.yftpay.entities.PayEntity;
import com.belvalin.yftpay.task.PayTask;
import com.belvalin.yftpay.utils.AesCipher;
import com.belvalin.yftpay.utils.LogUtil;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;

/**
 * YFT支付客户端
 */
public class YFTPayClient {
    /**
     * SDK版本号
     */
    public final static String SDK_VERSION = "0.9.2";

    /**
     * SDK类型  Android
     */
    public final static String SDK_TYPE = "Android";

    /**
     * isDemo is a public static flag; no code in this file reads it.
     */
    public static boolean isDemo = false;

    /**
     * 调用支付Activity请求码
     */
    public final static int REQUEST_CODE_PAYMENT = 1732;

    /**
     * 请求支付url
     */
    private static String SERVICE_API_URL = AppConfig.serverUrl + "/api/pay/request";
    /**
     * 开发用户秘钥
     */
    private static String AES_KEY = "";
    /**
     * 开发用户ID
     */
    private static String APP_ID = "";
    /**
     * 上下文
     */
    private static WeakReference<Context> ctxRef = new WeakReference<Context>(null);
    /**
     * 实例化
     */
    private static YFTPayClient instance = null;
    /**
     * 回调
     */
    private static IPayResponse onResponse = new IPayResponse() {

        // The default callback only logs the result. Install a real one with setOnResponse to
        // receive payment outcomes.
        @Override
        public void onResp(String error_code, String error_msg) {
            LogUtil.d(error_code + "---------" + error_msg);
        }
    };

    public static String getAesKey() {
        return AES_KEY;
    }

    public static String getAppId() {
        return APP_ID;
    }

    /**
     * This returns null until init has been called. pay, payWebview and PayTask all dereference it
     * without a check.
     */
    public static YFTPayClient getInstance() {
        return instance;
    }

    public static IPayResponse getOnResponse() {
        return onResponse;
    }

    public static String getServiceApiUrl() {
        return SERVICE_API_URL;
    }

    /**
     * 初始化 YFTPayClient
     *
     * @param ctx        :Activity上下文
     * @param aes_key    :开发用户秘钥
     * @param app_id     :开发用户ID
     */
    public static void init(Context ctx, String aes_key,
                            String app_id) {
        // The context is held through a weak static reference. payWebview and PayTask cast it to
        // Activity, so init must be given an Activity.
        ctxRef = new WeakReference<Context>(ctx);
        AES_KEY = aes_key;
        APP_ID = app_id;
        // The instance is created only once. Later init calls replace the key, app id and context
        // but keep the same AesCipher.
        if (instance == null) {
            instance = new YFTPayClient();
        }
    }

    /**
     * 调用内置支付浏览器系统支持
     *
     * @param activity      调用支付AcT
     * @param payWebviewUrl 调用支付net的地址
     * @param hideNav       调用支付AcT的左上角返回钮是否隐藏
     */
    public static void payWithWebview(Activity activity, String payWebviewUrl, boolean hideNav) {
        // 转入微信支付处理界面
        final Intent mainIntent = new Intent();
        // The target is built from the caller's package, so the app must declare that activity.
        // For example, package com.a.b gives com.a.b.wxapi.WXPayEntryActivity.
        String pkgName = activity.getPackageName();
        mainIntent.setComponent(new ComponentName(pkgName, pkgName
                + ".wxapi.WXPayEntryActivity"));
        // 传入付款的支付WebViewUrl
        mainIntent.putExtra("com.belvalin.yftpay.YFTPayActivity.PAY_WEBVIEW",
                payWebviewUrl);
        // 是否显示顶部导航条
        mainIntent.putExtra("hideNav",
                hideNav);
        // The outcome comes back to this activity's onActivityResult with REQUEST_CODE_PAYMENT.
        activity.startActivityForResult(mainIntent,
                YFTPayClient.REQUEST_CODE_PAYMENT);
    }

    /**
     * 用于设置支付回调
     *
     * @param onResponse 回调
     */
    public static void setOnResponse(IPayResponse onResponse) {
        // PayTask calls onResp without a null check, so passing null makes those callbacks throw.
        YFTPayClient.onResponse = onResponse;
    }

    /**
     * 设置请求支付接口URL
     *
     * @param serviceApiUrl 服务端URL
     */
    public static void setServiceApiUrl(String serviceApiUrl) {
        SERVICE_API_URL = serviceApiUrl;
    }

    /**
     * 测试类
     *
     * @return "OK"
     */
    public static String test() {
        return "OK";
    }

    private AesCipher aes = null;

    private YFTPayClient() {
        this.aes = new AesCipher();
    }

    /**
     * 解密字符串
     *
     * @param encryptStr :加密数据
     * @return String: 解密数据
     */
    public String decrypt(String encryptStr) {
        return this.aes.decrypt(encryptStr);
    }

    /**
     * 加密字符串
     *
     * @param str ：原始数据
     * @return String: 加密数据
     */
    public String encrypt(String str) {
        // getBytes() uses the platform default charset, which is UTF-8 on Android.
        return this.aes.encrypt(str.getBytes());
    }

    /**
     * 获取AES加密对象
     *
     * @return AesCipher 加密对象
     */
    public AesCipher getAes() {
        return this.aes;
    }

    /**
     * 获取Activity上下文
     *
     * @return Context
     */
    public Context getCtx() {
        return ctxRef.get();
    }

    /**
     * 移动端请求支付
     *
     * @param entity :请求实体
     */
    public void pay(PayEntity entity) {
        // If the entity, channel or order number is null, nothing happens and no callback fires.
        if (entity != null && entity.getChannel() != null
                && entity.getOrder_no() != null) {
            PayTask task = new PayTask();
            // AsyncTask.execute must be called on the main thread. The result is handled in
            // onPostExecute on that thread.
            task.execute(entity);
        }
    }

    /**
     * 调用内置支付浏览器系统支持
     *
     * @param payWebviewUrl 调用支付net的地址
     */
    public void payWebview(String payWebviewUrl) {
        // 转入微信支付处理界面
        final Intent mainIntent = new Intent();
        // This uses the context from init. Unlike payWithWebview, it sends no hideNav extra.
        String pkgName = getInstance().getCtx().getPackageName();
        mainIntent.setComponent(new ComponentName(pkgName, pkgName
                + ".wxapi.WXPayEntryActivity"));
        // 传入付款的支付WebViewUrl
        mainIntent.putExtra("com.belvalin.yftpay.YFTPayActivity.PAY_WEBVIEW",
                payWebviewUrl);
        ((Activity)YFTPayClient.getInstance().getCtx()).startActivityForResult(mainIntent,
                YFTPayClient.REQUEST_CODE_PAYMENT);
    }

    /**
     * 设置程序是否在调试模式,如果是会输出一些相关log
     *
     * @param isDebug :是否调试模式
     */
    public void setLogDebug(boolean isDebug) {
        // This is a process-wide static switch. It also controls whether PayTask logs the
        // signature.
        LogUtil.DEBUG = isDebug;
    }
}
