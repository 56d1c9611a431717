/*
 * Holds the county, name and code of the community chosen in the join dialog. When its dialog
 * button is pressed, it passes them unchanged, in that order, to requestJoinSociety; which button
 * was pressed is not checked.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.content.DialogInterface;

class ConfirmCommunityChoiceListener implements DialogInterface.OnClickListener {
    final CommunitySelectActivity activity;
    final String countyName;
    final String communityName;
    final String communityCode;

    ConfirmCommunityChoiceListener(CommunitySelectActivity activity, String countyName, String communityName, String communityCode) {
        this.activity = activity;
        this.countyName = countyName;
        this.communityName = communityName;
        this.communityCode = communityCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 向服务器请求加入社区
		this.activity.requestJoinSociety(this.countyName, this.communityName, this.communityCode);
	}
}
