/*
 * After each edit, non-empty text is checked with activity.isValidUsername, a fixed toast is shown
 * if it fails, and clearNameIcon is shown. Empty text hides clearNameIcon.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class PasswordTextWatcher implements TextWatcher{
	final RegisterActivity activity;
	
	PasswordTextWatcher(RegisterActivity registerActivity) {
		super();
		activity=registerActivity;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		if(editable.length()>0){
			// A failing check never blocks or changes the text. Since it runs on every change,
			// each invalid edit can toast again.
			if(!activity.isValidUsername(editable.toString())) {
				  SingleToastUtil.makeToast(activity, "\u5bc6\u7801\u53ea\u80fd\u5305\u542b\u6570\u5b57 \u3001\u5b57\u6bcd\u3001\u4e0b\u5212\u7ebf, \u8bf7\u8f93\u5165\u6b63\u786e\u7684\u5bc6\u7801\uff01", Toast.LENGTH_LONG).show();
			}
			activity.clearNameIcon.setVisibility(View.VISIBLE);
		}else {
			activity.clearNameIcon.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
		
	}

	@Override
	public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
		
	}
}
