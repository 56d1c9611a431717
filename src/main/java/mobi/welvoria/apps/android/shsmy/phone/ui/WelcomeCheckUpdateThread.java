/*
 * Runs the update check for WelcomeActivity off the main thread, passing the app name, the
 * configured check URL and the activity's dialog dismiss listener to CheckUpdateService.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import com.welvoria.mobile.base.core.service.update.CheckUpdateService;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.R;

class WelcomeCheckUpdateThread extends Thread {
	final WelcomeActivity activity;

	WelcomeCheckUpdateThread(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String url = AppConfig.checkUpdateUrl;
		boolean hasUpdates = CheckUpdateService
				.getInstance().checkUpdateInfo(activity,
						activity.getResources().getString(R.string.app_name),
						url, null, activity.dialogDismissListener);
		// Only when no update is found does empty message 0 go to mainHandler; otherwise nothing
		// is sent from here.
		if (!hasUpdates) {
			activity.mainHandler.sendEmptyMessage(0);
		}
	}
}
