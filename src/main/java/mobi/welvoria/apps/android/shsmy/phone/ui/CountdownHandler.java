/*
 * Updates RegisterActivity.loginLink for the verification-code countdown on the thread whose
 * Looper it was created on. It compares whole seconds elapsed since activity.startTime against
 * activity.countdownSeconds. The codes 0, 1 and 2 match those that SendCodeClickListener and
 * CountdownTask send to activity.uiHandler.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import java.util.Date;

class CountdownHandler extends Handler {
    final RegisterActivity activity;

  CountdownHandler(RegisterActivity registerActivity) {
    super(); 
    activity = registerActivity; 
  }

  @Override
public void handleMessage(Message message) {
    super.handleMessage(message);
    if(message.what == 0) {
      // Integer division floors the elapsed time to whole seconds. For example, with startTime
      // 4500 ms ago and countdownSeconds 60, l is 4 and the label shows the base text plus 56.
      long l = (new Date().getTime() - activity.startTime) / 1000L;
      if(l >= activity.countdownSeconds) {
        activity.loginLink.setText("\u83B7\u53D6\u9A8C\u8BC1\u7801");
        activity.loginLink.setEnabled(true);
        activity.loginLink.setTextColor(Color.BLACK);
      } else {
        activity.loginLink.setText((new StringBuilder("\u83B7\u53D6\u9A8C\u8BC1\u7801 ")).append(String.valueOf(activity.countdownSeconds - l)).toString());
        activity.loginLink.setEnabled(false);
        // Case 0 disables and greys the link. Case 1 only refreshes the number. Case 2 re-enables
        // the link and clears activity.counting, so a later send-code tap schedules the timer
        // again.
        activity.loginLink.setTextColor(0xFFA0A0A0);
      }
    }else if(message.what == 1) {
        long l = (new Date().getTime() - activity.startTime) / 1000L;
        // Exceptions while updating the label are swallowed, and the previous text stays in place.
        try{
	        if(l >= activity.countdownSeconds) {
	          activity.loginLink.setText("\u83B7\u53D6\u9A8C\u8BC1\u7801");
	          activity.loginLink.setEnabled(true);
	          activity.loginLink.setTextColor(Color.BLACK);
	        } else {
	          activity.loginLink.setText((new StringBuilder("\u83B7\u53D6\u9A8C\u8BC1\u7801 ")).append(String.valueOf(activity.countdownSeconds - l)).toString());
	        }
        }catch (Exception e) {
		}
      } else if(message.what == 2) {
    	  activity.counting=false;
    	  try{
	        activity.loginLink.setText("\u83B7\u53D6\u9A8C\u8BC1\u7801");
	        activity.loginLink.setEnabled(true);
	        activity.loginLink.setTextColor(Color.BLACK);
    	  }catch (Exception e) {
		}
      }
    return ;
  }
}
