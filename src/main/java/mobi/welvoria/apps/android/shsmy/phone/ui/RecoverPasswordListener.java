/*
 * From the already-registered dialog, opens AppWebActivity on the configured password recovery URL
 * and then finishes the registration activity.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.DialogInterface;
import android.content.Intent;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;

class RecoverPasswordListener  implements DialogInterface.OnClickListener {
	
	final RegisterTask task ;

	RecoverPasswordListener(RegisterTask task) {
		this.task = task ;
	}
	/* (non-Javadoc)
	 * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
	 */
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
    	
		// The page title "找回密码" and this URL are handed over as the "title" and "url" extras.
		String url = AppConfig.getPwdUrl ;
		
		Intent intent = new Intent(task.activity, AppWebActivity.class) ;
    	intent.putExtra("title", "找回密码") ;
    	intent.putExtra("url", url) ;
    	task.activity.startActivity(intent) ;
    	
    	//结束当前Activity
    	task.activity.finish() ;
	}
}
