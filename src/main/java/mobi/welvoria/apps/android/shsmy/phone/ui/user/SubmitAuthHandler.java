/*
 * Main-looper handler for the Alipay auth reply. On any message it first tries to close the
 * progress dialog. For message what 0 it toasts the reply's message text, and it finishes the
 * screen with RESULT_OK when success reads true. A null reply shows a server-error toast instead.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class SubmitAuthHandler extends Handler {
	final UserAuthMethodActivity activity;

	SubmitAuthHandler(UserAuthMethodActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		try {
			activity.progressDialog.dismiss();
		} catch (Exception e) {
		}
		if (msg.what == 0) {
			Map result = (Map) msg.obj;
			// A null map means no usable reply, so the handler returns before reading any keys.
			if (result == null) {
				SingleToastUtil.makeToast(activity, "认证失败，服务器返回异常", Toast.LENGTH_LONG).show();
				return;
			}
			Object text = result.get("message");
			// The message text is shown on both success and failure; a missing message shows an
			// empty toast.
			SingleToastUtil.makeToast(activity, text == null ? "" : text.toString(), Toast.LENGTH_LONG).show();
			// Only a success entry of true, ignoring case, closes the screen; otherwise the screen
			// stays open.
			if (result.get("success") != null && result.get("success").toString().equalsIgnoreCase("true")) {
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			}
		}
	}
}
