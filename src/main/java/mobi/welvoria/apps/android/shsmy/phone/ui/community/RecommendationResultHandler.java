/*
 * Consumes messages from RecommendationLoader on this handler's looper. It updates the shared
 * recommendations list, pageNumber, and the list view's refresh and load-more state.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.community.CSRecommendationListInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.CommunityRecommendationInfo;

/**
 * Shows a loaded page of recommendations: page 1 replaces the list, later pages are appended. A
 * full page offers "load more".
 */
class RecommendationResultHandler extends Handler {

	final CommunityRecommendationListActivity activity;

	RecommendationResultHandler(CommunityRecommendationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		CSRecommendationListInfo result = (CSRecommendationListInfo) msg.obj;
		List<CommunityRecommendationInfo> items = result == null ? null : result.getData();
		if (msg.what == 1) {
			activity.listView.onRefreshComplete(items != null);
			if (items != null) {
				// The old list is cleared only when the refresh succeeds, so a failed refresh
				// keeps what was shown.
				activity.recommendations.clear();
			}
		} else {
			activity.listView.onLoadMoreComplete(items != null);
			if (items == null) {
				// Undoes the increment made by RecommendationLoadMoreListener so a retry asks for
				// the same page.
				activity.pageNumber--;
			}
		}
		if (items != null) {
			activity.recommendations.addAll(items);
			// Matches the page size of 10, e.g. 10 items keeps load-more on and 7 items turns it
			// off.
			activity.listView.setHasMore(items.size() >= 10);
		}
		activity.adapter.notifyDataSetChanged();
	}
}
