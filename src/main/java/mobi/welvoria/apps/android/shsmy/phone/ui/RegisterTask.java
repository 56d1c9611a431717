/*
 * Submits registration data in the background through RegistrationService, then handles the reply
 * on the UI thread. On success, the submitted username and password are returned to the caller and
 * the activity finishes. An "already registered" reply shows a dialog backed by
 * RecoverPasswordListener and ReinputHintListener, and any other failure shows a toast.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import mobi.welvoria.adapter.android.shsmy.po.RegSubmitInfo;
import mobi.welvoria.adapter.android.shsmy.po.common.CommonRegInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.RegistrationService;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import android.app.Activity;

class RegisterTask extends AsyncTask<RegSubmitInfo, Void, CommonRegInfo> {

	
	final RegisterActivity activity ;

	RegisterTask(RegisterActivity activity) {
		this.activity = activity ;
	}
	
	
	/**
	 * Set in register on the background thread and read in showResult afterwards, so they always
	 * hold the values just submitted.
	 */
	private String username = null ;
	private String password = null ;
	/**
	 * 注册提交
	 * @param values
	 * @return
	 */
	protected CommonRegInfo register(RegSubmitInfo... values) {
		RegSubmitInfo info = values[0] ;
		
		username = info.getUsername() ;
		password = info.getPassword() ;
		
		return RegistrationService.getInstance().register(info) ;
	}

	/**
	 * 显示结果
	 * @param result
	 */
	protected void showResult(CommonRegInfo result) {
		try {
			// Exceptions from dismissing are ignored, so a missing or detached dialog cannot stop
			// the result handling.
			activity.progressDialog.dismiss() ;
		} catch(Exception e) {}
		String text = "" ;
		
		// A null reply only dismisses the dialog; there is no message and no result is set.
		if (result != null) {
			if (result.getResult() != null) {
				text = result.getResult() ;
			}
			// On success the credentials travel back to the caller in the result intent, under the
			// "username" and "password" keys.
			if (result.getSuccess()) {
				//注册成功
				
				Intent data = new Intent();
				data.putExtra("username", username) ; //需要输入的用户名
				data.putExtra("password", password) ; //输入的密码
    		 
				activity.setResult(Activity.RESULT_OK, data );
	    		//关闭activity
				activity.finish();
				
				//给用户提示
				SingleToastUtil.makeToast(activity, text, Toast.LENGTH_LONG).show() ;
			} else {
				//注册未成功
				if (result.getReged() != null && result.getReged().equals("1")) {
					//已经注册过
					String message = "当前身份证号码已经注册过" ;
					
				    // A reged value of "1" means the ID number is already registered; any other
				    // value falls through to a plain toast.
				    DialogInterface.OnClickListener editListener = new RecoverPasswordListener(this) ;
				    
				    DialogInterface.OnClickListener cancelListener = new ReinputHintListener(this) ;
				    	
				    new AlertDialog.Builder(activity)
					.setTitle("提示")
					.setMessage(message)
					.setPositiveButton("找回密码", editListener)
					.setNegativeButton("取消", cancelListener)
					.create().show() ;
				    
				} else {
					SingleToastUtil.makeToast(activity, text, Toast.LENGTH_LONG).show() ;
				}
				
				// Failure also sets RESULT_OK, but with no data, so the caller cannot tell this
				// result apart by its code alone.
				activity.setResult(Activity.RESULT_OK, null );
			}
		}
	}
		

	
	@Override
	protected CommonRegInfo doInBackground(RegSubmitInfo... values) {
		return register(values) ;
	}


	@Override
	protected void onPostExecute(CommonRegInfo result) {
		showResult(result) ;
	}


	@Override
	protected void onPreExecute() {
		try {
			// Any dialog still showing is dismissed first. A new one is created only if the
			// activity has none, so one dialog is reused across submits.
			activity.progressDialog.dismiss() ;
		} catch(Exception e) {}
		if (activity.progressDialog == null) {
			activity.progressDialog = new ProgressDialog(activity) ;
		}
		activity.progressDialog.setMessage("正在提交用户注册信息, 请稍等...");
		activity.progressDialog.show() ;
	}
	
}
