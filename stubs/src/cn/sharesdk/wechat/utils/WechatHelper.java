// Stand-in for ShareSDK's WeChat platform (WechatHelper, obfuscated as the app calls it):
// a() is the single instance; a(context, appId) registers the app id with the WeChat API stand-in.
package cn.sharesdk.wechat.utils;

import android.content.Context;

public class WechatHelper {
	private static final WechatHelper INSTANCE = new WechatHelper();

	public static WechatHelper a() {
		return INSTANCE;
	}

	public void a(Context context, String appId) {
		com.tencent.b.b.g.c.a(context, appId).a(appId);
	}
}
