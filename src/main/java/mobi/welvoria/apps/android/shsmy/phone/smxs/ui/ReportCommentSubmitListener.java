/*
 * Reads the comment box on click. It either warns with a long toast when the box is empty or
 * passes the text to the activity's loadEventDetail.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.ui;

import android.view.View;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class ReportCommentSubmitListener implements View.OnClickListener {

    final SMXS_ReportDetailActivity activity;

    ReportCommentSubmitListener(SMXS_ReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        String content = activity.commentInput.getText().toString();
        // Only a zero-length string is rejected; text made only of spaces is not trimmed and goes
        // through.
        if (content.length() == 0) {
            SingleToastUtil.makeToast(activity, "请输入评论的内容!", Toast.LENGTH_LONG).show();
        } else {
            activity.loadEventDetail(content);
        }
    }
}
