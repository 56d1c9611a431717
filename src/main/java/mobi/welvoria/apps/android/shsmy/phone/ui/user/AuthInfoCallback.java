/*
 * Handles the authorisation reply. The message's obj string is passed to the d constructor. Only
 * when both checks pass is the progress dialog shown and submitAuthInfo called with the activity's
 * stored user name, real name and ID card plus the value from d().
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.auth.d;

/**
 * Receives the Alipay authorisation result (what 1); "9000"/"200" sends the auth code to the server.
 */
class AuthInfoCallback extends Handler {
	final UserAuthMethodActivity activity;

	AuthInfoCallback(UserAuthMethodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Other what values are ignored.
		if (msg.what == 1) {
			d authResult = new d((String) msg.obj);
			if (TextUtils.equals(authResult.a(), "9000") && TextUtils.equals(authResult.c(), "200")) {
				if (activity.progressDialog == null) {
					activity.progressDialog = new ProgressDialog(activity);
				}
				activity.progressDialog.setCanceledOnTouchOutside(false);
				activity.progressDialog.setMessage("授权认证中, 请稍等...");
				activity.progressDialog.setIndeterminate(true);
				activity.progressDialog.show();
				activity.submitAuthInfo(activity.userName, activity.realName, activity.idCard, authResult.d());
			} else {
				Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
