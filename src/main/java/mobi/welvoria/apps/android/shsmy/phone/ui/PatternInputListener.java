/*
 * Drives a two-stage gesture flow. While isSettingNew is false, each drawn pattern is checked
 * against the saved one, and a match switches the screen into new-pattern mode with new hint and
 * title text. In that mode every drawn pattern simply replaces tempPassword, which
 * PatternSetClickListener later saves.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import mobi.welvoria.apps.android.shsmy.phone.views.PatternInputCallback;

class PatternInputListener implements PatternInputCallback {

    final PersonLocusSetActivity activity;

    PatternInputListener(PersonLocusSetActivity targetActivity) {
        activity = targetActivity;
    }

    @Override
    public void onPatternInput(String pattern) {
        if (!this.activity.isSettingNew) {
            if (this.activity.lockView.verifyPattern(pattern)) {
                this.activity.lockView.clearPattern();
                this.activity.isSettingNew = true;
                // Clearing the max-try listener stops MaxTryExceededHandler from firing while the
                // new pattern is being drawn.
                this.activity.lockView.setOnMaxTryListener(null);
                this.activity.hintLayout.setVisibility(View.VISIBLE);
                this.activity.hintText.setText("从任意一点出发，连续绘制一条经过至少3个点的线，作为登录密码保护个人信息，点击“保存”按钮保存");
                this.activity.titleText.setText("请输入新的手势密码");
            } else {
                SingleToastUtil.makeToast(this.activity, "手势密码输入错误,请重新输入", Toast.LENGTH_LONG).show();
                // A wrong pattern only clears the drawing, and the screen stays in verify mode.
                this.activity.lockView.clearPattern();
            }
        } else {
            this.activity.tempPassword = pattern;
        }
    }
}
