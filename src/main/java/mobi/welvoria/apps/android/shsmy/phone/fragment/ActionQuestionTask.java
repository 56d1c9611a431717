/*
 * Fetches the latest question-and-answer entries off the UI thread through ActionRepository. On
 * the UI thread it advances the shared progress bar and hands the whole list to the
 * ActionFragment.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.ActionQuestionInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.ActionRepository;

class ActionQuestionTask extends AsyncTask<Void, Void, List<ActionQuestionInfo>> {

    final ActionFragment fragment;

    ActionQuestionTask(ActionFragment fragment) {
        this.fragment = fragment;
    }

    protected List<ActionQuestionInfo> loadQuestions(Void... args) {
        return ActionRepository.getInstance().fetchLastAnswers();
    }

    protected void showQuestions(List<ActionQuestionInfo> questions) {
        // progress
        fragment.progressBar.setProgress(fragment.progressBar.getProgress() + 30);
        fragment.hideProgressIfDone();

        if (questions == null || questions.size() == 0) {
            if (fragment.getActivity() != null) {
                Toast.makeText(fragment.getActivity(), "没有获取到市民问答信息", Toast.LENGTH_LONG).show();
            }
            return;
        }

        // The list is stored on the fragment before it is displayed, so fragment.questions matches
        // what is shown. On a null or empty result the earlier list stays.
        fragment.questions = questions;

        fragment.showQuestions(questions);
    }

    @Override
    protected List<ActionQuestionInfo> doInBackground(Void... args) {
        return loadQuestions(args);
    }

    @Override
    protected void onPostExecute(List<ActionQuestionInfo> questions) {
        showQuestions(questions);
    }
}
