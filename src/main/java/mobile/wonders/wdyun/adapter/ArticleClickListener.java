/*
 * Click handler for one article link in the dialog history. Unless the url is null or
 * TelCallUtil.isTelUrl returns true for it, it passes the url, service name and service id to
 * LocalWebSubActivity through its static fields and starts that activity.
 */
package mobile.wonders.wdyun.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import mobile.wonders.wdyun.ui.LocalWebSubActivity;
import mobile.wonders.wdyun.util.TelCallUtil;

/**
 * Opens an article of a service reply in LocalWebSubActivity (a tel: link opens the dialer).
 */
class ArticleClickListener implements View.OnClickListener {
	private final Activity activity;
	private final String url;
	private final String serviceName;
	private final String serviceId;

	ArticleClickListener(Activity activity, String url, String serviceName, String serviceId) {
		this.activity = activity;
		this.url = url;
		this.serviceName = serviceName;
		this.serviceId = serviceId;
	}

	@Override
	public void onClick(View v) {
		if (url == null || TelCallUtil.isTelUrl(url, activity)) {
			return;
		}
		// The static fields must be set before startActivity, because the values travel through
		// them and not through the Intent.
		LocalWebSubActivity.REMOTE_URL = url;
		LocalWebSubActivity.REMOTE_SERVICENAME = serviceName;
		LocalWebSubActivity.REMOTE_SERVICID = serviceId;
		activity.startActivity(new Intent(activity, LocalWebSubActivity.class));
	}
}
