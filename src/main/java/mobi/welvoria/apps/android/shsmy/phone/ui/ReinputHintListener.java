package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.ToastUtil2;

class ReinputHintListener implements DialogInterface.OnClickListener{
	
	final RegisterTask task ;

	ReinputHintListener(RegisterTask task) {
		this.task = task ;  
	}


	@Override
	public void onClick(DialogInterface dialog, int which) {
		ToastUtil2.makeToast(task.activity, "请重新输入身份证号码后再注册", Toast.LENGTH_LONG).show() ;
	}
	
	
}
