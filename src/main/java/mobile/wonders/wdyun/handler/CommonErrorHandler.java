package mobile.wonders.wdyun.handler;

import android.content.Context;
import android.widget.Toast;

import mobile.wonders.wdyun.context.SystemContext;
import mobile.wonders.wdyun.util.ToastUtil;

/**
 * Common handling of failed requests for the Octopus services. Called from background tasks, so
 * the toast is posted to the main thread.
 */
public class CommonErrorHandler {
	private static CommonErrorHandler instance;

	private CommonErrorHandler() {
	}

	public static synchronized CommonErrorHandler getInstance() {
		if (instance == null) {
			instance = new CommonErrorHandler();
		}
		return instance;
	}

	/**
	 * 断网提示
	 */
	public void netError() {
		final Context context = SystemContext.getInstance().getContext();
		if (context == null) {
			return;
		}
		SystemContext.getInstance().getHandler().post(new NetErrorToast(context));
	}

	/**
	 * 请求失败提示
	 */
	public void requestError() {
		final Context context = SystemContext.getInstance().getContext();
		if (context == null) {
			return;
		}
		SystemContext.getInstance().getHandler().post(new NetErrorToast(context, "请求失败，请稍后重试"));
	}

	/**
	 * A request failed when it gave no reply or an empty one.
	 */
	public boolean isRequestError(String result) {
		return result == null || result.trim().length() == 0;
	}

	static class NetErrorToast implements Runnable {
		private final Context context;
		private final String text;

		NetErrorToast(Context context) {
			this(context, "网络不可用，请检查网络设置");
		}

		NetErrorToast(Context context, String text) {
			this.context = context;
			this.text = text;
		}

		@Override
		public void run() {
			ToastUtil.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}
}
