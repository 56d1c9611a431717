/*
 * Requests the next page of questions when the list asks for more.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import mobi.welvoria.apps.android.shsmy.phone.views.LoadMoreListener;

/** 加载更多监听器 */
class AskLoadMoreListener implements LoadMoreListener {
	final AskFragment fragment;

	AskLoadMoreListener(AskFragment askFragment) {
		this.fragment = askFragment;
	}

	@Override
	public void onLoadMore() {
		// The page advances only while the last result had items; loadingMore tells
		// LoadQuestionsTask to append rather than replace.
		if (this.fragment.hasMore) {
			this.fragment.pageIndex = 1 + this.fragment.pageIndex;
		}
		this.fragment.loadingMore = true;

		new LoadQuestionsTask(this.fragment).execute(new Void[0]);
	}
}
