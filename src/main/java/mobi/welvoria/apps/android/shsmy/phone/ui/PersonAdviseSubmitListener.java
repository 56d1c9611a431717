/*
 * Reads the feedback input when the submit button is pressed and sends it on a new
 * PersonAdviseSendThread, or shows a prompt when the input is empty.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class PersonAdviseSubmitListener implements View.OnClickListener {

    final PersonAdviseActivity activity;

    PersonAdviseSubmitListener(PersonAdviseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The id check means the listener acts only for the submit button, even if it is attached
        // to other views as well.
        if (v.getId() == R.id.personcenter_advise_submit_btn) {
            String advise = activity.adviseInput.getText().toString();
            // Only the length is checked, so text made only of spaces is still sent; each tap with
            // text starts a separate send.
            if (advise.length() > 0) {
                (new PersonAdviseSendThread(this, advise)).start();
            } else {
                SingleToastUtil.makeToast(activity, "请输入建议内容", Toast.LENGTH_LONG).show();
            }
        }
    }
}
