/*
 * Handles the send-code tap. It validates the ID card in secondPasswordEdit and the phone number
 * in codeEdit, then starts or restarts the countdown and launches SendAuthCodeTask with both
 * values.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.Date;

import mobi.welvoria.apps.android.shsmy.phone.utils.IdCardValidator;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class SendCodeClickListener implements View.OnClickListener{
	final RegisterActivity activity;
	SendCodeClickListener(RegisterActivity registerActivity) {
		super();
		activity=registerActivity;
	}

	@Override
	public void onClick(View view) {
		// The ID card is checked before the phone number, so when both are wrong only the ID-card
		// toast appears.
		if(activity.secondPasswordEdit.getText().toString() == null || activity.secondPasswordEdit.getText().toString().equals("")) {
  			SingleToastUtil.makeToast(activity, "请输入用户身份证号!", Toast.LENGTH_LONG).show();
  			return;
  		} else if(!IdCardValidator.isValidIdCard(activity.secondPasswordEdit.getText().toString())) {
				SingleToastUtil.makeToast(activity, "身份证号码不符合输入要求，请重新输入", Toast.LENGTH_LONG).show();
			return;
          }
        if(activity.codeEdit.getText().toString() == null || activity.codeEdit.getText().toString().equals("")) {
  			SingleToastUtil.makeToast(activity, "请输入手机号码!", Toast.LENGTH_LONG).show();
  			return;
  		} else if(!IdCardValidator.isValidPhone(activity.codeEdit.getText().toString())) {
				SingleToastUtil.makeToast(activity, "手机号码不符合输入要求，请重新输入", Toast.LENGTH_LONG).show();
			return;
          }
  		String[] params={activity.codeEdit.getText().toString(), activity.secondPasswordEdit.getText().toString()};
  		// Each valid tap resets startTime, so the countdown restarts from full even while one is
  		// running. Message 0 is sent at once instead of waiting for the timer's first tick.
  		activity.startTime= new Date().getTime();
  		Message message = new Message();
  		message.what = 0;
  		activity.uiHandler.sendMessage(message);
  		// The timer is scheduled only while counting is false, with a 1000 ms delay and 1000 ms
  		// period. Repeated taps during a countdown share that one schedule, and scheduling
  		// exceptions are printed and ignored.
  		if(!activity.counting) {
  			try {
  				activity.counting = true;
  				activity.timer.schedule(activity.countdownTask, 1000, 1000);
  			} catch (Exception e) {
  				e.printStackTrace();
  			}
  		}
  		
  		new SendAuthCodeTask(activity).execute(params);
  }
}
