/*
 * Receives the messages that CSProviderCommunityDataLoader posts. Message 1 puts categoryNames
 * into a CategoryAdapter with the first row selected, wires CityItemClickListener to the popup
 * list and shows the first category's sub-items. Message 2 shows a failure toast, and other codes
 * are ignored.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.adapater.CategoryAdapter;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

/**
 * 社区服务提供商列表Activity：异步获取初始化《区域地址行政区域树形结构数据》的操作结果处理类
 * 
 */
class ResultHandler extends Handler {

    final CSProviderListActivity activity;
	
	ResultHandler(CSProviderListActivity cSProviderListActivity) {
		super();
		activity = cSProviderListActivity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Runs on the thread whose looper this handler was created on, after the worker has
		// finished filling categoryNames and subCategoryMap.
		case 1:
			//填充“地点类型”弹出区域List
			final CategoryAdapter listAdapter = new CategoryAdapter(activity, activity.categoryNames);
			// Row 0 is selected to match the sub-list for position 0 that is shown below.
			listAdapter.setSelectedPosition(0);
            activity.popupListView.setAdapter(listAdapter);
            listAdapter.notifyDataSetInvalidated();
            
          //为“区域名称”弹出区域List提供树形结构展示点击动作效果
            activity.popupListView.setOnItemClickListener(new CityItemClickListener(this, listAdapter));
            
            //默认展示第一个地点类型选项的子菜单：区域名称内容
            activity.showSubCategories(listAdapter, 0);
			break;
		case 2:
			SingleToastUtil.makeToast(activity, "获取社区查询结果失败!", Toast.LENGTH_LONG).show();
			break;
		default:
			break;
		}
	}

}
