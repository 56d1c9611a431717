// Stand-in for Baidu Cloud Push (PushManager). startWork binds this device (a user id and channel
// id made once and kept in preferences) and stopWork unbinds it; each result reaches the app's
// FrontiaPushMessageReceiver as a broadcast, as the SDK sends it. deliverMessage and
// clickNotification hand a push message or a notification tap to the receiver while bound.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.SparseArray;

import java.util.UUID;

public class PushManager {
	public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
	public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
	public static final String ACTION_CLICK = "com.baidu.android.pushservice.action.notification.CLICK";

	private static boolean working;
	private static final SparseArray<CustomPushNotificationBuilder> builders = new SparseArray<CustomPushNotificationBuilder>();

	public static void startWork(Context context, int loginType, String apiKey) {
		SharedPreferences p = context.getSharedPreferences("baidu_push", Context.MODE_PRIVATE);
		if (!p.contains("user_id")) {
			p.edit().putString("user_id", UUID.randomUUID().toString().replace("-", ""))
					.putString("channel_id", String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits()))).commit();
		}
		working = true;
		send(context, new Intent(ACTION_RECEIVE).putExtra("method", "method_bind").putExtra("app_id", apiKey)
				.putExtra("user_id", p.getString("user_id", null)).putExtra("channel_id", p.getString("channel_id", null)));
	}

	public static void stopWork(Context context) {
		if (working) {
			working = false;
			send(context, new Intent(ACTION_RECEIVE).putExtra("method", "method_unbind"));
		}
	}

	public static void setNotificationBuilder(Context context, int id, CustomPushNotificationBuilder builder) {
		builders.put(id, builder);
	}

	public static boolean deliverMessage(Context context, String message, String customContent) {
		return working && send(context, new Intent(ACTION_MESSAGE).putExtra("message", message).putExtra("custom_content", customContent));
	}

	public static boolean clickNotification(Context context, String title, String description, String customContent) {
		return working && send(context, new Intent(ACTION_CLICK).putExtra("title", title).putExtra("description", description)
				.putExtra("custom_content", customContent));
	}

	private static boolean send(Context context, Intent intent) {
		intent.setPackage(context.getPackageName());
		intent.putExtra("error", 0).putExtra("request_id", UUID.randomUUID().toString());
		context.sendBroadcast(intent);
		return true;
	}
}
