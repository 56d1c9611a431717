/*
 * Puts only the activity's shareText into the ShareSDK params, with no image or link, and passes
 * the SinaWeibo platform to shareToPlatform, which does the sharing.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.ShareSDK;

/**
 * Shares the invitation text on SinaWeibo.
 */
class ShareFollowClickListener implements View.OnClickListener {
	final CreditsActivity activity;

	ShareFollowClickListener(CreditsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ShareParams params = new ShareParams();
		params.setText(activity.shareText);
		activity.shareToPlatform(ShareSDK.getPlatform(activity, "SinaWeibo"), params);
	}
}
