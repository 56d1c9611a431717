/*
 * Loads the app's details off the UI thread, then either starts the rest of the screen or shows
 * the refresh button so the user can retry.
 */
package mobile.wonders.wdyun.ui;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import mobile.wonders.wdyun.service.OpenApiService;

class AppInfoLoadTask extends AsyncTask<Void, Void, Void> {
	final AppDialogWebActivity activity;

	AppInfoLoadTask(AppDialogWebActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(Void... params) {
		// Needs both the aid and appkey extras; if either is missing, dbAppInfo keeps its previous
		// value, which is null on the first load.
		if (activity.mAid != null) {
			String appkey = activity.getIntent().getStringExtra("appkey");
			if (appkey != null) {
				activity.dbAppInfo = OpenApiService.getInstance(activity.mChannalid, appkey).getAppDetailedInfo(
						appkey, activity.mChannalid, activity.mAid);
			} else {
				Log.e("OPENAPI", "appkey缺失！");
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		// The screen shut its executor down when it closed, so nothing more is queued on it.
		if (activity.exec.isShutdown()) {
			return;
		}
		// With details loaded, the WebView is wired, the animations restart and the menu load is
		// queued, and the menu bar replaces the refresh button.
		if (activity.dbAppInfo != null) {
			activity.setEvent();
			activity.initAnim();
			new MenuLoadTask(activity).executeOnExecutor(activity.exec);
			activity.llMenu.setVisibility(View.VISIBLE);
			activity.refresh.setVisibility(View.GONE);
		}else {
			activity.llMenu.setVisibility(View.GONE);
			activity.refresh.setVisibility(View.VISIBLE);
		}
	}
}
