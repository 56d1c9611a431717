/*
 * Hides the sub-list area and then replays a tap on the sort button, so that button's own click
 * handler runs as if the user had pressed it.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;

/**
 * 社区服务提供商查询Activity：隐藏子列表区域并触发排序按钮的点击动作
 */
class ClearSearchClickListener implements View.OnClickListener{

    final CSProviderListActivity activity;
	
	ClearSearchClickListener(CSProviderListActivity cSProviderListActivity) {
		activity = cSProviderListActivity;
	}

	@Override
	public void onClick(View v) {
		activity.subListLayout.setVisibility(View.GONE);
		activity.sortButton.performClick();
	}

}
