/*
 * Opens the question detail screen for one of three fixed question rows on the action fragment.
 * Each row view id maps to a list index: row1 to 0, row2 to 1 and row3 to 2. The listener reads
 * that question's id and username from the fragment's shared questions list and passes both as
 * string extras to QuestionDetailActivity, then logs the jump. Clicks do nothing until the
 * fragment has filled the list, and a row whose index lies past the end of the list is ignored.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.Intent;
import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;
import mobi.welvoria.apps.android.shsmy.phone.ui.QuestionDetailActivity;

class ActionQuestionClickListener implements View.OnClickListener {

    /**
     * Fragment whose questions list and activity are read on every click; the listener keeps no
     * state of its own.
     */
    final ActionFragment fragment;

    ActionQuestionClickListener(ActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The list is null until it has been loaded, so any click before then is dropped without
        // effect.
        if (fragment.questions != null) {
            if (view.getId() == R.id.action_question_row1) {
                // Each row checks the list size before indexing. With only two questions loaded,
                // row3 needs size 3 and falls through, so get(2) is never reached.
                if (fragment.questions.size() >= 1) {
                    Intent questionDetailIntent = new Intent(fragment.getActivity(), QuestionDetailActivity.class);
                    // The numeric id is converted to a string because QuestionDetailActivity
                    // receives questionId as a String extra.
                    String questionId = String.valueOf(fragment.questions.get(0).getId());
                    String questionUsername = fragment.questions.get(0).getUsername();
                    questionDetailIntent.putExtra("questionId", questionId);
                    questionDetailIntent.putExtra("questionUsername", questionUsername);
                    fragment.startActivity(questionDetailIntent);
                    AppLogger.log("ActionFragment->QuestionDetailActivity跳转，参数：questionId=" + questionId + ",questionUsername=" + questionUsername);
                }
            } else if (view.getId() == R.id.action_question_row2) {
                if (fragment.questions.size() >= 2) {
                    Intent questionDetailIntent = new Intent(fragment.getActivity(), QuestionDetailActivity.class);
                    String questionId = String.valueOf(fragment.questions.get(1).getId());
                    String questionUsername = fragment.questions.get(1).getUsername();
                    questionDetailIntent.putExtra("questionId", questionId);
                    questionDetailIntent.putExtra("questionUsername", questionUsername);
                    fragment.startActivity(questionDetailIntent);
                    AppLogger.log("ActionFragment->QuestionDetailActivity跳转，参数：questionId=" + questionId + ",questionUsername=" + questionUsername);
                }
            } else if (view.getId() == R.id.action_question_row3) {
                if (fragment.questions.size() >= 3) {
                    Intent questionDetailIntent = new Intent(fragment.getActivity(), QuestionDetailActivity.class);
                    String questionId = String.valueOf(fragment.questions.get(2).getId());
                    String questionUsername = fragment.questions.get(2).getUsername();
                    questionDetailIntent.putExtra("questionId", questionId);
                    questionDetailIntent.putExtra("questionUsername", questionUsername);
                    fragment.startActivity(questionDetailIntent);
                    AppLogger.log("ActionFragment->QuestionDetailActivity跳转，参数：questionId=" + questionId + ",questionUsername=" + questionUsername);
                }
            }
        }
    }
}
