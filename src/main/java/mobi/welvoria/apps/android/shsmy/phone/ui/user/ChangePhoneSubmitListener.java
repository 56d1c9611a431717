/*
 * Checks the current and new phone fields of UserChangeMobileActivity when submit is clicked. Only
 * when every check passes does it hand the new number to sendValidCode. Each failing check shows a
 * long toast and returns, so one click shows at most one message.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.IdCardValidator;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class ChangePhoneSubmitListener implements View.OnClickListener {
	final UserChangeMobileActivity activity;
	ChangePhoneSubmitListener(UserChangeMobileActivity a){activity = a;}
	
	@Override
	public void onClick(View v) {
		String currentPhone = activity.mobileInput.getText().toString();
		if(currentPhone.length()==0){
			SingleToastUtil.makeToast(activity, "请输入当前手机号码", Toast.LENGTH_LONG).show();
			return;
		}
		if(!IdCardValidator.isValidPhone(currentPhone)){
			SingleToastUtil.makeToast(activity, "当前手机号码不符合输入要求，请重新输入", Toast.LENGTH_LONG).show();
			return;
		}
		// The entered current number must equal the activity's stored currentMobile, ignoring
		// case. A well-formed but different number stops here.
		if(!currentPhone.equalsIgnoreCase(activity.currentMobile)){
			SingleToastUtil.makeToast(activity, "当前手机号码输入不正确，请重新输入", Toast.LENGTH_LONG).show();
			return;
		}
		
		// The new number is read from codeInput, the same field that ClearNewPhoneListener
		// empties.
		String newPhone = activity.codeInput.getText().toString();
		if(newPhone.length()==0){
			SingleToastUtil.makeToast(activity, "请输入新手机号码", Toast.LENGTH_LONG).show();
			return;
		}
		if(!IdCardValidator.isValidPhone(newPhone)){
			SingleToastUtil.makeToast(activity, "新手机号码不符合输入要求，请重新输入", Toast.LENGTH_LONG).show();
			return;
		}
		// A new number equal to currentMobile is rejected, so sendValidCode only receives a number
		// that differs from it.
		if(newPhone.equalsIgnoreCase(activity.currentMobile)){
			SingleToastUtil.makeToast(activity, "新手机号和原来的手机号码一样，请重新输入", Toast.LENGTH_LONG).show();
			return;
		}
		
		activity.sendValidCode(newPhone);
	}
}
