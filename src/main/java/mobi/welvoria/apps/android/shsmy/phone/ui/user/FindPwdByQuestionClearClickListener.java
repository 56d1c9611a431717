/*
 * Clear icon handler that empties the security answer field of FindPwdByQuestionActivity; setting
 * the text fires the watcher again, and the watcher then hides the icon.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class FindPwdByQuestionClearClickListener implements View.OnClickListener {

    final FindPwdByQuestionInputWatcher watcher;

    FindPwdByQuestionClearClickListener(FindPwdByQuestionInputWatcher watcher){
        this.watcher = watcher;
    }

    @Override
    public void onClick(View v) {
        //清空数据
        watcher.activity.answerInput.setText(null);
    }
}
