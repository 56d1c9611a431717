/*
 * Logs a user in off the main thread and, on success, requests third-party authorization.
 * onPreExecute shows the activity's progress dialog, doInBackground passes the username and
 * password to login, and onPostExecute hands the outcome to onLoginResult. That method closes the
 * dialog and either shows a failure toast or builds the authorize request from the activity's
 * extras, running ThirdPartyLoginAuthRunnable on a new thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.LinkedHashMap;
import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.LoginService;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class ThirdPartyLoginTask extends AsyncTask<String, Void, Boolean> {
	final ThirdPartyLoginActivity activity;

	ThirdPartyLoginTask(ThirdPartyLoginActivity activity) {
		this.activity = activity;
	}

	// 不在主线程（UI线程）执行的代码
	protected Boolean login(String... params) {
		boolean result;
		String username = params[0];
		String password = params[1];
		// params must hold the username at index 0 and the password at index 1; a null UserInfo is
		// treated as a failed login.
		UserInfo userinfo = LoginService.getInstance().login(username, password, false);
		if (userinfo != null) {
			boolean action = true;
			userinfo.setLastVersionName(userinfo.getCurVersionName(activity));
			// On a first-time login the result follows the success entry from checkUsername; a
			// null map leaves it true.
			if (userinfo.isFirstTimeLogged()) {
				Map<String, Object> map = LoginService.getInstance()
						.checkUsername(username);
				if (map != null) {
					action = (Boolean) map.get("success");
					if (action) {
						userinfo.updateFirstLoggedStatus();
					}
				}
			}
			result = action;
		} else {
			result = false;
		}
		return result;
	}

	// 自定义返回登录结果的方法
	protected void onLoginResult(Boolean result) {
		// Wrapped so a failing dismiss cannot stop the result from being handled.
		try {
			activity.progressDialog.dismiss();
		} catch (Exception ex) {

		}
		if (!result) {
			SingleToastUtil
					.makeToast(
							activity,
							"登录失败，请确认网络连接正常，用户名或密码正确！",
							Toast.LENGTH_LONG).show();
		} else {
			String url;
			if(AppConfig.isTestMode()){
				url = AppConfig.serverUrl + "/api/cop/authorize";
			}else{
				url = AppConfig.serverUrl + "/api/cop/authorize";
			}
			// LinkedHashMap keeps the parameters in the order they are put.
			Map params = new LinkedHashMap();
			params.put("client_id", activity.extras.getString("client_id"));
			params.put("response_type", activity.extras.getString("response_type"));
			params.put("redirect_uri", activity.extras.getString("redirect_uri"));
			params.put("scope",activity.extras.getString("scope"));
			params.put("user_name", activity.savedUsername);
			// Copies the saved username into extras as well, so later steps that read extras see
			// it.
			activity.extras.putString("username", activity.savedUsername);
			new Thread(new ThirdPartyLoginAuthRunnable(this, url, params)).start();
		}
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return login(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		onLoginResult(result);
	}

	@Override
	protected void onPreExecute() {
		// Dismisses any dialog still showing first; if progressDialog is null the exception is
		// swallowed and a new dialog is made below.
		try {
			activity.progressDialog.dismiss();
		} catch (Exception ex) {

		}
		if (activity.progressDialog == null) {
			activity.progressDialog = new ProgressDialog(activity);
		}
		activity.progressDialog.setCanceledOnTouchOutside(false);
		activity.progressDialog.setTitle("登录");
		activity.progressDialog.setMessage("正在登录, 请稍等...");
		activity.progressDialog.setIndeterminate(true);
		activity.progressDialog.show();
	}
}
