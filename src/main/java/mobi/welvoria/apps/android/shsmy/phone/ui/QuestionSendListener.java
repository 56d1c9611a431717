package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;
import android.widget.Toast;

class QuestionSendListener implements View.OnClickListener {

    final QuestionDetailActivity activity;

    QuestionSendListener(QuestionDetailActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        String str = activity.answerEdit.getText().toString().trim();

        if (str != null && str.length() > 0) {
            new SubmitAnswerTask(activity).execute(new String[] {str});
        } else {
            Toast.makeText(activity.getApplicationContext(), "请输入内容",
                    Toast.LENGTH_LONG).show();
            // Clearing here removes any whitespace-only text left in the box.
            activity.answerEdit.setText("");
        }
    }
}
