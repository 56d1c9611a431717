/*
 * Fills the fragment's recommendation list from a CSRecommendationListInfo sent as message 0 or 1,
 * pads it to four entries with empty items, and notifies the adapter.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.community.CSRecommendationListInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.CommunityRecommendationInfo;

class CommunityRecommendationHandler extends Handler {
	final CommunityFragment fragment;

	CommunityRecommendationHandler(CommunityFragment communityFragment) {
		super();
		this.fragment = communityFragment;
	}

	public void handleMessage(Message paramMessage) {
		// 推荐列表，不足4项时补足空项。
		switch (paramMessage.what) {
		default:
			break;

		case 0:
		case 1:

			CSRecommendationListInfo localCSRecommendationListInfo = (CSRecommendationListInfo) paramMessage.obj;
			// A null result or null data keeps the previous list, which is still padded and
			// redrawn.
			if ((localCSRecommendationListInfo != null)
					&& (localCSRecommendationListInfo.getData() != null)) {
				List<CommunityRecommendationInfo> localList = ((CSRecommendationListInfo) paramMessage.obj).getData();
				this.fragment.recommendationList.clear();
				this.fragment.recommendationList.addAll(localList);
			}
			if (this.fragment.recommendationList.size() < 4) {
				// Example: with 2 items, i runs from 3 to 4 and adds two empty entries, giving 4;
				// lists of 4 or more are left as they are.
				for (int i = 1 + this.fragment.recommendationList.size(); i <= 4; i++) {
					this.fragment.recommendationList.add(new CommunityRecommendationInfo());
				}
			}
			this.fragment.recommendationAdapter.notifyDataSetChanged();
		}
	}
}
