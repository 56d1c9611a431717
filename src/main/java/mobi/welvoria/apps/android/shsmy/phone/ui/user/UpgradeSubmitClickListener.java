/*
 * Checks the real name and ID card entered on NewUpgradeUserActivity and, if every check passes,
 * starts a CheckUserTask with them. The checks run in order and stop at the first failure: empty
 * name, AppLogger.isValidName, empty ID card, a length of exactly 18, then IdCardValidator.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.utils.IdCardValidator;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class UpgradeSubmitClickListener implements View.OnClickListener {

    final NewUpgradeUserActivity activity;

    UpgradeSubmitClickListener(NewUpgradeUserActivity activity) {

        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        if (activity.nameInput.getText() == null || activity.nameInput.getText().toString().equals(""))
            SingleToastUtil.makeToast(activity, "", Toast.LENGTH_LONG).show();
        else if (!AppLogger.isValidName(activity.nameInput.getText().toString())) {

            AppLogger.showTip(activity, "");
        } else {

            if (activity.idCardInput.getText() == null || activity.idCardInput.getText().toString().equals("")) {

                SingleToastUtil.makeToast(activity, "", Toast.LENGTH_LONG).show();
                return;
            }

            // The length is taken before trimming, so 18 characters plus a trailing space count as
            // 19 and fail here even though the trimmed value would pass.
            if (activity.idCardInput.getText().toString().length() != 18) {

                Toast toast = SingleToastUtil.makeToast(activity, "\u60A8\u8F93\u5165\u7684\u8EAB\u4EFD\u8BC1\u53F7\u7801\u957F\u5EA6\u4E0D\u662F18\u4F4D\uFF01", Toast.LENGTH_LONG);
                toast.show();
                return;
            }

            // The trimmed values are stored on the activity before the final check, so they are
            // set even when IdCardValidator then rejects the card.
            activity.realName = activity.nameInput.getEditableText().toString().trim();
            activity.idCard = activity.idCardInput.getEditableText().toString().trim();

            if (!IdCardValidator.isValidIdCard(activity.idCard)) {

                Toast toast1 = SingleToastUtil.makeToast(activity, "\u8EAB\u4EFD\u8BC1\u4E0D\u7B26\u5408\u8F93\u5165\u8981\u6C42\uFF0C\u8BF7\u91CD\u65B0\u8F93\u5165", Toast.LENGTH_LONG);
                toast1.show();
                return;
            }

            String as[] = {activity.idCard, activity.realName};
            // The button is disabled before the task starts, so taps cannot launch another
            // CheckUserTask while it stays off.
            activity.submitButton.setEnabled(false);
            (new CheckUserTask(activity)).execute(as);
        }
    }
}
