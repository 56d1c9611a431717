/*
 * Handles two clicks on the gesture setup screen. The cancelOperateText view stores tempPassword
 * through the lock view and finishes the activity with RESULT_OK. The resetText view clears both
 * the drawing and tempPassword.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.Activity;
import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.utils.MaskUtil;

class PatternSetClickListener implements View.OnClickListener {

    final PersonLocusSetActivity activity;

    PatternSetClickListener(PersonLocusSetActivity targetActivity) {
        activity = targetActivity;
    }

    public void onClick(View v) {
        if (v.getId() == R.id.cancelOperateText) {
            // When MaskUtil.isNotEmpty rejects tempPassword, only a message is shown and the
            // screen stays open.
            if (MaskUtil.isNotEmpty(activity.tempPassword)) {
                activity.lockView.savePattern(activity.tempPassword);
                activity.showMessage("手势密码设置成功,请记住密码.");
                activity.setResult(Activity.RESULT_OK);
                activity.releaseLockView();
                activity.finish();
            } else {
                activity.showMessage("手势密码不能为空,请输入密码.");
            }
        } else if (v.getId() == R.id.resetText) {
            activity.lockView.clearPattern();
            // Setting tempPassword to "" makes the next save take the rejecting branch above until
            // a new pattern is drawn.
            activity.tempPassword = "";
        }
    }
}
