/*
 * Advances the activity's shared page counter and requests that page with size 10.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import mobi.welvoria.apps.android.shsmy.phone.views.LoadMoreListener;

/**
 * "Load more": loads the next page.
 */
class RecommendationLoadMoreListener implements LoadMoreListener {

	final CommunityRecommendationListActivity activity;

	RecommendationLoadMoreListener(CommunityRecommendationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request. RecommendationResultHandler decrements it if the page
		// fails, so the next attempt retries that page.
		activity.pageNumber++;
		activity.loadRecommendations(activity.communityCode, activity.pageNumber, 10);
	}
}
