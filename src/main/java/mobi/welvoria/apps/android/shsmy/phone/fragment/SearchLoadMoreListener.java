package mobi.welvoria.apps.android.shsmy.phone.fragment;

import mobi.welvoria.apps.android.shsmy.phone.views.LoadMoreListener;

class SearchLoadMoreListener implements LoadMoreListener {

	final SearchFragment fragment;

	SearchLoadMoreListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore() {
		// loading makes SearchQuestionsTask append the page instead of replacing the list.
		if (fragment.hasMoreResults) {
			++fragment.pageNum;
		}
		fragment.loading = true;
		new SearchQuestionsTask(fragment).execute();
	}
}
