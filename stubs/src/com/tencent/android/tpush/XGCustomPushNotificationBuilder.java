// Stand-in for Tencent XG push (XGCustomPushNotificationBuilder): the look of push notifications,
// kept by XGPushManager.setDefaultNotificationBuilder.
package com.tencent.android.tpush;

import android.net.Uri;

/**
 * Setters store values; unlike the SDK's builder, this class has no method building a notification
 * from them.
 */
public class XGCustomPushNotificationBuilder {
	Uri sound;
	int defaults, flags, layoutId, layoutTextId, layoutTitleId, layoutIconId, layoutIconDrawableId, layoutTimeId;
	Integer icon;

	public XGCustomPushNotificationBuilder setSound(Uri sound) { this.sound = sound; return this; }

	public XGCustomPushNotificationBuilder setDefaults(int defaults) { this.defaults = defaults; return this; }

	public XGCustomPushNotificationBuilder setFlags(int flags) { this.flags = flags; return this; }

	public XGCustomPushNotificationBuilder setIcon(Integer icon) { this.icon = icon; return this; }

	public void setLayoutId(int id) { layoutId = id; }

	public void setLayoutTextId(int id) { layoutTextId = id; }

	public void setLayoutTitleId(int id) { layoutTitleId = id; }

	public void setLayoutIconId(int id) { layoutIconId = id; }

	public void setLayoutIconDrawableId(int id) { layoutIconDrawableId = id; }

	public void setLayoutTimeId(int id) { layoutTimeId = id; }
}
