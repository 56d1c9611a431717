/*
 * Starts a question submission only while the submit button reads "提交". QuestionSubmitTask changes
 * the label while it runs, so taps in that time start no second task.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class AskSubmitClickListener implements View.OnClickListener {
    final AskActivity activity;
    
    AskSubmitClickListener(AskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(activity.submitButton.getText().equals("提交")){
            new QuestionSubmitTask(activity).execute();
        }
    }
}
