// Stand-in for ShareSDK (ShareSDK): nothing to start or stop; hands out platforms, whose sharing
// is not rebuilt (see Platform).
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}

	public static Platform getPlatform(Context context, String name) {
		return new Platform(name);
	}
}
