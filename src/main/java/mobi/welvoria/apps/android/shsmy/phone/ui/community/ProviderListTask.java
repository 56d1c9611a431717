/*
 * Queries a page of providers in the background, adding the user name to six string parameters.
 * The UI step appends to activity.providers when hasMore was set by the load-more listener, and
 * replaces the list otherwise. It then passes the list to the adapter, shows the matching map or
 * list view, and ends the pull view's refresh and load-more states. isFirstLoad records whether a
 * result object came back, and the load-more listener reads it before advancing pageStep.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.community.CSProviderInfo;
import mobi.welvoria.adapter.android.shsmy.po.community.CSProviderListInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.CommunityService;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class ProviderListTask extends AsyncTask {
	final CopyOfCSProviderListActivity activity;

	ProviderListTask(CopyOfCSProviderListActivity activity) {
		this.activity = activity;
	}

	/**
	 * Callers must pass six entries in this order: society code, organ code, start page, page
	 * size, keyword and category.
	 */
	protected CSProviderListInfo fetchProviders(String... strings) {
		String societyCode = strings[0];
		String organCode = strings[1];
		String startpage = strings[2];
		String pagesize = strings[3];
		String searchKeyword = strings[4];
		String category = strings[5];

		return CommunityService.getInstance().queryProviders(societyCode, organCode, startpage, pagesize,
				searchKeyword, category, activity.userName);
	}

	protected void showProviders(CSProviderListInfo result) {
		if (result != null) {
			// 结果列表
			activity.filterBar.setVisibility(View.GONE);
			List<CSProviderInfo> _providers = result.getData();

			if (activity.fromKeyword) {
				activity.filterBar.setVisibility(View.GONE);
				activity.mapContainer.setVisibility(View.VISIBLE);
				activity.pullListView.setVisibility(View.GONE);
			} else {
				activity.filterBar.setVisibility(View.GONE);
				activity.mapContainer.setVisibility(View.GONE);
				activity.pullListView.setVisibility(View.VISIBLE);
			}

			// Only ProviderLoadMoreListener sets hasMore, so this branch handles a next-page load
			// and clears the flag whatever the outcome.
			if (activity.hasMore) {
				if (_providers != null && _providers.size() > 0) {
					activity.providers.addAll(_providers);
					activity.pagedProviders = _providers;

					activity.flipper.removeAllViews();
					activity.showProviders(activity.pagedProviders);
				} else if (_providers == null || _providers.size() == 0) {
					try {
						SingleToastUtil.makeToast(activity, "没有更多结果!", Toast.LENGTH_LONG).show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				activity.hasMore = false;
			} else {
				// A fresh query replaces the whole list; for example, 20 loaded providers become
				// the 10 just returned.
				if (_providers != null && _providers.size() != 0) {
					activity.pagedProviders = _providers;

					activity.flipper.removeAllViews();
					activity.showProviders(activity.pagedProviders);
					activity.providers.clear();
					activity.providers.addAll(_providers);
					activity.pagedProviders = _providers;
				} else {
					// An empty fresh query shows the filter bar again, hides both result views and
					// sets fromKeyword back to true.
					activity.filterBar.setVisibility(View.VISIBLE);
					activity.mapContainer.setVisibility(View.GONE);
					activity.listView.setVisibility(View.GONE);
					activity.pullListView.setVisibility(View.INVISIBLE);

					activity.fromKeyword = true;
					try {
						SingleToastUtil.makeToast(activity, "没有查询到结果!", Toast.LENGTH_LONG).show();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			activity.providerAdapter.setItems(activity.providers);

			// A result object marks the load as successful, so the next load-more advances
			// pageStep. A null result sets the flag false, so the same page is requested again.
			activity.isFirstLoad = true;
		} else {
			SingleToastUtil.makeToast(activity, "获取社区服务提供商信息失败!", Toast.LENGTH_LONG).show();

			activity.filterBar.setVisibility(View.VISIBLE);
			activity.mapContainer.setVisibility(View.GONE);
			activity.listView.setVisibility(View.GONE);
			activity.pullListView.setVisibility(View.INVISIBLE);

			activity.fromKeyword = true;
			activity.isFirstLoad = false;
		}

		// 刷新结束
		activity.pullListView.setRefreshComplete(true);
		// Refresh and load-more states are ended on every path through this method, success or
		// failure.
		activity.pullListView.setLoadMoreComplete(true);

		// 地图加载结束
		activity.isLoadingMap = false;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetchProviders((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showProviders((CSProviderListInfo) result);
	}

	@Override
	protected void onPreExecute() {

	}
}
