// Stand-in for Baidu Cloud Push via Frontia (FrontiaPushMessageReceiver): the app's push receiver
// base. PushManager sends its results and messages as broadcasts (actions RECEIVE, MESSAGE,
// notification.CLICK); onReceive turns them into these callbacks, as the SDK does.
package com.baidu.frontia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.android.pushservice.PushManager;

import java.util.List;

public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {

	public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId);

	public abstract void onUnbind(Context context, int errorCode, String requestId);

	public abstract void onMessage(Context context, String message, String customContentString);

	public abstract void onNotificationClicked(Context context, String title, String description, String customContentString);

	public abstract void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

	public abstract void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

	public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

	/**
	 * Only message, click, bind and unbind broadcasts are handled here, so onSetTags, onDelTags
	 * and onListTags are never called, unlike the SDK, which reports tag results through them; any
	 * other RECEIVE method is dropped.
	 */
	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		int error = intent.getIntExtra("error", 0);
		String requestId = intent.getStringExtra("request_id");
		if (PushManager.ACTION_MESSAGE.equals(action)) {
			onMessage(context, intent.getStringExtra("message"), intent.getStringExtra("custom_content"));
		} else if (PushManager.ACTION_CLICK.equals(action)) {
			onNotificationClicked(context, intent.getStringExtra("title"), intent.getStringExtra("description"),
					intent.getStringExtra("custom_content"));
		} else if (PushManager.ACTION_RECEIVE.equals(action)) {
			if ("method_bind".equals(intent.getStringExtra("method"))) {
				onBind(context, error, intent.getStringExtra("app_id"), intent.getStringExtra("user_id"),
						intent.getStringExtra("channel_id"), requestId);
			} else if ("method_unbind".equals(intent.getStringExtra("method"))) {
				onUnbind(context, error, requestId);
			}
		}
	}
}
