package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.content.DialogInterface;

/**
 * OK on the "join a community first" prompt: closes the prompt and keeps the screen open.
 */
class BackDialogOkListener implements DialogInterface.OnClickListener {
    final CommunitySelectActivity activity;

    BackDialogOkListener(CommunitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
