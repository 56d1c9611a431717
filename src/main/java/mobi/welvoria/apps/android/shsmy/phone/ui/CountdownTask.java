/*
 * A Timer tick for the registration countdown. While activity.counting is set, it posts message 1
 * to activity.uiHandler before time is up, and message 2 once the elapsed whole seconds reach
 * countdownSeconds. It runs on the Timer's thread, so label changes go through the handler.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Message;

import java.util.Date;
import java.util.TimerTask;

class CountdownTask extends TimerTask {
   final RegisterActivity activity;

  CountdownTask(RegisterActivity registerActivity) {
    super(); 
    activity = registerActivity; 
  }

  @Override
public void run() {
	 if(activity.counting) {
    long l = (new Date().getTime() - activity.startTime) / 1000L;
    try{
    if(l >= activity.countdownSeconds) {
      Message message2 = new Message();
      message2.what = 2;
      activity.uiHandler.sendMessage(message2);
    }else {
      Message message1 = new Message();
      message1.what = 1;
      activity.uiHandler.sendMessage(message1);
    }
    }catch (Exception e) {
	  e.printStackTrace();
	}
	 }
    return ;
  }
}
