/*
 * Opens the community recommendation list for the fragment's currentCommunityCode and logs the
 * code it passes.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.Intent;
import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.community.CommunityRecommendationListActivity;

/**
 * 查看推荐列表点击处理函数。
 */
class RecommendationClickListener implements View.OnClickListener {

	final CommunityFragment fragment;
	
	
	RecommendationClickListener(CommunityFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// 弹出查看推荐列表。
		Intent intent = new Intent(fragment.getActivity(), CommunityRecommendationListActivity.class);
		// The code is read when clicked, so a community switched by SocietyConfirmListener or by a
		// join is reflected.
		intent.putExtra("communityCode", fragment.currentCommunityCode);  //传递当前社区代码。
		AppLogger.log("currentCommunityCode=" + fragment.currentCommunityCode);
		fragment.startActivity(intent);
	}
}
