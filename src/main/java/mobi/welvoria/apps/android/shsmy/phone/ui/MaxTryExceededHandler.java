/*
 * Runs when too many wrong gestures have been drawn: it shows a toast, returns RESULT_OK with
 * gotoLogin set to true, releases the lock view and finishes the activity.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import mobi.welvoria.apps.android.shsmy.phone.views.MaxTryCallback;

class MaxTryExceededHandler implements MaxTryCallback {
    final PersonLocusSetActivity activity;

    MaxTryExceededHandler(PersonLocusSetActivity targetActivity) {
        activity = targetActivity;
    }

    @Override
    public void onMaxTry() {
        SingleToastUtil.makeToast(activity, "密码输入超过最大尝试次数，请输入账号密码后重新设置", Toast.LENGTH_LONG).show();

        Intent it = new Intent();
        // PatternSetClickListener also returns RESULT_OK, but with no intent, so this extra is
        // what lets the caller tell the two outcomes apart.
        it.putExtra("gotoLogin", true);
        activity.setResult(Activity.RESULT_OK, it);
        activity.releaseLockView();
        activity.finish();
    }
}
