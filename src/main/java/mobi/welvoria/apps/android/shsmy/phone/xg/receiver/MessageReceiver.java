/*
 * Handles callbacks from the Tencent XG push SDK. A shown notification is added to the shared
 * MessageQueue as waiting and inserted into NotificationDao. An opened one is queued and its
 * stored row's status is set to "false"; a cleared one is removed from the queue. Text messages
 * and opened notifications go out as an UPDATE_Notification broadcast for a screen to refresh.
 * Register and unregister results send the token to the app's own server on a RegisterThread, and
 * a ResultHandler on the main looper takes the reply.
 */
package mobi.welvoria.apps.android.shsmy.phone.xg.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.tencent.android.tpush.service.cache.CacheManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.xg.MessageQueue;
import mobi.welvoria.apps.android.shsmy.phone.xg.db.NotificationDao;
import mobi.welvoria.apps.android.shsmy.phone.xg.model.PushMessage;

/**
 *         Receiver中实现了以下功能<br>
 *         1、点击或者展示通知时的弹窗显示<br>
 *         2、注册成功时将token上报到服务器<br>
 *         3、反注册时通知服务器删除token<br>
 *         4、设置标签、删除标签的回调告知结果<br>
 */

public class MessageReceiver extends XGPushBaseReceiver {

	/**
	 * One queue shared by every receiver instance in the process, created on the first getCache
	 * call.
	 */
	private static MessageQueue cache;
	public static MessageQueue getCache(){
		if(cache == null){
			cache = new MessageQueue();
		}
		return cache;
	}	
	/**
	 * Built once per instance in the constructor and reused for opened notifications;
	 * onTextMessage replaces it with a fresh intent.
	 */
	private Intent updateIntent;
    /**
     * Static, so the token from a successful register is still there for a later unregister in the
     * same process; it is empty until then.
     */
    private static String registrationId = "";
	public MessageReceiver(){
		updateIntent = new Intent("mobi.welvoria.apps.android.shsmy.phone.activity.UPDATE_Notification");
	}

