/*
 * Does nothing while ActivityAppContent has no appInfo; otherwise it sends the name and the url,
 * joined by one space, as plain text through a chooser titled 分享.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.view.View;

/**
 * Shares the shown app's name and download address through the system chooser.
 */
class ContentSwitchClickListener implements View.OnClickListener {
	final ActivityAppContent activity;

	ContentSwitchClickListener(ActivityAppContent activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.appInfo == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, activity.appInfo.getName() + " " + activity.appInfo.getUrl());
		activity.startActivity(Intent.createChooser(intent, "分享"));
	}
}
