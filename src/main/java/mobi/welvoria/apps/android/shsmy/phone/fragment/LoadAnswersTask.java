/*
 * Fetches one page of the user's answers from WendaService and shows them in MineFragment's answer
 * list. The background step stores the raw page in fragment.ansResult, using the fragment's
 * pageNum and pageSize. The main-thread step converts each answer into a QuestionInfo for
 * answerAdapter. fragment.hasMoreAnswers chooses between appending (load-more) and replacing
 * (first page or refresh) and is cleared afterwards. fragment.refreshing records whether the last
 * fetch succeeded, and MineLoadMoreListener reads it before advancing the page.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.MineAnsInfo;
import mobi.welvoria.adapter.android.shsmy.po.QuestionInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.WendaService;

class LoadAnswersTask extends AsyncTask<Void, Object, Void> {

    final MineFragment fragment;

    LoadAnswersTask(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Void fetchAnswers(Void... vals) {
        fragment.ansResult = WendaService.getInstance().getMyAnswers(String.valueOf(fragment.pageNum), String.valueOf(fragment.pageSize));
        return null;
    }

    protected void showAnswers(Void vals) {
        super.onPostExecute(vals);
        if (fragment.ansResult == null) {
            // A failed fetch shows a warning only when the user is known to have answers, so an
            // account with zero answers sees no error toast.
            if (fragment.userInfo != null && fragment.userInfo.getAnswer_total() != 0) {
                try {
                    Toast.makeText(fragment.getActivity(), "获取回答列表失败", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            fragment.ansResult = null;
            // Clearing refreshing stops MineLoadMoreListener from advancing pageNum, so the next
            // load-more asks for the same page again.
            fragment.refreshing = false;
        } else {
            List<MineAnsInfo> answers = fragment.ansResult.getRows();
            // On the load-more path, new rows are appended to both answers and answeredQuestions,
            // which keeps their indexes aligned for item clicks and deletes.
            if (fragment.hasMoreAnswers) {
                if (answers != null && answers.size() > 0) {
                    fragment.answers.addAll(answers);
                    for (MineAnsInfo ansInfo : answers) {
                        // Each answer becomes a QuestionInfo whose title is the answer body and
                        // whose creation time is the answer time, because the adapter displays
                        // QuestionInfo items.
                        QuestionInfo item = new QuestionInfo();
                        item.setId(ansInfo.getId());
                        item.setTitle(ansInfo.getShowanswerbody());
                        item.setCreatetime(ansInfo.getShowanswertime());
                        item.setClass_name(ansInfo.getClass_name());
                        fragment.answeredQuestions.add(item);
                    }
                } else {
                    try {
                        Toast.makeText(fragment.getActivity(), "没有更多结果", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                fragment.hasMoreAnswers = false;
            } else {
                // On the replace path, both lists are cleared together. For example, a refresh
                // that returns 10 rows leaves exactly 10 entries in each list.
                fragment.answeredQuestions.clear();
                fragment.answers.clear();
                if (answers != null) {
                    fragment.answers.addAll(answers);
                }
                if (answers != null && answers.size() > 0) {
                    for (MineAnsInfo ansInfo : answers) {
                        QuestionInfo item = new QuestionInfo();
                        item.setId(ansInfo.getId());
                        item.setTitle(ansInfo.getShowanswerbody());
                        item.setCreatetime(ansInfo.getShowanswertime());
                        item.setClass_name(ansInfo.getClass_name());
                        fragment.answeredQuestions.add(item);
                    }
                } else {
                    try {
                        Toast.makeText(fragment.getActivity(), "没有更多结果", Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            fragment.answerAdapter.setItems(fragment.answeredQuestions);
            fragment.refreshing = true;
        }
        // Pull-to-refresh and load-more are enabled again whether the fetch failed or succeeded.
        fragment.listView.setPullRefreshEnabled(true);
        fragment.listView.setPullLoadEnabled(true);
        fragment.hasMoreQuestions = false;
    }

    @Override
    protected Void doInBackground(Void... vals) {
        return this.fetchAnswers(vals);
    }

    @Override
    protected void onPostExecute(Void result) {
        this.showAnswers(result);
    }
}
