// Stand-in for Tencent XG push (XGPushClickedResult): a notification that was opened (action type
// 0) or cleared (action type 2).
package com.tencent.android.tpush;

/**
 * Holds the values its package-private constructor receives and returns each unchanged through a
 * getter, with no checks.
 */
public class XGPushClickedResult {
	private final long msgId;
	private final String title, content, customContent, activityName;
	private final int notificationActionType;
	private final long actionType;

	XGPushClickedResult(long msgId, String title, String content, String customContent, String activityName,
			int notificationActionType, long actionType) {
		this.msgId = msgId;
		this.title = title;
		this.content = content;
		this.customContent = customContent;
		this.activityName = activityName;
		this.notificationActionType = notificationActionType;
		this.actionType = actionType;
	}

	public long getMsgId() { return msgId; }

	public String getTitle() { return title; }

	public String getContent() { return content; }

	public String getCustomContent() { return customContent; }

	public String getActivityName() { return activityName; }

	public int getNotificationActionType() { return notificationActionType; }

	public long getActionType() { return actionType; }
}
