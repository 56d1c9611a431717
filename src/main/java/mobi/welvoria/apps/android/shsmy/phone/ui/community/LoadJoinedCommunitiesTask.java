/*
 * Calls CommunityService.getCommunityList off the UI thread with the keyword, the join filter and
 * AppConfig.communityName. It then rebuilds the activity's shared members list on the UI thread
 * and calls refreshSections.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.community.CommunityInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.CommunityQueryResultInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.CommunityQueryResultItem;
import mobi.welvoria.apps.android.shsmy.phone.service.CommunityService;
import mobi.welvoria.apps.android.shsmy.phone.ui.community.selectionList.SelectionItem;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

/**
 * Params (keyword, join filter): fetches communities in the background and lists them by group
 * label.
 */
class LoadJoinedCommunitiesTask extends AsyncTask<String, Void, CommunityQueryResultInfo> {
	final ChangeJionInCommunityActivity activity;

	LoadJoinedCommunitiesTask(ChangeJionInCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	protected CommunityQueryResultInfo doInBackground(String... params) {
		// params[0] may be null, as the popup and text-watcher callers pass it, meaning no
		// keyword. At least two params are required.
		return CommunityService.getInstance().getCommunityList(params[0], params[1], AppConfig.communityName);
	}

	@Override
	protected void onPostExecute(CommunityQueryResultInfo result) {
		// Cleared before the null check, so a failed query leaves an empty list rather than the
		// old one.
		this.activity.members.clear();
		if (result != null) {
			for (CommunityQueryResultItem group : result.getData()) {
				List<CommunityInfo> list = group.getList();
				for (int j = 0; j < list.size(); j++) {
					// Groups are flattened: each community becomes one item tagged with its
					// group's getLb(), e.g. a group of two communities yields two items with the
					// same label.
					this.activity.members.add(new SelectionItem(list.get(j), group.getLb()));
				}
			}
		} else {
			SingleToastUtil.makeToast(this.activity, "获取社区查询结果失败!", Toast.LENGTH_LONG).show();
		}
		this.activity.refreshSections();
	}
}
