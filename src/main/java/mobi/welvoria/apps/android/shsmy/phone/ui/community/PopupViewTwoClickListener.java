package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;

/**
 * Shows the joined communities (filter "1"), then closes the popup. The filter is kept for later searches.
 */
class PopupViewTwoClickListener implements View.OnClickListener {
	final ChangeJionInCommunityActivity activity;

	PopupViewTwoClickListener(ChangeJionInCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.joinFilter = "1";
		new LoadJoinedCommunitiesTask(this.activity).execute(null, this.activity.joinFilter);
		this.activity.popupMenu.dismiss();
	}
}
