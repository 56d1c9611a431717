package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;

/**
 * Shows all communities (filter "0"), then closes the popup. The filter is kept for later searches.
 */
class PopupViewOneClickListener implements View.OnClickListener {
	final ChangeJionInCommunityActivity activity;

	PopupViewOneClickListener(ChangeJionInCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.joinFilter = "0";
		new LoadJoinedCommunitiesTask(this.activity).execute(null, this.activity.joinFilter);
		this.activity.popupMenu.dismiss();
	}
}
