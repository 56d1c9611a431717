/*
 * Answers the comment list's load-more request by advancing the content activity's pageIndex and
 * starting CommentsPageTask for that page. It does this only while pageCount is below itemCount,
 * as recorded by the last comments task.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import mobi.welvoria.apps.android.shsmy.phone.views.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {

	final AppContentTabListener activity; 
	
	LoadMoreListener(AppContentTabListener activity)
	{
		this.activity = activity; 
	}
	@Override
	public void onLoadMore() {
		if(activity.content.pageCount < activity.content.itemCount) {
			activity.content.pageIndex ++;
			new CommentsPageTask(activity.content, activity.content.appId, String.valueOf(activity.content.pageIndex)).execute();
		}
	}
}
