/*
 * Opens LotteryActivity from the packet screen. FLAG_ACTIVITY_CLEAR_TOP means that if a
 * LotteryActivity is already in the task, the activities above it are closed and that one is
 * brought forward, instead of stacking a second copy.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.view.View;

class PacketToLotteryClickListener implements View.OnClickListener {

    final PacketActivity activity;

    PacketToLotteryClickListener(PacketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, LotteryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
