package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Blocks touch handling on whatever view it is set on.
 */
class QuestionTouchListener implements View.OnTouchListener {

    final QuestionDetailActivity activity;

    QuestionTouchListener(QuestionDetailActivity a) {
        activity = a;
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {
        // 消费所有触摸事件
        return true;
    }
}
