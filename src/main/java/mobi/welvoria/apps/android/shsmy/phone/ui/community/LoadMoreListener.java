/*
 * Loads the next page when the list is pulled up. In list mode it requests page totalPages through
 * ProviderListLoadTask, and loadingNextPage tells that task to append. In nearby mode it ends the
 * load at once with a toast.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import mobi.welvoria.apps.android.shsmy.phone.views.OnLoadMoreListener;

/**
 * 
 * 社区服务提供商列表Activity：手机屏幕上拉事件处理类：进行下页数据加载
 * 
 */
class LoadMoreListener implements OnLoadMoreListener{

	final CSProviderListActivity activity;
	
	LoadMoreListener(CSProviderListActivity cSProviderListActivity) {
		activity = cSProviderListActivity;
	}

	@Override
	public void onLoadMore() {
		// mapReady is true only after a successful load, so a failed page is requested again
		// rather than skipped: if page 2 fails, the next pull asks for page 2 again.
		if(activity.mapReady){
			activity.totalPages++;
		}
		
		//标记当前为加载下一页
		activity.loadingNextPage = true;

		// A null areaCode means list mode; a distance filter sets it.
		if(activity.areaCode == null){
			//获取“全市/宝山社区/宝山镇”搜索条件下的“全部”分类的服务提供商信息列表下页信息列表
			String[] params = {activity.societyCode, activity.agencyCode, String.valueOf(activity.totalPages),
					String.valueOf(activity.pageSize), activity.searchKeyword, activity.sortType};
			(new ProviderListLoadTask(activity)).execute(params);
		}else{
			//“附近”情况下无需重复加载
			activity.refreshListView.onLoadMoreComplete(true);
			SingleToastUtil.makeToast(activity, "已获取所有社区服务提供商信息!", Toast.LENGTH_LONG).show();
		}
	}
}
