/*
 * Clears the activity's filterPopup reference when the popup closes, so the activity sees null for
 * a popup that is no longer shown.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.widget.PopupWindow;

/**
 * 社区服务提供商列表Activity：过滤器弹出框退出监听器
 */
class CSProviderPopupDismissListener implements PopupWindow.OnDismissListener{
	
	final CSProviderListActivity activity;
    
	CSProviderPopupDismissListener(CSProviderListActivity cSProviderListActivity) {
		super();
		activity = cSProviderListActivity;
	}

	@Override
	public void onDismiss() {
		activity.filterPopup = null;
	}
}