	@Override
	public void onDeleteTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"删除成功";
		} else {
			text = "\"" + tagName + "\"删除失败,错误码：" + errorCode;
		}
		Log.d("TPushReceiver", text);
		showToast(context, text);

	}

	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = null;
		final PushMessage pMsg = new PushMessage();
		pMsg.setMsgId(message.getMsgId());
		pMsg.setTitle(message.getTitle());
		pMsg.setContent(message.getContent());
		pMsg.setCustomContent(message.getCustomContent());
		pMsg.setNotificationActionType(message.getNotificationActionType());
		pMsg.setActivityName(message.getActivityName());
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// The timestamp is the local time of this callback, not of sending, formatted to the
		// second.
		pMsg.setTime(df.format(Calendar.getInstance().getTime()));
		// Action type 0 is handled as opened and 2 as cleared, as the toast texts say; for any
		// other value text stays null and only the toast runs.
		if (message.getActionType() == 0) {
			text = "通知被打开 ";
			MessageReceiver.getCache().enqueue(pMsg);
			// isTextMessage false lets the listener tell an opened notification from a text
			// message, which sends true.
			updateIntent.putExtra("isTextMessage", false);
			updateIntent.putExtra("title", pMsg.getTitle());
			updateIntent.putExtra("content", pMsg.getContent());
			updateIntent.putExtra("time", pMsg.getTime());
			context.sendBroadcast(updateIntent);
			/*************更改该通知的状态，通过改变status的值，使其不是等待显示*********/
			NotificationDao notificationDao = NotificationDao.getInstance(context);
			// Reads rows through getScrollData2 with the DAO's current count as its second
			// argument; the loop then updates only the first row whose msgId equals the clicked
			// one and stops.
			List<PushMessage> list = notificationDao.getScrollData2(1, notificationDao.getCount(), null);
			for(int i= 0; i < list.size(); i++){
				PushMessage temp = list.get(i);
				if(temp.getMsgId().equals(pMsg.getMsgId())){
					temp.setStatus("false");
					notificationDao.update(temp);
					AppLogger.log("消息被从通知栏打开，已设为false");
					break;
				}
			}
		} else if (message.getActionType() == 2) {
			text = "通知被清除";
			// Removed by msgId only; nothing is written to NotificationDao, so the stored row
			// keeps its status.
			MessageReceiver.getCache().removeQueued(message.getMsgId());
		}
		showToast(context, text);
	}

	@Override
	public void onNotifactionShowedResult(Context context,
			XGPushShowedResult message) {
		if (context == null || message == null) {
			return;
		}
		final PushMessage pMsg = new PushMessage();
		pMsg.setMsgId(message.getMsgId());
		pMsg.setTitle(message.getTitle());
		pMsg.setContent(message.getContent());
		pMsg.setCustomContent(message.getCustomContent());
		pMsg.setNotificationActionType(message.getNotificationActionType());
		pMsg.setActivityName(message.getActivity());
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		pMsg.setTime(df.format(Calendar.getInstance().getTime()));

		// The same message goes to the in-memory waiting list and to the database, then
		// newMessageArrived tells listeners to reload pending notifications.
		MessageReceiver.getCache().addWaiting(pMsg);
		NotificationDao notificationDao = NotificationDao.getInstance(context);
		notificationDao.insert(pMsg);
		String text = "您有1条新的通知。";
		showToast(context, text);
		Intent updatePenddingNotification = new Intent("newMessageArrived");
		context.sendBroadcast(updatePenddingNotification);
	}

	@Override
	public void onRegisterResult(Context context, int errorCode,
			XGPushRegisterResult message) {
		if (context == null || message == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			message.getToken();
			// On success the token is saved before it is reported with action "add"; on failure
			// nothing is reported.
			registrationId = message.getToken();
			reportRegistration(context, registrationId, "add");
		} else {
			text = "注册失败，错误码：" + errorCode;
		}
	}

	@Override
	public void onSetTagResult(Context context, int errorCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "\"" + tagName + "\"设置成功";
		} else {
			text = "\"" + tagName + "\"设置失败,错误码：" + errorCode;
		}
		Log.d("TPushReceiver", text);
		showToast(context, text);
	}

	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		// 获取自定义key-value
		updateIntent = new Intent("mobi.welvoria.apps.android.shsmy.phone.activity.UPDATE_Notification");
		// Unlike notifications, text messages are neither queued nor stored; their fields travel
		// only as broadcast extras, with isNewMessage as the string "true" rather than a boolean.
		updateIntent.putExtra("isTextMessage", true);
		updateIntent.putExtra("title", message.getTitle());
		updateIntent.putExtra("content", message.getContent());
		
		updateIntent.putExtra("customContent", message.getCustomContent());
		updateIntent.putExtra("isNewMessage", "true");
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		updateIntent.putExtra("time", df.format(Calendar.getInstance().getTime()));
		AppLogger.log("MessageReceiver->onTextMessage,发送广播");
		context.sendBroadcast(updateIntent);
	}

	@Override
	public void onUnregisterResult(Context context, int errorCode) {
		if (context == null) {
			return;
		}
		String text = "";
		if (errorCode == 0) {
			text = "反注册成功";
			//获取设备之前的token
			String newToken = CacheManager.getToken(context);
			if(newToken == null || newToken.isEmpty()){
				newToken = registrationId;
			}
			reportRegistration(context, newToken, "del");
		} else {
			text = "反注册失败" + errorCode;
		}
		Log.d("TPushReceiver", text);
	}

	private void showToast(final Context context, final String text) {
		Toast.makeText(context, text, Toast.LENGTH_LONG).show();
	}

	private void reportRegistration(Context context, String token, String action) {
		// 上报信鸽token到自己的服务器
		ResultHandler handle = new ResultHandler(this,context.getMainLooper());
		RegisterThread register = new RegisterThread(this, token,action, handle);
		register.start();
	}

}
