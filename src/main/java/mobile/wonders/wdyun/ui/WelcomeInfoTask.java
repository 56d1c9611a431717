/*
 * Fetches the subscribe-event reply for the app id taken from the intent and shows it in the
 * activity's WebView. It handles the reply the same way as a menu click: the first article URL of
 * a multi-text reply, or single text rendered as HTML, with a toast on failure. progressBody is
 * shown while the request runs and hidden afterwards.
 */
package mobile.wonders.wdyun.ui;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.belvalin.wonserver.po.R2S.passive.R2SPassiveMultiTextInfo;
import com.belvalin.wonserver.po.S2C.client.S2CServiceResponseInfo;

import mobile.wonders.wdyun.service.C2SService;
import mobile.wonders.wdyun.util.TelCallUtil;
import mobile.wonders.wdyun.util.ToastUtil;
import mobile.wonders.wdyun.util.URLSpliteUtil;

class WelcomeInfoTask extends AsyncTask<Void, Void, Void> {
	final AppDialogWebActivity activity;

	WelcomeInfoTask(AppDialogWebActivity activity) {
		this.activity = activity;
	}

	private S2CServiceResponseInfo welcomeInfo;

	@Override
	protected Void doInBackground(Void... params) {
		welcomeInfo = C2SService.getInstance().getAppSubscribeEventResp(activity.mAid);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		activity.progressBody.setVisibility(View.GONE);
		if (welcomeInfo != null) {
			// Multi-text takes precedence over single text; a reply with neither leaves the
			// WebView as it is.
			if (welcomeInfo.getPassiveMultiText() != null) {
				R2SPassiveMultiTextInfo p = welcomeInfo.getPassiveMultiText();
				if (p.getArticles() != null && p.getArticles().size() > 0) {
					if(!TelCallUtil.isTelUrl(p.getArticles().get(0).getUrl(), activity)){
						// dbAppInfo is set at this point, because setEvent queues this task only
						// after AppInfoLoadTask has loaded it.
						activity.REMOTE_URL = URLSpliteUtil.getUrlWithUid(p.getArticles().get(0).getUrl(),
								activity.dbAppInfo.getaId());
						activity.webViewMain.stopLoading();
						activity.webViewMain.loadUrl(activity.REMOTE_URL);
					}
				}
			} else if (welcomeInfo.getPassiveSingleText() != null) {
				activity.webViewMain.stopLoading();
				// Single text is rendered as HTML with a fixed base URL, against which relative
				// links in the content resolve.
				activity.webViewMain.loadDataWithBaseURL("http://www.baidu.com", welcomeInfo.getPassiveSingleText()
						.getContent(), null, "UTF-8", null);
			}
		} else {
			ToastUtil.makeText(activity, "获取服务失败", Toast.LENGTH_SHORT).show();

		}

	}

	@Override
	protected void onPreExecute() {
		activity.progressBody.setVisibility(View.VISIBLE);
	}
}
