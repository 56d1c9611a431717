/*
 * Resets the shared page counter so later load-more requests continue from page 2.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import mobi.welvoria.apps.android.shsmy.phone.views.OnRefreshListener;

/**
 * Pull-down: loads the first page again.
 */
class RecommendationRefreshListener implements OnRefreshListener {

	final CommunityRecommendationListActivity activity;

	RecommendationRefreshListener(CommunityRecommendationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageNumber = 1;
		// Page 1 makes the handler clear the list once the new page arrives.
		activity.loadRecommendations(activity.communityCode, 1, 10);
	}
}
