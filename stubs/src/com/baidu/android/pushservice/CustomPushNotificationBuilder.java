// Stand-in for Baidu Cloud Push (CustomPushNotificationBuilder): the look of push notifications,
// kept by PushManager.setNotificationBuilder.
package com.baidu.android.pushservice;

import android.content.Context;

/**
 * Only keeps these values; nothing here builds or shows a notification, unlike the SDK.
 */
public class CustomPushNotificationBuilder {
	final int layoutId, iconId, titleId, textId;
	int flags, defaults, statusbarIcon, layoutDrawable;

	public CustomPushNotificationBuilder(Context context, int layoutId, int iconId, int titleId, int textId) {
		this.layoutId = layoutId;
		this.iconId = iconId;
		this.titleId = titleId;
		this.textId = textId;
	}

	public void setNotificationFlags(int flags) {
		this.flags = flags;
	}

	public void setNotificationDefaults(int defaults) {
		this.defaults = defaults;
	}

	public void setStatusbarIcon(int icon) {
		this.statusbarIcon = icon;
	}

	public void setLayoutDrawable(int drawable) {
		this.layoutDrawable = drawable;
	}
}
