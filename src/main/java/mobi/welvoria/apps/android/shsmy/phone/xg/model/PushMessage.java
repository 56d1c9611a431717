/*
 * Holds one push notification as the receiver records it: ids, text, the action type, activity
 * name, a formatted timestamp and a status string. MessageReceiver fills it through the setters
 * when a notification is shown or clicked. The full constructor also takes code, which has no
 * setter, so code stays null on objects built with the no-argument constructor.
 */
package mobi.welvoria.apps.android.shsmy.phone.xg.model;

public class PushMessage {

	/**
	 * Boxed Long, so it can be null; MessageReceiver finds a stored message by calling equals on
	 * this value.
	 */
	private Long msgId;
	private String title;
	private String content;
	private String customContent;
	private String activityName;
	/**
	 * Primitive int, so it is 0 rather than null until set.
	 */
	private int notificationActionType;
	private String time;
	private Integer code;
	// 通知状态，被从通知栏打开后设为"false"
	private String status;

	public PushMessage(){
		
	}
	
	public PushMessage(Integer code,Long msgId, String title, String content, String activityName,
			int notificationActionType, String time, String customContent,String status) {
		this.code = code;
		this.msgId = msgId;
		this.title = title;
		this.content = content;
		this.activityName = activityName;
		this.notificationActionType = notificationActionType;
		this.time = time;
		this.customContent = customContent;
		this.status = status;
	}

	public Integer getCode() {
		return code;
	}

	public void setNotificationActionType(int notificationActionType) {
		this.notificationActionType = notificationActionType;
	}

	public void setMsgId(Long msgId) {
		this.msgId = msgId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Long getMsgId() {
		return msgId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}

	public String getTime() {
		return time;
	}

	public void setCustomContent(String customContent) {
		this.customContent = customContent;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public int getNotificationActionType() {
		return notificationActionType;
	}

	public String getCustomContent() {
		return customContent;
	}

	public String getStatus() {
		return status;
	}

}
