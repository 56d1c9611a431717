package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;

/**
 * 消息广播接收器
 *
 */
public class MainActivity$MsgReceiver extends BroadcastReceiver {
	final MainActivity activity;

	public MainActivity$MsgReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		AppLogger.debug("MainActivity接收广播");
		if (intent != null) {
			boolean isTextMessage = intent.getBooleanExtra("isTextMessage",false);
			AppLogger.debug("MainActivity接收广播，isTextMessage=" + isTextMessage);

			//跳转到通知界面
			if(isTextMessage){
				String title = intent.getStringExtra("title");
				String content = intent.getStringExtra("content");
				String customcontent = intent.getStringExtra("customContent");
				String time = intent.getStringExtra("time");
				if (activity.navigationFragment != null) {
					final Intent intentNotify = new Intent(activity,NotificationActivity.class);
					AppLogger.debug("title=" + title + "content=" + content + "time=" +time+ "customcontent="+customcontent );
					intentNotify.putExtra("title", title);
					intentNotify.putExtra("content", content);
					intentNotify.putExtra("time", time);
					activity.startActivity(intentNotify);
				}
			}else{
				if (activity.navigationFragment != null) {
					activity.navigationFragment.refreshPortalFragment();
				}
			}
		}
	}
}
