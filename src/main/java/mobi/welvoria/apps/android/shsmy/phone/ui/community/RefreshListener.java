/*
 * Reloads from the first page on pull-down. In list mode it sets pageIndex to 1 and runs
 * ProviderListLoadTask. When areaCode is set, meaning nearby mode, it only ends the refresh and
 * shows a toast.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import mobi.welvoria.apps.android.shsmy.phone.views.OnRefreshListener;

/**
 * 社区服务提供商列表Activity：手机屏幕下拉事件处理类：进行页面数据重新加载刷新
 */
class RefreshListener implements OnRefreshListener{

	final CSProviderListActivity activity;
	
	RefreshListener(CSProviderListActivity cSProviderListActivity) {
		activity = cSProviderListActivity;
	}

	@Override
	public void onRefresh(){
		activity.pageIndex = 1;
		// A null areaCode means no distance filter is active.
		if(activity.areaCode == null){
			//获取“全市/宝山社区/宝山镇”搜索条件下的“全部”分类的服务提供商信息列表
			String[] params = {activity.societyCode, activity.agencyCode, String.valueOf(activity.pageIndex), 
					String.valueOf(activity.pageSize), activity.searchKeyword, activity.sortType};
			(new ProviderListLoadTask(activity)).execute(params);
		}else{
			//“附近”情况下无需重复加载
			activity.refreshListView.onRefreshComplete(true);
			SingleToastUtil.makeToast(activity, "已获取所有社区服务提供商信息!", Toast.LENGTH_LONG).show();
		}
	}
}
