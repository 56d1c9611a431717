/*
 * Fetches recommendations for the stored community code and the fragment's user name. It then
 * sends the value to the fragment's handler as what 1 when non-null or what 0 when null, with the
 * value as obj.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Message;

import mobi.welvoria.adapter.android.shsmy.po.community.CSRecommendationListInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.CommunityService;

/**
 * 载入社区推荐列表的任务。
 */
class RecommendationLoader implements Runnable {
	
	final CommunityFragment fragment;
	
	final String communityCode;
	
	
	RecommendationLoader(CommunityFragment fragment, String code) {
		this.fragment = fragment;
		this.communityCode = code;
	}

	@Override
	public void run() {

		CSRecommendationListInfo value = CommunityService.getInstance().fetchRecommendations(
				communityCode, fragment.username, 1, 4);

		// 通知刷新界面。
		Message message = fragment.handler.obtainMessage();
		if (value != null) message.what = 1;
		else message.what = 0;
		message.obj = value;
		message.sendToTarget();
	} 
}
