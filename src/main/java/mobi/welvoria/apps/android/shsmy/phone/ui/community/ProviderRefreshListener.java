/*
 * Handles pull-to-refresh by querying page one through ProviderListTask. hasMore is not set here,
 * so the result replaces the list instead of being appended.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import mobi.welvoria.apps.android.shsmy.phone.views.OnRefreshListener;

class ProviderRefreshListener implements OnRefreshListener {
	final CopyOfCSProviderListActivity activity;

	ProviderRefreshListener(CopyOfCSProviderListActivity activity) {
		this.activity = activity;
	}

	public void onRefresh() {
		activity.startPage = 1;

		// With a query parameter set there is no paged list to reload, so only the refresh state
		// is ended.
		if (activity.queryParam == null) {
			String[] params = { activity.societyCode, activity.organCode, String.valueOf(activity.startPage),
					String.valueOf(activity.pageSize), activity.searchKeyword, activity.sortType };
			new ProviderListTask(activity).execute(params);
		} else {
			activity.pullListView.setRefreshComplete(true);

			SingleToastUtil.makeToast(activity, "已获取所有社区服务提供商信息!", Toast.LENGTH_LONG).show();
		}
	}
}
