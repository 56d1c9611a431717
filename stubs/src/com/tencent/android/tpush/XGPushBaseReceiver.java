// Stand-in for Tencent XG push (XGPushBaseReceiver): the app's push receiver base. XGPushManager
// sends results and messages as broadcasts (actions FEEDBACK and PUSH_MESSAGE); onReceive builds
// the message objects and calls these callbacks, as the SDK does.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {

	public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

	public abstract void onUnregisterResult(Context context, int errorCode);

	public abstract void onSetTagResult(Context context, int errorCode, String tagName);

	public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

	public abstract void onTextMessage(Context context, XGPushTextMessage message);

	public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

	public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);

	@Override
	public final void onReceive(Context context, Intent i) {
		int error = i.getIntExtra("error", 0);
		long msgId = i.getLongExtra("msg_id", 0);
		String title = i.getStringExtra("title"), content = i.getStringExtra("content"), custom = i.getStringExtra("custom_content");
		String activity = i.getStringExtra("activity");
		// No type leads to onSetTagResult or onDeleteTagResult, so this stub never calls them,
		// whereas the SDK reports tag results there; unknown types are dropped.
		switch (i.getIntExtra("type", 0)) {
		case XGPushManager.TYPE_REGISTER:
			onRegisterResult(context, error, new XGPushRegisterResult(i.getStringExtra("token")));
			break;
		case XGPushManager.TYPE_UNREGISTER:
			onUnregisterResult(context, error);
			break;
		case XGPushManager.TYPE_TEXT:
			onTextMessage(context, new XGPushTextMessage(title, content, custom));
			break;
		case XGPushManager.TYPE_SHOWED:
			onNotifactionShowedResult(context, new XGPushShowedResult(msgId, title, content, custom, activity, 1));
			break;
		case XGPushManager.TYPE_CLICKED:
			onNotifactionClickedResult(context, new XGPushClickedResult(msgId, title, content, custom, activity, 1,
					i.getLongExtra("action_type", 0)));
			break;
		}
	}
}
