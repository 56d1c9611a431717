// Stand-in for Tencent XG push (XGPushTextMessage): a pass-through message.
package com.tencent.android.tpush;

/**
 * Immutable title, content and custom content, returned as given.
 */
public class XGPushTextMessage {
	private final String title, content, customContent;

	XGPushTextMessage(String title, String content, String customContent) {
		this.title = title;
		this.content = content;
		this.customContent = customContent;
	}

	public String getTitle() { return title; }

	public String getContent() { return content; }

	public String getCustomContent() { return customContent; }
}
