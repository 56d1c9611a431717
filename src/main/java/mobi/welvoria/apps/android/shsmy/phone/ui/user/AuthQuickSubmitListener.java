/*
 * Resubmits the authentication request using the realName, idCard and imagePath already stored on
 * the activity. It first checks only the text of idCardInput with AppLogger.isValidName; invalid
 * text shows a message instead.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;

class AuthQuickSubmitListener implements View.OnClickListener {
    final UserAuthApplyInfoActivity activity;

    AuthQuickSubmitListener(UserAuthApplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 姓名检验
        if(AppLogger.isValidName(activity.idCardInput.getText().toString())) {

            // Same parameter order as AuthSubmitListener.
            String[] values = new String[] { activity.realName,
                    activity.idCard, activity.username, activity.imagePath };
            new AuthSubmitTask(activity)
                    .execute(values);
        }else {
            // 姓名有误提示
            AppLogger.showMessage(activity, "");
        }
    }

}
