package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

class QuestionCloseListener implements View.OnClickListener {

    final QuestionDetailActivity activity;

    QuestionCloseListener(QuestionDetailActivity a) {
        activity = a;
    }

    @Override
    public void onClick(final View v) {
        // One status label drives two actions; its text decides whether this closes the question
        // or opens the answer box.
        if (activity.isActiveUser()) {
            if (activity.statusText.getText().equals("点击关闭问题")) {
                new AlertDialog.Builder(v.getContext()).setTitle("确认")
                        .setMessage("确定关闭？")
                        .setPositiveButton("是", new QuestionCloseConfirmListener(this))
                        .setNegativeButton("否", null).show();
            } else if (activity.statusText.getText().equals("点击回答问题")) {
                activity.inputLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Other users only get the verification prompt, and only for those two label texts.
            if (activity.statusText.getText().toString()
                    .equals("点击关闭问题")
                    || activity.statusText.getText().toString()
                    .equals("点击回答问题")) {
                Toast.makeText(activity.getApplicationContext(),
                        "请至个人中心实名认证后再回答", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
