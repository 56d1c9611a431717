package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.AlertDialog;
import android.view.View;

class QuestionLongClickListener implements View.OnLongClickListener {

    final QuestionDetailActivity activity;

    QuestionLongClickListener(QuestionDetailActivity a) {
        activity = a;
    }

    @Override
    public boolean onLongClick(View v) {
        new AlertDialog.Builder(v.getContext())
                .setTitle("确认")
                .setMessage("确定删除？")
                .setPositiveButton("是",
                        new QuestionDeleteConfirmListener(this)).setNegativeButton("否", null)
                .show();

        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }
}
