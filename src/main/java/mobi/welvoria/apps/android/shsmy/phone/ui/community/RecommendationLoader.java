/*
 * Runs on whatever thread starts it, fetches one page synchronously and hands the result to the
 * activity's handler.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.os.Message;

import mobi.welvoria.adapter.android.shsmy.po.community.CSRecommendationListInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.CommunityService;

/**
 * Loads one page of a community's recommendations and posts it, with the page index as what.
 */
class RecommendationLoader implements Runnable {

	final CommunityRecommendationListActivity activity;
	final String communityCode;
	final int pageIndex;
	final int pageSize;

	RecommendationLoader(CommunityRecommendationListActivity activity, String communityCode, int pageIndex, int pageSize) {
		this.activity = activity;
		this.communityCode = communityCode;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	@Override
	public void run() {
		CSRecommendationListInfo result = CommunityService.getInstance().fetchRecommendations(
				communityCode, activity.username, pageIndex, pageSize);
		Message message = activity.handler.obtainMessage();
		// The handler branches on what: 1 replaces the list and any other page appends, e.g.
		// pageIndex 3 appends.
		message.what = pageIndex;
		// A null result is also sent; the handler treats it as a failed load.
		message.obj = result;
		message.sendToTarget();
	}
}
