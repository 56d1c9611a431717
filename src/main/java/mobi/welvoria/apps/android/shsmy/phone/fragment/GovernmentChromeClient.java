/*
 * Chrome client for the government WebView. It asks the user with a dialog before a page may use
 * location, confirms JavaScript alerts without showing them, and enlarges the app cache quota on
 * demand.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.app.AlertDialog;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

/**
 * 监听网页动作。
 */
final class GovernmentChromeClient extends WebChromeClient {

	final GovernmentFragment fragment;
	
	
	GovernmentChromeClient(GovernmentFragment fragment) {
		this.fragment = fragment;
	}
	
	
	@Override
	public void onGeolocationPermissionsShowPrompt(String origin,
			GeolocationPermissions.Callback callback) {
		
		new AlertDialog.Builder(fragment.getActivity())
				.setTitle("提示")
				.setMessage("市民云要使用您当前的位置")
				.setPositiveButton("确定", new GeoAllowListener(this, callback, origin))
				.setNegativeButton("取消", new GeoDenyListener(this, callback, origin))
				.create().show();
		
		super.onGeolocationPermissionsShowPrompt(origin, callback);
	}
	
	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		// Confirming at once and returning true means alert() text is never displayed and the
		// script continues straight away.
		result.confirm();
		return true;
	}

	@Override
	public void onReachedMaxAppCacheSize(long spaceNeeded,
			long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
		// The new quota is twice the space requested: 5 MB needed gives a 10 MB quota. The current
		// total usage is not considered.
		quotaUpdater.updateQuota(spaceNeeded * 2);
	}
}
