/*
 * Bridges page JavaScript in LocalWebSubActivity's WebView, where it is registered as
 * closeThisPage, to that activity. closePage shows a short toast and finishes the activity, and
 * hideTool hides its toolBar. Both post their work through runOnUiThread because bridge calls
 * arrive off the UI thread.
 */
package mobile.wonders.wdyun.ui;

import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import mobile.wonders.wdyun.util.ToastUtil;

class ClosePageInterface {
	final LocalWebSubActivity activity;

	ClosePageInterface(LocalWebSubActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void closePage() {
		final LocalWebSubActivity a = this.activity;
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ToastUtil.makeText(a, "当前页面已关闭", Toast.LENGTH_SHORT).show();
				a.finish();
			}
		});
	}

	@JavascriptInterface
	public void hideTool() {
		this.activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.toolBar.setVisibility(View.GONE);
			}
		});
	}
}
