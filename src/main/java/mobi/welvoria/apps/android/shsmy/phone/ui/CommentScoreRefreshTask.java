/*
 * Refetches an app's record after a review is posted and redraws its star rating in both the
 * header and description layouts. CommentSubmitTask starts it together with CommentsRefreshTask.
 * onPreExecute shows the activity's progress dialog, and showScore dismisses it and stores the new
 * score in activity.sortOrder before drawing.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.AsyncTask;

import mobi.welvoria.adapter.android.shsmy.po.AppInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.StoreService;
import mobi.welvoria.apps.android.shsmy.phone.utils.RatingStars;

class CommentScoreRefreshTask extends AsyncTask<Void, String, AppInfo> {
	
	private String appId;
	private AppInfo appInfo = null;
	final ActivityAppContent activity;
	
	public CommentScoreRefreshTask(ActivityAppContent activity, String appId) {
		super();
		this.activity = activity;
		this.appId = appId;
	}
	@Override
	protected AppInfo doInBackground(Void... params) {
		appInfo = StoreService.getInstance().getApp(appId);
		return appInfo;
	}
	@Override
	protected void onPostExecute(AppInfo result) {
		showScore(result);
	}
	@Override
	protected void onPreExecute() {
		activity.progressDialog.setMessage("正在更新评论信息");
		activity.progressDialog.setIndeterminate(false);
		activity.progressDialog.setCancelable(false);
		activity.progressDialog.show();
		
		
		super.onPreExecute();
	}
	
	protected void showScore(AppInfo result){
		super.onPostExecute(result);
		// Any exception from dismissing the dialog or drawing stars is caught and dropped, so a
		// failed redraw leaves the previous stars and shows no message.
		try {
			activity.progressDialog.dismiss();
			// A null record still closes the dialog but leaves sortOrder and the stars as they
			// were.
			if(result != null){
				activity.sortOrder = String.valueOf(result.getScore());
				RatingStars.showStars(activity.headerLayout, activity.sortOrder, activity);
				RatingStars.showStars(activity.descriptionLayout, activity.sortOrder, activity);
			}
		} catch (Exception e) {
		}
		
	}
}
