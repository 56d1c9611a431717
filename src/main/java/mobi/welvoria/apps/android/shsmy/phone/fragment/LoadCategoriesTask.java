/*
 * AsyncTask that fetches the question types in the background. On the UI thread it then rebuilds
 * the fragment's category list with an "all categories" entry first, or shows a failure toast.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.QuestionTypeInfo;
import mobi.welvoria.apps.android.shsmy.phone.service.WendaService;

/**
 * 获取分类列表
 */
class LoadCategoriesTask extends AsyncTask<Void, Integer, Void> {
	
	final AskFragment fragment;
	/** 分类列表 */
	List<QuestionTypeInfo> categories;
	
	LoadCategoriesTask(AskFragment askFragment) {
		this.fragment = askFragment;
	}

	/**
	 * Runs from doInBackground; the result is kept in the categories field because the task's
	 * result type is Void.
	 */
	protected Void loadCategories(Void... params) {
		this.categories = WendaService.getInstance().fetchQuestionTypes();

		return null;
	}

	protected void showCategories(Void result) {
		super.onPostExecute(result);

		if (this.categories != null) {
			this.fragment.questionTypeList.clear(); // 清空
			// The added entry has id -1, which AskCategoryItemClickListener and LoadQuestionsTask
			// treat as no type filter; for example, fetched [A, B] becomes [all, A, B].
			QuestionTypeInfo info = new QuestionTypeInfo();
			info.setId(-1);
			info.setName("全部分类");
			info.setAllType(1);
			this.fragment.questionTypeList.add(info);
			this.fragment.questionTypeList.addAll(categories);

			this.fragment.questionTypeAdapter.setItems(this.fragment.questionTypeList);
		} else {
			// 弹出提示
			if (this.fragment.getActivity() != null) {
				try {
					Toast.makeText(this.fragment.getActivity(), "获取类别列表失败",
							Toast.LENGTH_LONG).show();
				} catch (Exception localException) {
					;
				}
			}
		}
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadCategories(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showCategories(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
