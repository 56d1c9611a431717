/*
 * Click handler for the next step of password recovery. It checks that nameInput holds an
 * 11-character phone number that IdCardValidator.isValidPhone accepts. It then stores the number
 * in the activity and opens ApplyInfoActivity with the mobile, username and type values. Each
 * failed check shows one toast and stops.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.IdCardValidator;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class NextStepClickListener implements View.OnClickListener {

	final FindPwdByPersonActivity activity;

	NextStepClickListener(FindPwdByPersonActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Empty input is rejected before the length check, so the length message covers only
		// non-empty text.
		if (activity.nameInput.getText() == null || activity.nameInput.getText().toString().equals("")) {
			SingleToastUtil.makeToast(activity, "请输入手机号码！", Toast.LENGTH_LONG).show();
		} else {
			// Only exactly 11 characters pass, whatever they are; content is checked later by
			// isValidPhone.
			if (activity.nameInput.getText().toString().length() != 11) {
				SingleToastUtil.makeToast(activity, "您输入的手机号码太短或太长，请重新输入！",
						Toast.LENGTH_LONG).show();
			} else {
				// mobileValue is set before validation, so the activity keeps the last
				// 11-character entry even when it is rejected.
				activity.mobileValue = activity.nameInput.getEditableText().toString();
				if (!IdCardValidator.isValidPhone(activity.mobileValue)) {
					SingleToastUtil.makeToast(activity, "手机号码不符合输入要求，请重新输入",
							Toast.LENGTH_LONG).show();
				} else {
					Intent intent = new Intent(activity, ApplyInfoActivity.class);
					intent.putExtra("tempMobile", activity.mobileValue);
					intent.putExtra("username", activity.usernameValue);
					intent.putExtra("type", activity.typeValue);
					// Request code 100 identifies this launch when ApplyInfoActivity returns a
					// result to the activity.
					activity.startActivityForResult(intent, 100);
				}
			}
		}
	}

}
