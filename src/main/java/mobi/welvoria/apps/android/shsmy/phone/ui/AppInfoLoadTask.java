/*
 * Loads one app's summary through StoreService in the background and then fills
 * ActivityAppContent's header, info and action views from it. onPreExecute shows the activity's
 * non-cancelable progress dialog. doInBackground writes the fetched record straight into
 * activity.appInfo, where other tasks on that activity read it. showAppInfo then dismisses the
 * dialog and switches the layout to either a filled state or a failure state.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.AsyncTask;
import android.widget.LinearLayout;
import android.widget.Toast;

import mobi.welvoria.adapter.android.shsmy.po.AppInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.StoreService;
import mobi.welvoria.apps.android.shsmy.phone.utils.ProgressImageLoader;
import mobi.welvoria.apps.android.shsmy.phone.utils.RatingStars;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class AppInfoLoadTask extends AsyncTask<Void, String, AppInfo> {
	
	private String appId;
	final ActivityAppContent activity;
	
	public AppInfoLoadTask(ActivityAppContent activity2, String appId) {
		super();
		this.activity = activity2;
		this.appId = appId;
	}
	@Override
	protected AppInfo doInBackground(Void... params) {
		// The record is assigned on the worker thread, and CommentsRefreshTask and MyAppToggleTask
		// read activity.appInfo later. Until this assignment has run, they find null there.
		activity.appInfo = StoreService.getInstance().getApp(appId);
		return activity.appInfo;
	}
	@Override
	protected void onPostExecute(AppInfo result) {
		showAppInfo(result);
	}
	@Override
	protected void onPreExecute() {
		activity.progressDialog.setMessage("正在获取应用信息");
		activity.progressDialog.setIndeterminate(false);
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
	}
	protected void showAppInfo(AppInfo result) {
		// The dialog is dismissed before either branch, so it closes whether the fetch succeeded
		// or returned null.
		activity.progressDialog.dismiss();
		if(result != null){
			activity.tagLayout.setVisibility(LinearLayout.GONE);
			activity.commentLayout.setVisibility(LinearLayout.VISIBLE);
			activity.divider.setVisibility(LinearLayout.VISIBLE);
			activity.actionButton.setVisibility(LinearLayout.VISIBLE);
			
			//以下应用隐藏操作按钮
			if(activity.appId.equalsIgnoreCase("171") || activity.appId.equalsIgnoreCase("127") || activity.appId.equalsIgnoreCase("126")){
				activity.actionButton.setVisibility(LinearLayout.GONE);
			}
			
			activity.infoLayout.setVisibility(LinearLayout.VISIBLE);
			
			activity.sourceView.setText(result.getName());
			activity.downloadsView.setText(result.getName());
			activity.updatedView.setText(result.getSuppliername());
			activity.permissionsView.setText("(" + result.getUsedcount() + "次)");
			
			activity.searchKeyword = result.getInfo();
			activity.nameView.setText("         " + result.getInfo());
			activity.versionView.setText(result.getSuppliername());
			activity.sizeView.setText(result.getOnlineDate());
			activity.dateView.setText(result.getApptypename());
			activity.developerView.setText(result.getVersion());
			activity.descriptionView.setText(result.getSize());
			activity.ratingView.setText(result.getCompatible());
			
			
			// The score is kept on the activity as a string in sortOrder. RatingStars draws from
			// that string, and CommentScoreRefreshTask and CommentsRefreshTask later redraw stars
			// from the same field.
			activity.sortOrder = String.valueOf(result.getScore());
			RatingStars.showStars(activity.headerLayout, activity.sortOrder, activity);
			activity.updateActionButton(result);
			// Without an icon the loading bar is hidden here. Otherwise the bar is handed to
			// ProgressImageLoader together with the badge view.
			if(result.getIcon() != null){
				ProgressImageLoader.load(activity.badgeView, activity.loadingBar, result.getIcon(), activity);
			}else {
				activity.loadingBar.setVisibility(LinearLayout.GONE);
			}
		}else {
			// In the failure state the tag layout is shown instead of the comment area. The info
			// layout is made INVISIBLE, so it keeps its space, the loading bar is removed, and a
			// long toast reports the failure.
			activity.tagLayout.setVisibility(LinearLayout.VISIBLE);
			activity.commentLayout.setVisibility(LinearLayout.GONE);
			activity.divider.setVisibility(LinearLayout.GONE);
			activity.actionButton.setVisibility(LinearLayout.GONE);
			
			activity.infoLayout.setVisibility(LinearLayout.INVISIBLE);
			activity.loadingBar.setVisibility(LinearLayout.GONE);
			SingleToastUtil.makeToast(activity.getApplicationContext(), "获取应用信息失败!", Toast.LENGTH_LONG).show();
		}
	}
}
