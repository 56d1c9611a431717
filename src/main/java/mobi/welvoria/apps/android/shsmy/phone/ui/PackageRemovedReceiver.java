/*
 * Watches package broadcasts; when the package named below is removed, it resumes the welcome
 * activity's version check and then unregisters the receiver.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

// 广播接收者 
class PackageRemovedReceiver extends BroadcastReceiver {
	final WelcomeActivity activity;

	PackageRemovedReceiver(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.e("TAG", intent.getAction());
		// getDataString returns a URI such as "package:<name>", which is why the comparison below
		// includes the "package:" prefix.
		if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
			String packageName = intent.getDataString();
			Log.e("TAG", "卸载了:" + packageName + "包名的程序");
			if (packageName
					.equalsIgnoreCase("package:mobi.welvoria.apps.android.shsm.phone")) {
				activity.startVersionCheck();
				// Unregistering through the activity's field stops further callbacks after the
				// first match, provided that field holds this receiver.
				activity.unregisterReceiver(activity.packageRemovedReceiver);
			}
		}
	}
}
