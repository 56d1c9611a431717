package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the WeChat site so the user can install WeChat before paying a bill.
 */
class WechatInstallListener implements DialogInterface.OnClickListener {
	final BillPayActivity activity;

	WechatInstallListener(BillPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://weixin.qq.com/m"));
			activity.startActivity(intent);
		} catch (Exception e) {
		}
	}
}
