/*
 * Runs one page of the unfinished-question search in the background and merges the result into the
 * fragment's question list on the UI thread. doInBackground only stores the result in the
 * fragment, and onPostExecute reads it back, either appending it for a load-more or replacing the
 * list. It then re-enables refresh and load-more and clears the fragment's loading flag.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.QuestionInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.WendaService;

// 页面加载任务
class QuestionLoadTask extends AsyncTask<Void, Void, Void> {

    private final AnsFragment f;

    QuestionLoadTask(AnsFragment f) {
        this.f = f;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // A typeId of -1 is sent as an empty string, any other id as its decimal text.
            String typeStr = "";
            if (f.typeId != -1) {
                typeStr = String.valueOf(f.typeId);
            }
            f.searchResult = WendaService.getInstance().searchUnfinishedQuestions(f.keyword, typeStr, f.pageNumber,
                    f.pageSize);
        } catch (Exception e) {
            // On failure searchResult keeps whatever value it held before this run.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void v) {
        List<QuestionInfo> list;
        if (f.searchResult == null) {
            list = new ArrayList<QuestionInfo>();
            f.hasMore = false;
        } else {
            list = f.searchResult.getList();
            list = f.highlightQuestions(list);
            // hasMore becomes true for any non-null result, even an empty page.
            f.hasMore = true;
        }
        // searching marks a load-more request: results are appended, an empty page shows the
        // no-more-results toast, and the flag is cleared either way.
        if (f.searching) {
            if (list.size() == 0) {
                try {
                    Toast.makeText(f.getActivity(), "没有更多结果", Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                f.questions.addAll(list);
            }
            f.searching = false;
        } else {
            // A fresh load that returns nothing leaves the current list on screen.
            if (list != null && list.size() > 0) {
                f.questions = list;
            }
        }
        f.questionAdapter.setData(f.questions);
        // 隐藏键盘
        f.hideKeyboard();
        // refresh
        f.refreshListView.setRefreshEnabled(true);
        f.refreshListView.setLoadMoreEnabled(true);
        f.loading = false;
    }
}
