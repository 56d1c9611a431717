package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;

/**
 * A tap on the title opens the filter popup menu.
 */
class HeaderClickListener implements View.OnClickListener {
	final ChangeJionInCommunityActivity activity;

	HeaderClickListener(ChangeJionInCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.showPopupMenu();
	}
}
