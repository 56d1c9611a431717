/*
 * Starts UserMailboxOpenTask for the given address. If the address starts with "eshimin", the user
 * must enter a mailbox name. Its trimmed length must be 6 to 18 characters before the task runs
 * with the address and that name. Any other address is sent as both parameters, and the input is
 * never read.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class MailboxSubmitListener implements View.OnClickListener {
    final OpenUserMailboxActivity activity;
    final String address;

    MailboxSubmitListener(OpenUserMailboxActivity activity, String address) {
        this.activity = activity;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        if (address.startsWith("eshimin")) {
            // The null check on getText comes before the string comparison.
            if (activity.mobileInput.getText() == null || activity.mobileInput.getText().toString().equals("")) {
                SingleToastUtil.makeToast(activity, "", Toast.LENGTH_LONG).show();

            } else {
                String check1 = activity.mobileInput.getText().toString().trim().substring(0).toLowerCase();
                if (check1.compareTo("") < 0 || check1.compareTo("") > 0 ||
                        activity.mobileInput.getText().toString().trim().length() > 18 || activity.mobileInput.getText().toString().trim().length() < 6) {
                    SingleToastUtil.makeToast(activity, "输入的邮箱名称不符合规则，请输入以字母开头的6-18位字符！", Toast.LENGTH_LONG).show();

                } else {
                    // The trimmed name is stored on the activity before the task starts.
                    activity.unusedText = activity.mobileInput.getEditableText().toString().trim();
                    String[] params = {address, activity.unusedText};
                    new UserMailboxOpenTask(activity).execute(params);
                }
            }
        } else {
            // Other addresses skip all input validation.
            activity.unusedText = address;
            String[] params = {address, activity.unusedText};
            new UserMailboxOpenTask(activity).execute(params);
        }
    }
}
