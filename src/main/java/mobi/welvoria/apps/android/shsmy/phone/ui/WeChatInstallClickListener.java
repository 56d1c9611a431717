/*
 * Launches a view intent for the WeChat mobile page from LeyouActivity when a dialog button is
 * pressed.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the WeChat site so the user can install WeChat.
 */
class WeChatInstallClickListener implements DialogInterface.OnClickListener {
	final LeyouActivity activity;

	WeChatInstallClickListener(LeyouActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any exception from starting the intent, such as no app able to open the link, is
		// swallowed.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://weixin.qq.com/m"));
			activity.startActivity(intent);
		} catch (Exception e) {
		}
	}
}
