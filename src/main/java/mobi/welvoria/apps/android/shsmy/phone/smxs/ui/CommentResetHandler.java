/*
 * Handles code 100 on the given looper. It empties and unfocuses the activity's comment box, hides
 * the soft keyboard when the input method is active, and then reloads the list from page 1 with
 * request code 300.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

class CommentResetHandler extends Handler {

    final SMXS_ReportDetailActivity activity;

    CommentResetHandler(SMXS_ReportDetailActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    public void handleMessage(Message message) {

        super.handleMessage(message);
        if (message.what == 100) {
            activity.commentInput.setText("");
            activity.commentInput.clearFocus();
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(SMXS_ReportDetailActivity.INPUT_METHOD_SERVICE);
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(activity.commentInput.getWindowToken(), 0);
            }
            // These are the same three steps ReportDetailReloadListener.onRefresh takes: page back
            // to 1, loading cleared, then loadPage(300).
            activity.page = 1;
            activity.loading = false;
            activity.loadPage(300);
        }
    }
}
