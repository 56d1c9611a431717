package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.DialogInterface;

/**
 * Yes button of the close dialog; it starts the close request as a background task.
 */
class QuestionCloseConfirmListener implements DialogInterface.OnClickListener {

    final QuestionCloseListener listener;

    QuestionCloseConfirmListener(QuestionCloseListener s) {
        listener = s;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        new CloseQuestionTask(listener.activity).execute();
    }
}
