/*
 * Dismisses the share progress dialog and shows a toast; it uses the looper of the thread that
 * constructs it.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

/**
 * Shows the share outcome ShareActionListener reports.
 */
class CreditsHandler extends Handler {
	final CreditsActivity activity;

	CreditsHandler(CreditsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The dismiss is guarded, so a dialog that is null or no longer attached does not stop the
		// toast.
		try {
			activity.progressDialog.dismiss();
		} catch (Exception e) {
		}
		String text;
		// Code 1 means success, and an obj of TRUE means points were added; code 2 means failure;
		// any other code counts as cancelled.
		if (msg.what == 1) {
			text = Boolean.TRUE.equals(msg.obj) ? "分享成功，积分已增加" : "分享成功";
		} else if (msg.what == 2) {
			text = "分享失败";
		} else {
			text = "分享已取消";
		}
		SingleToastUtil.makeToast(activity, text, Toast.LENGTH_LONG).show();
	}
}
