/*
 * Fetches one further page of reviews when the comment list asks for more, and appends its rows to
 * the activity's adapter instead of replacing them. It stores the response's current and total
 * values as pageCount and itemCount. Those values decide whether the list still offers more, and
 * LoadMoreListener compares them before starting the next page.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.AsyncTask;

import mobi.welvoria.adapter.android.shsmy.po.AppComments;
import mobi.welvoria.apps.android.shsmy.phone.service.StoreService;

class CommentsPageTask extends AsyncTask<Void, String, AppComments> {
	
	private String appId;
	private String page;
	private AppComments comments = new AppComments();
	final ActivityAppContent activity;
	
	public CommentsPageTask(ActivityAppContent activity, String appId,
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
		showNextPage(result);
	}
	protected void showNextPage(AppComments result) {
		if(result != null && result.getRows() != null) {
			activity.appList.onLoadComplete(true);
			activity.pageCount = Integer.valueOf(result.getCurrent());
			activity.itemCount = Integer.valueOf(result.getTotal());
			// For example, current "2" and total "5" give 2 < 5, so load-more stays enabled; at
			// current "5" it is switched off.
			if(activity.pageCount < activity.itemCount) {
				activity.appList.setHasMore(true);
			} else {
				activity.appList.setHasMore(false);
			}
			activity.appAdapter.appendItems(result.getRows());
		} else {
			// A null response or null rows ends the list's loading state as failed and leaves the
			// paging counters untouched.
			activity.appList.onLoadComplete(false);
		}
		
	}
}
