/*
 * Queries WendaService on a background thread with the fragment's keyword, type, page, page size
 * and status filter, storing the result on the fragment. onPostExecute then either replaces the
 * question list or, when loading is set, appends to it, and resets the list view's refresh and
 * load-more state.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.QuestionInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.WendaService;

/**
 * 按关键词搜索问题，一页一页地加载
 */
class SearchQuestionsTask extends AsyncTask<Void, Void, Void> {

	private final SearchFragment f;

	SearchQuestionsTask(SearchFragment f) {
		this.f = f;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			// selectedTypeId -1 means no type was chosen; the service then gets an empty type
			// string.
			String typeStr = "";
			if (f.selectedTypeId != -1) {
				typeStr = String.valueOf(f.selectedTypeId);
			}
			// filterStatus 0 all (no filter), 1 resolved (finished 1), 2 unresolved (finished 0).
			int finished = -1;
			if (f.filterStatus == 1) {
				finished = 1;
			} else if (f.filterStatus == 2) {
				finished = 0;
			}
			f.questionResult = WendaService.getInstance().fetchQuestions(f.keyword, typeStr, f.pageNum,
					f.pageSize, finished);
		} catch (Exception e) {
			// A failed query is treated like an empty page in onPostExecute.
			f.questionResult = null;
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void v) {
		List<QuestionInfo> list;
		if (f.questionResult == null || f.questionResult.getList() == null) {
			list = new ArrayList<QuestionInfo>();
			f.hasMoreResults = false;
		} else {
			list = f.highlightResults(f.questionResult.getList());
			// An empty page ends paging: load-more stays disabled until a later query returns
			// items.
			f.hasMoreResults = list.size() > 0;
		}
		if (f.loading) {
			// A load-more with no items shows a toast and leaves the list unchanged; any exception
			// from the toast is only printed.
			if (list.size() == 0) {
				try {
					Toast.makeText(f.getActivity(), "没有更多结果", Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				f.questions.addAll(list);
			}
			f.loading = false;
		} else {
			// A refresh replaces the whole list, even with an empty one.
			f.questions = list;
		}
		f.adapter.setData(f.questions);
		f.listView.onLoadComplete(true);
		f.listView.setRefreshEnabled(true);
		f.listView.setLoadMoreEnabled(f.hasMoreResults);
		f.refreshing = false;
	}
}
