/*
 * Connects the selection list to DialogHelper: tapping a name hands the picked community to
 * showJoinDialog.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import mobi.welvoria.adapter.android.shsmy.po.community.CommunityInfo;
import mobi.welvoria.apps.android.shsmy.phone.ui.community.selectionList.SelectionCallback;
import mobi.welvoria.apps.android.shsmy.phone.ui.community.selectionList.SelectionItem;

/**
 * Picking a community name asks to join it. Letter picks are ignored.
 */
class SelectionListenerImpl implements SelectionCallback {
	final ChangeJionInCommunityActivity activity;

	SelectionListenerImpl(ChangeJionInCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNameSelected(int index, SelectionItem item) {
		// getData() must hold a CommunityInfo, as LoadJoinedCommunitiesTask stores it. The
		// argument order county, name, code matches showJoinDialog, which ignores an empty code.
		CommunityInfo info = (CommunityInfo) item.getData();
		this.activity.dialogHelper.showJoinDialog(info.getCounty(), info.getName(), info.getCode());
	}

	@Override
	public void onLetterSelected(int index, SelectionItem item) {
	}
}
