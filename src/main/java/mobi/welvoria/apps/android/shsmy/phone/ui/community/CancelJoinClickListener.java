/*
 * Handles the cancel button of the join dialog: it records "0" in defaultCode and closes the
 * activity's own dialog field, not the dialog passed in.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.content.DialogInterface;

class CancelJoinClickListener implements DialogInterface.OnClickListener {
    final CommunitySelectActivity activity;

    CancelJoinClickListener(CommunitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 取消社区加入
        this.activity.defaultCode = "0";

        this.activity.dialog.dismiss();
    }
}
