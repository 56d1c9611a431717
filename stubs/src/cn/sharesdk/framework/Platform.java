// Stand-in for ShareSDK (Platform): a share target. Sharing is not rebuilt: share() sends nothing
// and reports onCancel(platform, ACTION_SHARE) to the listener on the main thread.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {
	public static final int ACTION_SHARE = 9;

	private final String name;
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(ShareParams params) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onCancel(Platform.this, ACTION_SHARE);
				}
			}
		});
	}

	public static class ShareParams {
		String text;

		public void setText(String text) {
			this.text = text;
		}
	}
}
