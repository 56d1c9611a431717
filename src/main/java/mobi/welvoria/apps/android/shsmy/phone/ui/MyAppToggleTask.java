/*
 * Carries out ActivityAppContent's action button according to activity.actionState: "1" removes
 * the app from the user's list, "2" adds it, and "3" starts a download through
 * DownloadManagerUtil. doInBackground calls StoreService only when the local contains flag
 * disagrees with the requested change. On success, showToggleResult flips the button's drawable,
 * label and actionState and sets an OK result with an "action" extra for the calling screen.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.service.StoreService;
import mobi.welvoria.apps.android.shsmy.phone.utils.DownloadManagerUtil;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import mobi.welvoria.apps.android.shsmy.phone.R;

class MyAppToggleTask extends AsyncTask<Void, String, Boolean> {
	
	private String appId;
	private Boolean result = false;
	final ActivityAppContent activity;
	
	public MyAppToggleTask(ActivityAppContent activity, String appId) {
		super();
		this.activity = activity;
		this.appId = appId;
	}
	@Override
	protected Boolean doInBackground(Void... params) {
		// With no loaded appInfo, nothing is sent and the initial false is returned.
		if(activity.appInfo != null){
			if(activity.actionState.equalsIgnoreCase("1")) {
				// If the app is already absent, removal counts as success without a network call;
				// the add branch below mirrors this for an app already present.
				if(activity.appInfo.isContains()) {
					result = StoreService.getInstance().removeApp(appId);
				}else {
					result = true;
				}
			} else if(activity.actionState.equalsIgnoreCase("2")) {
				if(activity.appInfo.isContains()) {
					result = true;
				}else {
					result = StoreService.getInstance().addApp(appId);
				}
			} else if(activity.actionState.equalsIgnoreCase("3")) {
				// State "3" starts the download and leaves result false. showToggleResult then
				// matches neither "1" nor "2", so it only dismisses the dialog.
				DownloadManagerUtil.startDownload(activity, activity.appInfo.getUrl(), activity.appInfo.getName(), activity.appInfo.getPackagename());
			}
		}
		return result;
	}
	@Override
	protected void onPostExecute(Boolean result) {
		showToggleResult(result);
	}
	@Override
	protected void onPreExecute() {
		// State "3" sets no message, so the dialog shows whatever text it last held.
		if(activity.actionState.equalsIgnoreCase("1")) {
			activity.progressDialog.setMessage("正在移除应用");
		} else if(activity.actionState.equalsIgnoreCase("2")) {
			activity.progressDialog.setMessage("正在添加应用");
		}
		activity.progressDialog.setIndeterminate(false);
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
	}
	protected void showToggleResult(Boolean result) {
		activity.progressDialog.dismiss();
		if(result) {
			if(activity.actionState.equalsIgnoreCase("1")){
				activity.actionButton.setBackgroundResource(R.drawable.btn_app_download);
				activity.actionButton.setText("添加至我的应用");
				// Switching actionState here makes the next click do the opposite action; for
				// example, a successful add ("2") turns the button into remove ("1").
				activity.actionState = "2";
				SingleToastUtil.makeToast(activity.getApplicationContext(), "移除应用成功", Toast.LENGTH_LONG).show();
				activity.appInfo.setContains(false);
			}else if(activity.actionState.equalsIgnoreCase("2")){
				activity.actionButton.setBackgroundResource(R.drawable.btn_app_remove);
				activity.actionButton.setText("从我的应用移除");
				activity.actionState = "1";
				SingleToastUtil.makeToast(activity.getApplicationContext(), "添加应用成功", Toast.LENGTH_LONG).show();
				activity.appInfo.setContains(true);
			}
			Intent data = new Intent();
			data.putExtra("action", true);
			activity.setResult(Activity.RESULT_OK, data);
		}else {
			// On failure, the contains flag is set back to what the current state implies: a
			// failed remove in state "1" means the app is still listed.
			if(activity.actionState.equalsIgnoreCase("1")){
				SingleToastUtil.makeToast(activity.getApplicationContext(), "移除应用失败", Toast.LENGTH_LONG).show();
				activity.appInfo.setContains(true);
			}else if(activity.actionState.equalsIgnoreCase("2")){
				SingleToastUtil.makeToast(activity.getApplicationContext(), "添加应用失败", Toast.LENGTH_LONG).show();
				activity.appInfo.setContains(false);
			}
		}
	}
}
