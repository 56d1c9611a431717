/*
 * Fetches one page of the user's own questions from WendaService into fragment.queAnsResult off
 * the main thread, then updates fragment.questions and questionAdapter. The shared hasMoreAnswers
 * flag, which MineLoadMoreListener sets for either tab, selects appending over replacing and is
 * cleared afterwards. refreshing records whether this fetch succeeded.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.QuestionInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.WendaService;

class LoadMyQuestionsTask extends AsyncTask<Void, Object, Void> {

    final MineFragment fragment;

    LoadMyQuestionsTask(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Void fetchQuestions(Void... vals) {
        fragment.queAnsResult = WendaService.getInstance().getMyQuestions(String.valueOf(fragment.pageNum), String.valueOf(fragment.pageSize));
        return null;
    }

    protected void showQuestions(Void vals) {
        super.onPostExecute(vals);
        if (fragment.queAnsResult == null) {
            // The failure toast appears only when the user's question total is known and non-zero.
            if (fragment.userInfo != null && fragment.userInfo.getQuestion_tatal() != 0) {
                try {
                    Toast.makeText(fragment.getActivity(), "获取问题列表失败", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            fragment.refreshing = false;
        } else {
            List<QuestionInfo> questions = fragment.queAnsResult.getRows();
            if (fragment.hasMoreAnswers) {
                if (questions != null && questions.size() > 0) {
                    // Appended rows go into the same list that the adapter and the click listeners
                    // index, so positions stay consistent.
                    fragment.questions.addAll(questions);
                } else {
                    try {
                        Toast.makeText(fragment.getActivity(), "没有更多结果", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                fragment.hasMoreAnswers = false;
            } else {
                // A refresh or a tab switch replaces the list. A null row list leaves it empty
                // rather than null.
                fragment.questions.clear();
                if (questions != null) {
                    fragment.questions.addAll(questions);
                }
            }
            fragment.questionAdapter.setItems(fragment.questions);
            fragment.refreshing = true;
        }
        // Both pull gestures are enabled again after every outcome.
        fragment.listView.setPullRefreshEnabled(true);
        fragment.listView.setPullLoadEnabled(true);
        fragment.hasMoreQuestions = false;
    }

    @Override
    protected Void doInBackground(Void... vals) {
        return this.fetchQuestions(vals);
    }

    @Override
    protected void onPostExecute(Void result) {
        this.showQuestions(result);
    }
}
