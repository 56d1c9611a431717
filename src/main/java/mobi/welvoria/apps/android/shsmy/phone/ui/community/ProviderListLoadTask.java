/*
 * Fetches one page of providers in the background and updates the activity on the main thread.
 * doInBackground unpacks six positional strings and queries the community service with the
 * activity's username. onPostExecute picks cards or list by showFlag, then appends the page when
 * loadingNextPage is set and replaces the data otherwise. No data or a failure shows the empty
 * state, and mapReady is set to steer page counting in LoadMoreListener. Each run ends both pull
 * indicators and clears isLoading.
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

/**
 * 社区服务提供商列表Activity：异步获取服务提供商信息
 */
class ProviderListLoadTask extends AsyncTask<String, Integer, CSProviderListInfo> {

	final CSProviderListActivity activity;

	ProviderListLoadTask(CSProviderListActivity cSProviderListActivity) {
		super();
		activity = cSProviderListActivity;
	}

	@Override
    protected void onPreExecute() {
	}

	@Override
	protected CSProviderListInfo doInBackground(String... params) {
		// The order matches the callers: society code, agency code, page index, page size,
		// keyword, sort type.
		String societyCode = params[0];
		String agencyCode = params[1];
		String pageIndex = params[2];
		String pageSize = params[3];
		String searchKeyword = params[4];
		String isAppointment = params[5];
		// A null sixth value, such as a codeMap lookup that found nothing, is sent as "0".
		isAppointment = (isAppointment == null) ? "0" : isAppointment;
		
		//获取“地点类型”下拉框菜单中的结果值——“全市”或“特定地点”信息的服务提供商信息列表
		return CommunityService.getInstance().queryProviders(
				societyCode, agencyCode, pageIndex, pageSize, searchKeyword, isAppointment, activity.username);
	}

	@Override
    protected void onPostExecute(CSProviderListInfo result) {
		// A null result means the query failed; an empty data list counts as success with no rows.
		if(result != null){
			activity.bottomLayout.setVisibility(View.GONE);

			List<CSProviderInfo> pil = result.getData();
			if(activity.showFlag){
				activity.bottomLayout.setVisibility(View.GONE);
				activity.flipperContainer.setVisibility(View.VISIBLE);
				activity.refreshListView.setVisibility(View.GONE);
			}else{
				activity.bottomLayout.setVisibility(View.GONE);
				activity.flipperContainer.setVisibility(View.GONE);
				activity.refreshListView.setVisibility(View.VISIBLE);
			}

			// When appending, providers gains the new page while displayedProviders and the cards
			// hold only that page. An empty page changes no data and only shows a toast.
			if(activity.loadingNextPage){
				if(pil != null && pil.size() > 0){
					activity.providers.addAll(pil);
					activity.displayedProviders = pil;
					activity.providerFlipper.removeAllViews();
					activity.showProviders(activity.displayedProviders);
				}else if(pil == null || pil.size() == 0){
					try{
						SingleToastUtil.makeToast(activity, "没有更多结果!", Toast.LENGTH_LONG).show();
					}catch(Exception ex){
						ex.printStackTrace();
					}
				}
				activity.loadingNextPage = false;
			}else{
				if(pil == null || pil.size() == 0){
					activity.bottomLayout.setVisibility(View.VISIBLE);
					activity.flipperContainer.setVisibility(View.GONE);
					activity.hiddenListView.setVisibility(View.GONE);
					activity.refreshListView.setVisibility(View.INVISIBLE);
					// With no rows, the empty bottomLayout is shown and showFlag is set to true,
					// so the next toggle starts from the card state.
					activity.showFlag = true;
					
					try{
						SingleToastUtil.makeToast(activity, "没有查询到结果!", Toast.LENGTH_LONG).show();
					}catch(Exception ex){
						ex.printStackTrace();
					}
				}else{
					// The cards are rebuilt before providers is replaced, and both end up holding
					// exactly this first page.
					activity.displayedProviders = pil;
					activity.providerFlipper.removeAllViews();
					activity.showProviders(activity.displayedProviders);
					
					activity.providers.clear();
					activity.providers.addAll(pil);
					activity.displayedProviders = pil;
				}
			}
			
			// The adapter gets the full accumulated list, so after appending it shows every loaded
			// page.
			activity.providerInfoAdapter.setProviders(activity.providers);
			//标记加载成功，可以加载下一页内容
			activity.mapReady = true;
		}else{
			SingleToastUtil.makeToast(activity, "获取社区服务提供商信息失败!", Toast.LENGTH_LONG).show();
			
			activity.bottomLayout.setVisibility(View.VISIBLE);
			activity.flipperContainer.setVisibility(View.GONE);
			activity.hiddenListView.setVisibility(View.GONE);
			activity.refreshListView.setVisibility(View.INVISIBLE);
			// Failure shows the same empty state as a result with no rows.
			activity.showFlag = true;

			//标记加载失败，翻页时不递增页码
			activity.mapReady = false;
		}

		//刷新完毕，标记刷新完成
		activity.refreshListView.onRefreshComplete(true);
		// Both indicators are ended whichever way the load started, because refresh and load-more
		// share this task.
		activity.refreshListView.onLoadMoreComplete(true);
		activity.isLoading = false;
	}
}
