/*
 * Back button of the notice detail screen; tapping it finishes the activity and returns to the
 * screen beneath.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class NoticeBackListener implements View.OnClickListener {
	final CommunityNoticeDetailActivity activity;

	NoticeBackListener(
			CommunityNoticeDetailActivity communitynoticedetailactivity) {
		activity = communitynoticedetailactivity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
