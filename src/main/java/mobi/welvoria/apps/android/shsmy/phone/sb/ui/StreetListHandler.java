/*
 * Updates the street matter list on the main thread from StreetListTask's messages.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.os.Handler;
import android.os.Message;

import mobi.welvoria.apps.android.shsmy.phone.sb.utils.MatterListAdapter;

//  listview显示
class StreetListHandler extends Handler {
	final Sb_street_matter_list owner;
	
	StreetListHandler(final Sb_street_matter_list owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// Case 1 shows matterNames and binds a click listener that reads matterTypes and
		// matterNames by position; case 2 shows a timeout toast. Both cases close the progress
		// indicator.
		case 1:
			owner.filterListView.setAdapter(new MatterListAdapter(owner.context, owner.matterNames));
			owner.filterListView.setOnItemClickListener(new StreetItemClickListener(this));
			owner.dismissProgress();
			break;
		case 2:
			owner.showToast ("网络连接超时");
			owner.dismissProgress();
			break;
		}
	}	
}
