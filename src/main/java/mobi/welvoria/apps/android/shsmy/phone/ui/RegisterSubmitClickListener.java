/*
 * Validates the registration form in a fixed order and stops at the first failure with a long
 * toast. When every check passes, the fields are copied into a RegSubmitInfo and RegisterTask is
 * started with it.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;
import android.widget.Toast;

import mobi.welvoria.adapter.android.shsmy.po.RegSubmitInfo;
import mobi.welvoria.apps.android.shsmy.phone.utils.IdCardValidator;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class RegisterSubmitClickListener implements View.OnClickListener{
	final RegisterActivity activity;
	
	RegisterSubmitClickListener(RegisterActivity registerActivity) {
		super();
		activity=registerActivity;
	}

	@Override
	public void onClick(View view) {
		if(activity.isEmpty(activity.phoneEdit)) {
			  SingleToastUtil.makeToast(activity, "\u8BF7\u8F93\u5165\u7528\u6237\u540D", Toast.LENGTH_LONG).show();
	          return;
	        }
		if(activity.isEmpty(activity.nameEdit)) {
			  SingleToastUtil.makeToast(activity, "\u8BF7\u8F93\u5165\u5BC6\u7801", Toast.LENGTH_LONG).show();
	          return;
	        }
		if(activity.isEmpty(activity.passwordEdit)) {
			  SingleToastUtil.makeToast(activity, "\u8BF7\u8F93\u5165\u786E\u8BA4\u5BC6\u7801", Toast.LENGTH_LONG).show();
	          return;
			}
		// nameEdit and passwordEdit must match exactly, with case kept and no trimming, so "abc"
		// and "abc " differ.
		if(!activity.isEmpty(activity.passwordEdit) && !activity.nameEdit.getText().toString().equals(activity.passwordEdit.getText().toString())){
			  SingleToastUtil.makeToast(activity, "\u524D\u540E\u4E24\u6B21\u8F93\u5165\u7684\u5BC6\u7801\u4E0D\u4E00\u6837, \u8BF7\u786E\u8BA4\u5BC6\u7801\uFF01", Toast.LENGTH_LONG).show();
			  return;
		}
		if(activity.isEmpty(activity.inviteEdit)) {
			  SingleToastUtil.makeToast(activity, "\u8BF7\u8F93\u5165\u7528\u6237\u59D3\u540D", Toast.LENGTH_LONG).show();
	          return;
	       }
		// inviteEdit must pass activity.isCjkText. This runs after the emptiness check, so an
		// empty field gets the empty-field toast instead.
		if(!activity.isCjkText(activity.inviteEdit.getText().toString()) ) {
			  SingleToastUtil.makeToast(activity, "\u7528\u6237\u59D3\u540D\u53EA\u80FD\u8F93\u5165\u4E2D\u6587", Toast.LENGTH_LONG).show();
	          return;
	        }
		if(activity.isEmpty(activity.secondPasswordEdit)) {
            SingleToastUtil.makeToast(activity, "\u8BF7\u8F93\u5165\u7528\u6237\u8EAB\u4EFD\u8BC1\u53F7\u7801", Toast.LENGTH_LONG).show();
            return;
          }
       	
	// IdCardValidator.isValidIdCard decides whether secondPasswordEdit's text is accepted. A
	// rejected value stops submission before RegisterTask starts.
	if(!IdCardValidator.isValidIdCard(activity.secondPasswordEdit.getText().toString())) {
		SingleToastUtil.makeToast(activity, "\u8EAB\u4EFD\u8BC1\u53F7\u7801\u4E0D\u7B26\u5408\u8F93\u5165\u8981\u6C42\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165", Toast.LENGTH_LONG).show();
			return;
      }
	  // Field mapping: phoneEdit becomes the username, nameEdit the password, inviteEdit the
	  // realname, secondPasswordEdit the idcard, codeEdit the mobile and confirmEdit the auth
	  // code. codeEdit and confirmEdit are not checked in this method.
	  RegSubmitInfo account = new RegSubmitInfo();
      account.setUsername(activity.phoneEdit.getText().toString());
      account.setPassword(activity.nameEdit.getText().toString());
      account.setRealname(activity.inviteEdit.getText().toString());
      account.setIdcard(activity.secondPasswordEdit.getText().toString());
      account.setMobile(activity.codeEdit.getText().toString());
      account.setAuthCode(activity.confirmEdit.getText().toString());
  	new RegisterTask(activity).execute(new RegSubmitInfo[]{account});
	}
}
