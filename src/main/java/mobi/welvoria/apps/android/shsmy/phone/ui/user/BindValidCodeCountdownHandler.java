/*
 * Drives the resend-code label from messages. What 0 and what 1 compare the seconds since the last
 * SMS, read from the static lastSentMillis, with resendIntervalSeconds. What 2 ends the countdown.
 * It is built without a looper, so it uses the looper of the thread that creates it.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Handler;
import android.os.Message;

import java.util.Date;
import mobi.welvoria.apps.android.shsmy.phone.R;

class BindValidCodeCountdownHandler extends Handler {
	final UserBindValidCodeActivity activity;
	
	BindValidCodeCountdownHandler(UserBindValidCodeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		try{
			// What 0 sets the text, enabled state and colour in both branches, so the label always
			// ends up consistent with the elapsed time.
			if(msg.what==0){
				// 读取当前时间与上次短信发送时间的差值
				long diff = new Date().getTime() - UserBindValidCodeActivity.lastSentMillis;
				// Integer division truncates: with a 60-second interval and 12.9 s elapsed,
				// seconds is 12 and the label shows 48s.
				long seconds = diff / 1000;
	
				if(seconds >= activity.resendIntervalSeconds){
					activity.resendText.setText("重发验证码");
					activity.resendText.setEnabled(true);
					activity.resendLayout.setEnabled(true);
					activity.resendText.setTextColor(activity.getResources().getColor(R.color.countdown_text_gray));
				}else{
					activity.resendText.setText("重发验证码(" + (activity.resendIntervalSeconds-seconds) + "s)");
					activity.resendText.setEnabled(false);
					activity.resendLayout.setEnabled(false);
					activity.resendText.setTextColor(0xFFA0A0A0);
				}
			}else if(msg.what==1){
				// 读取当前时间与上次短信发送时间的差值
				long diff = new Date().getTime() - UserBindValidCodeActivity.lastSentMillis;
				long seconds = diff / 1000;
				
				try{
					// What 1 only rewrites the remaining seconds or, once time is up, re-enables
					// the label. The disabled state and grey colour set earlier stay as they are
					// while counting.
					if(seconds >= activity.resendIntervalSeconds){
						activity.resendText.setText("重发验证码");
						activity.resendText.setEnabled(true);
						activity.resendLayout.setEnabled(true);
						activity.resendText.setTextColor(activity.getResources().getColor(R.color.countdown_text_gray));
					}else{
						activity.resendText.setText("重发验证码(" + (activity.resendIntervalSeconds-seconds) + "s)");
					}
				}catch(Exception ex){
				}
			}else if(msg.what==2){
				// Clearing isCounting first makes any timer tick that is already running return
				// early. Cancelling the task and dropping it then stops further ticks.
				activity.isCounting=false;
				if(activity.countdownTask!=null){
					activity.countdownTask.cancel();
					activity.countdownTask = null;
				}
				try{
					activity.resendText.setText("重发验证码");
					activity.resendText.setEnabled(true);
					activity.resendLayout.setEnabled(true);
					activity.resendText.setTextColor(activity.getResources().getColor(R.color.countdown_text_gray));
				}catch(Exception ex){
				}
			}
		}catch(Exception ex){
		}
	}
}
