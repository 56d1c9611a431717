/*
 * Shows a toast asking the user to enter the ID number again before registering.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class ReinputHintListener implements DialogInterface.OnClickListener{
	
	final RegisterTask task ;

	ReinputHintListener(RegisterTask task) {
		this.task = task ;  
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		SingleToastUtil.makeToast(task.activity, "请重新输入身份证号码后再注册", Toast.LENGTH_LONG).show() ;
	}
	
	
}
