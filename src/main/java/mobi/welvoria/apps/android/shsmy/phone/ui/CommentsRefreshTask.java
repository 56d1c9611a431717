/*
 * Loads a page of reviews and replaces the activity's comment list with it. It also redraws the
 * description stars and writes the version and review-count labels. CommentSubmitTask starts it
 * with page "1" after a successful post. Its paging bookkeeping matches CommentsPageTask, except
 * that setItems replaces rows where the page task appends them.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.AsyncTask;

import mobi.welvoria.adapter.android.shsmy.po.AppComments;
import mobi.welvoria.apps.android.shsmy.phone.service.StoreService;
import mobi.welvoria.apps.android.shsmy.phone.utils.RatingStars;

class CommentsRefreshTask extends AsyncTask<Void, String, AppComments> {
	
	private String appId;
	private String page;
	private AppComments comments = new AppComments();
	final ActivityAppContent activity;
	
	public CommentsRefreshTask(ActivityAppContent activity, String appId,
			String page) {
		super();
		this.activity = activity;
		this.appId = appId;
		this.page = page;
	}
	@Override
	protected AppComments doInBackground(Void... params) {
		comments = StoreService.getInstance().getReviews(appId, page);
		return comments;
	}
	@Override
	protected void onPostExecute(AppComments result) {
		showComments(result);
	}
	@Override
	protected void onPreExecute() {
		
	}
	protected void showComments(AppComments result) {
		if(result != null && result.getRows() != null) {
			// The stars come from the score string already stored in activity.sortOrder; this task
			// fetches no score of its own.
			RatingStars.showStars(activity.descriptionLayout, activity.sortOrder, activity);
			if(activity.appInfo != null && activity.appInfo.getVersion() != null && !activity.appInfo.getVersion().equalsIgnoreCase("")){
				activity.authorView.setText("版本" + activity.appInfo.getVersion());
			}
			// The same version test picks the count label's wording. With a total of 12 and a
			// non-empty version, the label is the bracketed "(12个评价)" beside the version text;
			// otherwise it is the standalone "共12个评价".
			if(activity.appInfo != null && activity.appInfo.getVersion() != null && !activity.appInfo.getVersion().equalsIgnoreCase("")) {
				activity.categoryView.setText("(" + result.getTotal() + "个评价)");
			}else {
				activity.categoryView.setText("共" + result.getTotal() + "个评价");
			}
			activity.appList.onLoadComplete(true);
			// The current and total values must be numeric strings, because Integer.valueOf parses
			// them into the counters that LoadMoreListener reads.
			activity.pageCount = Integer.valueOf(result.getCurrent());
			activity.itemCount = Integer.valueOf(result.getTotal());
			if(activity.pageCount < activity.itemCount) {
				activity.appList.setHasMore(true);
			} else {
				activity.appList.setHasMore(false);
			}
			activity.appAdapter.setItems(result.getRows());
		} else {
			activity.appList.onLoadComplete(false);
		}
	}
}
