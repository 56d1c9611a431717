/*
 * Requests the next page when the pull list asks for more. pageStep advances only after a
 * successful load, and hasMore tells ProviderListTask to append rather than replace.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import mobi.welvoria.apps.android.shsmy.phone.views.LoadMoreListener;

class ProviderLoadMoreListener implements LoadMoreListener {
	final CopyOfCSProviderListActivity activity;

	ProviderLoadMoreListener(CopyOfCSProviderListActivity activity) {
		this.activity = activity;
	}

	public void onLoadMore() {
		// After a failed load isFirstLoad is false, so the same page is requested again; for
		// example, pageStep 2 stays 2.
		if (activity.isFirstLoad) {
			activity.pageStep++;
		}

		activity.hasMore = true;

		// With a query parameter set, results come from ProviderFilterTask, which has no paging,
		// so this only ends the spinner and shows a toast.
		if (activity.queryParam == null) {
			String[] params = { activity.societyCode, activity.organCode, String.valueOf(activity.pageStep),
					String.valueOf(activity.pageSize), activity.searchKeyword, activity.sortType };
			new ProviderListTask(activity).execute(params);
		} else {
			activity.pullListView.setLoadMoreComplete(true);

			SingleToastUtil.makeToast(activity, "已获取所有社区服务提供商信息!", Toast.LENGTH_LONG).show();
		}
	}
}
