/*
 * Reads the code field and passes any non-empty text to verifyValidCode; an empty field only shows
 * a prompt.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import android.widget.Toast;

/**
 * 手机绑定
 * @remark 校验手机验证码
 */
class BindValidCodeSubmitListener implements
		View.OnClickListener {
	final UserBindValidCodeActivity activity;
	
	BindValidCodeSubmitListener(UserBindValidCodeActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
        // 信息校验
        String code = activity.codeEdit.getText().toString();
        // There is no length or format check here, so any non-empty text goes on to be verified.
        if(code.length() == 0){
			SingleToastUtil.makeToast(activity, "请输入验证码", Toast.LENGTH_LONG).show();
			return;
		}
        
    	activity.verifyValidCode(code);
	}
}
