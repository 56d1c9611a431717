/*
 * Routes the title bar's back button to the activity's own back handling, so a tap behaves exactly
 * like the system back key.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;

/**
 * 社区服务提供商查询Activity：返回键点击动作监听器：回归上一个Activity展示
 * 
 */
class CSProviderListBackClickListener implements View.OnClickListener{
	
	final CSProviderListActivity activity;
	
	CSProviderListBackClickListener(CSProviderListActivity cSProviderListActivity) {
		activity = cSProviderListActivity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
