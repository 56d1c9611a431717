/*
 * Fetches an app's detail record off the UI thread through StoreService, then fills
 * ActivityAppContent's footer with an image strip built from the record's result array.
 * doInBackground keeps the record in a field and returns it, and onPostExecute hands it to
 * showDetail, which works on views owned by the activity.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.AsyncTask;
import android.widget.LinearLayout;
import android.widget.Toast;

import mobi.welvoria.adapter.android.shsmy.po.AppDetailInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.StoreService;
import mobi.welvoria.apps.android.shsmy.phone.utils.PhotoStripBuilder;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class AppDetailLoadTask extends AsyncTask<Void, String, AppDetailInfo> {
	
	private String appId;
	private AppDetailInfo detail = null;
	final ActivityAppContent activity;
	
	public AppDetailLoadTask(ActivityAppContent activity2, String appId) {
		super();
		this.activity = activity2;
		this.appId = appId;
	}
	@Override
	protected AppDetailInfo doInBackground(Void... params) {
		detail = StoreService.getInstance().getAppDetail(appId);
		return detail;
	}
	@Override
	protected void onPostExecute(AppDetailInfo result) {
		showDetail(result);
	}
	@Override
	protected void onPreExecute() {
		
	}
	protected void showDetail(AppDetailInfo result) {
		// A null record or an empty result array takes the else branch, so PhotoStripBuilder is
		// only called with at least one entry. The loading bar is made visible first and then
		// handed to the strip builder together with the footer and scroll views.
		if(result != null && result.getResult().length > 0){
			activity.listLoadingBar.setVisibility(LinearLayout.VISIBLE);
			PhotoStripBuilder.fillImageStrip(activity.footerLayout, result.getResult(), activity.listLoadingBar, activity.scrollView, activity, activity.ratingLayout.getHeight());
		}else {
			SingleToastUtil.makeToast(activity.getApplicationContext(), "图片信息为空!", Toast.LENGTH_LONG).show();
			activity.listLoadingBar.setVisibility(LinearLayout.GONE);
		}
	}
}
