/*
 * Captures a community's county, name and code when built. On any press of its dialog button it
 * forwards the three, in that order, to requestJoinSociety, behaving the same as
 * ConfirmCommunityChoiceListener.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.content.DialogInterface;

class ConfirmCommunityClickListener implements DialogInterface.OnClickListener {
    final CommunitySelectActivity activity;
    final String countyName;
    final String communityName;
    final String communityCode;

    ConfirmCommunityClickListener(CommunitySelectActivity activity, String countyName, String communityName, String communityCode) {
        this.activity = activity;
        this.countyName = countyName;
        this.communityName = communityName;
        this.communityCode = communityCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
		this.activity.requestJoinSociety(this.countyName, this.communityName, this.communityCode);
    }
}
