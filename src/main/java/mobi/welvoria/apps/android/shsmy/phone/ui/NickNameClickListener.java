/*
 * Handles clicks on the nickname screen. One view only moves focus to the edit field. The other
 * view validates the typed name and passes it, together with the session username, to the
 * activity's saveNickName. Validation stops at the first failure and shows a toast.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;
import android.widget.Toast;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.utils.MaskUtil;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class NickNameClickListener implements View.OnClickListener {

    final PersonNickNameActivity activity;

    NickNameClickListener(PersonNickNameActivity targetActivity) {
        activity = targetActivity;
    }

    public void onClick(View v) {
        int viewId = v.getId();
        // This branch moves focus to the edit field and leaves the text already typed unchanged.
        if (viewId == R.id.clearLayout) {
            this.activity.nickNameEdit.requestFocus();
            this.activity.nickNameEdit.setFocusable(true);
        } else if (viewId == R.id.ll_ok) { // 提交按钮
            String nickName = this.activity.nickNameEdit.getText().toString();

            if (nickName.length() == 0) {
                SingleToastUtil.makeToast(this.activity, "请输入名字", Toast.LENGTH_LONG).show();
                return;
            }

            // The limit of 20 is checked with MaskUtil.charLength rather than String.length; an
            // empty name never reaches this check because of the one above.
            if (MaskUtil.charLength(nickName) > 20) {
                SingleToastUtil.makeToast(this.activity, "名字不能超过20个字符，请重新输入", Toast.LENGTH_LONG).show();
                return;
            }

            UserInfo ui = UserSessionManager.getInstance().loadUserInfo();
            // With no stored user the save is skipped silently, and no toast is shown.
            if (ui != null) {
                this.activity.saveNickName(ui.getUsername(), nickName);
            }
        }
    }
}
