package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.DialogInterface;

/**
 * Yes button of the delete dialog; the deletion runs as a background task.
 */
class QuestionDeleteConfirmListener implements DialogInterface.OnClickListener {

    final QuestionLongClickListener listener;

    QuestionDeleteConfirmListener(QuestionLongClickListener s) {
        listener = s;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        new DeleteQuestionTask(listener.activity).execute(new Void[0]);
    }
}
