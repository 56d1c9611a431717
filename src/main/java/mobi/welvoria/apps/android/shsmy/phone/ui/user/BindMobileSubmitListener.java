/*
 * On submit, checks that the mobile field is not empty and that the phone validator accepts it.
 * Otherwise it shows a toast and stops, so only a valid number reaches requestValidCode.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.utils.IdCardValidator;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import android.widget.Toast;

class BindMobileSubmitListener implements
		View.OnClickListener {
	final UserBindMobileActivity activity;
	
	BindMobileSubmitListener(UserBindMobileActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// 信息校验
		String mobile = activity.mobileEdit.getText().toString();
		// An empty field gets its own prompt before the format check runs.
		if(mobile.length() == 0){
			SingleToastUtil.makeToast(activity, "请输入手机号码", Toast.LENGTH_LONG).show();
			return;
		}else {
			if(!IdCardValidator.isValidPhone(mobile)){
				SingleToastUtil.makeToast(activity, "手机号码不符合输入要求，请重新输入", Toast.LENGTH_LONG).show();
				return;
			}
		}
		
		activity.requestValidCode(mobile);
	}
}
