package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

/**
 * Back button: closes the question detail screen.
 */
class QuestionDetailBackListener implements View.OnClickListener {

    final QuestionDetailActivity activity;

    QuestionDetailBackListener(QuestionDetailActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
