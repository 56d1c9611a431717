// Stand-in for Tencent XG push (XGPushManager). registerPush binds the device token (CacheManager)
// to an account and unregisterPush drops the binding; each result reaches the app's
// XGPushBaseReceiver as a broadcast, as the SDK sends it. While registered, deliverTextMessage,
// deliverNotification and clickNotification hand a pass-through message, a shown notification or a
// notification tap (actionType 0 opened, 2 cleared) to the receiver.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;

import com.tencent.android.tpush.service.cache.CacheManager;

public class XGPushManager {
	public static final String ACTION_FEEDBACK = "com.tencent.android.tpush.action.FEEDBACK";
	public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.tpush.action.PUSH_MESSAGE";
	static final int TYPE_REGISTER = 1, TYPE_UNREGISTER = 2, TYPE_TEXT = 3, TYPE_SHOWED = 4, TYPE_CLICKED = 5;

	private static String account;
	private static XGCustomPushNotificationBuilder defaultBuilder;

	public static void registerPush(Context context, String account) {
		XGPushManager.account = account;
		send(context, ACTION_FEEDBACK, TYPE_REGISTER, new Intent().putExtra("token", CacheManager.makeToken(context)));
	}

	public static void unregisterPush(Context context) {
		account = null;
		send(context, ACTION_FEEDBACK, TYPE_UNREGISTER, new Intent());
	}

	/** The account the device is registered under, or null when not registered. */
	public static String getAccount() {
		return account;
	}

	public static void setDefaultNotificationBuilder(Context context, XGCustomPushNotificationBuilder builder) {
		defaultBuilder = builder;
	}

	public static boolean deliverTextMessage(Context context, String title, String content, String customContent) {
		return account != null && send(context, ACTION_PUSH_MESSAGE, TYPE_TEXT, message(title, content, customContent));
	}

	public static boolean deliverNotification(Context context, long msgId, String title, String content, String customContent) {
		return account != null
				&& send(context, ACTION_FEEDBACK, TYPE_SHOWED, message(title, content, customContent).putExtra("msg_id", msgId));
	}

	public static boolean clickNotification(Context context, long msgId, String title, String content, String customContent, int actionType) {
		return account != null && send(context, ACTION_FEEDBACK, TYPE_CLICKED,
				message(title, content, customContent).putExtra("msg_id", msgId).putExtra("action_type", (long) actionType));
	}

	private static Intent message(String title, String content, String customContent) {
		return new Intent().putExtra("title", title).putExtra("content", content).putExtra("custom_content", customContent);
	}

	private static boolean send(Context context, String action, int type, Intent intent) {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (launch != null && launch.getComponent() != null) {
			intent.putExtra("activity", launch.getComponent().getClassName());
		}
		intent.setAction(action).setPackage(context.getPackageName()).putExtra("type", type).putExtra("error", 0);
		context.sendBroadcast(intent);
		return true;
	}
}
