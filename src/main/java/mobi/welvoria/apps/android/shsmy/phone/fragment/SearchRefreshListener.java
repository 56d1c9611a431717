/*
 * Handles the list's pull-to-refresh by resetting the search to page 1, marking the fragment as
 * refreshing and running a new SearchQuestionsTask, which replaces the list unless loading is set.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import mobi.welvoria.apps.android.shsmy.phone.views.OnRefreshListener;

class SearchRefreshListener implements OnRefreshListener {

	final SearchFragment fragment;

	SearchRefreshListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		// A refresh always restarts from the first page.
		fragment.pageNum = 1;
		fragment.refreshing = true;
		new SearchQuestionsTask(fragment).execute();
	}
}
