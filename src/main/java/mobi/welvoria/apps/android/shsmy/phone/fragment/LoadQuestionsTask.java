/*
 * AsyncTask that fetches one page of questions in the background, using the fragment's key, type,
 * page and sort mode. On the UI thread it appends the page for a load-more or replaces the list
 * for a refresh. It then updates hasMore, pushes the data to the adapter, and re-enables refresh
 * and load-more. Inputs and results travel through AskFragment fields, not through the task's
 * parameters.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.QuestionInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.WendaService;
import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;

/**
 * 获取问题列表
 * 
 */
class LoadQuestionsTask extends AsyncTask<Void, Integer, Void> {
	
	final AskFragment fragment;

	LoadQuestionsTask(AskFragment askFragment) {
		this.fragment = askFragment;
	}

	protected Void loadQuestions(Void... params) {
		try {
			String str = "";
			// A type id of -1 means no filter and is sent as an empty string; any other id, such
			// as 7, is sent as "7".
			if (this.fragment.questionTypeId != -1)
				str = String.valueOf(this.fragment.questionTypeId);
			
			// A queryMode outside 0 to 2 fetches nothing and leaves the previous questionResult in
			// place; an exception is printed and likewise leaves the old result.
			switch (this.fragment.queryMode) {
			case 0:
				this.fragment.questionResult = WendaService.getInstance().fetchQuestions(this.fragment.queryKey,
						str, this.fragment.pageIndex, this.fragment.pageSize,-1);
				break;
			case 1:
				this.fragment.questionResult = WendaService.getInstance().fetchQuestionsByTime(this.fragment.queryKey,
						str, this.fragment.pageIndex, this.fragment.pageSize);
				break;
			case 2:
				this.fragment.questionResult = WendaService.getInstance().fetchQuestionsByFocus(this.fragment.queryKey,
						str, this.fragment.pageIndex, this.fragment.pageSize);
				break;
			default:
				break;
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		return null;
	}

	protected void showQuestions(Void result) {
		// 收到数据
		// 首先判断是否是加载更多==》刷新 ==》类别调换排序
		List<QuestionInfo> mQuestionInfoList;
		
		// An empty or missing page sets hasMore to false, which stops AskLoadMoreListener from
		// advancing pageIndex; a non-empty page goes through removeDuplicateQuestions first.
		if (this.fragment.questionResult == null|| this.fragment.questionResult.getList() == null|| this.fragment.questionResult.getList().size() == 0) {
			mQuestionInfoList = new ArrayList<QuestionInfo>();
			this.fragment.hasMore = false;
		} else {
			mQuestionInfoList = new ArrayList<QuestionInfo>();
			List<QuestionInfo> localList1 = this.fragment.questionResult.getList();
			AppLogger.log("mQuestionResult.getList().get(0).getTitle="
					+ this.fragment.questionResult.getList().get(0)
							.getTitle());
			
			mQuestionInfoList = this.fragment.removeDuplicateQuestions(localList1);
			this.fragment.hasMore = true;
		}
		if (this.fragment.loadingMore) {
			// On a load-more, an empty page only shows a toast and a non-empty page is appended;
			// loadingMore is reset in both cases.
			if (mQuestionInfoList.size() == 0) {
				if (this.fragment.getActivity() != null) {
					try {
						Toast.makeText(this.fragment.getActivity(), "没有更多结果",
								Toast.LENGTH_LONG).show();
					} catch (Exception localException) {
						;
					}
				}
			} else {
				this.fragment.questionList.addAll(mQuestionInfoList);
			}
			this.fragment.loadingMore = false;
		} else {
			// On a refresh, an empty result keeps the current list on screen rather than clearing
			// it.
			if (mQuestionInfoList != null && mQuestionInfoList.size() > 0) {

				AppLogger.log("刷新数据源,刷新前mQuestionInfoList.size()="
						+ this.fragment.questionList.size());
				AppLogger.log("获取的第一条内容："
						+ mQuestionInfoList.get(0).getTitle());
				
				this.fragment.questionList = mQuestionInfoList;
			}
		}
		

			this.fragment.questionAdapter.setData(this.fragment.questionList);
		this.fragment.onQuestionsLoaded();

		this.fragment.questionListView.setRefreshEnabled(true);
		this.fragment.questionListView.setLoadMoreEnabled(true);
		this.fragment.loading = false;

		AppLogger.log("获取数据结束");
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadQuestions(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showQuestions(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		AppLogger.log("开始获取数据");
	}
}
