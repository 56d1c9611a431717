/*
 * Timer task that checks each tick while the activity's isCounting flag is set. Once the interval
 * has passed it posts what 2 to the activity's handler, and otherwise what 1. The label therefore
 * changes only on the handler's thread, never on the timer thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Message;

import java.util.Date;
import java.util.TimerTask;

class BindValidCodeCountdownTask extends TimerTask {
	final UserBindValidCodeActivity activity;
	
	BindValidCodeCountdownTask(UserBindValidCodeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// Once the handler's what 2 has cleared the flag, later ticks do nothing.
		if(!activity.isCounting){
			return;
		}
		
		// 读取当前时间与上次短信发送时间的差值
		long diff = new Date().getTime() - UserBindValidCodeActivity.lastSentMillis;
		long seconds = diff / 1000;
		
		try{
			if(seconds >= activity.resendIntervalSeconds){
				Message msg = new Message();
				msg.what = 2;
				activity.handler.sendMessage(msg);
			}else{
				Message msg = new Message();
				msg.what = 1;
				activity.handler.sendMessage(msg);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		} 
	} 
}
