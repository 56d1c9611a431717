package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Message;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import mobi.welvoria.apps.android.shsmy.phone.service.promotion.PromotionService;

/**
 * Share result from the platform (called off the UI thread). A completed share is reported to the
 * server for points; CreditsHandler shows the outcome: 1 done, 2 failed, 3 cancelled.
 */
class ShareActionListener implements PlatformActionListener {
	final CreditsActivity activity;

	ShareActionListener(CreditsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = PromotionService.getInstance().share();
		activity.handler.sendMessage(msg);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		activity.handler.sendEmptyMessage(2);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		activity.handler.sendEmptyMessage(3);
	}
}
