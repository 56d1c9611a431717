/*
 * Shows the question list with a category panel, filtered by questionTypeId, queryKey and
 * queryMode and loaded page by page. onCreateView wires the pull-to-refresh list and its
 * listeners, shows any cached list for all categories at once, and then posts an
 * AskRefreshRunnable that is told whether a cache was shown. reload posts the same runnable with
 * false. The helper methods work on questionList, the list the adapter displays.
 * removeDuplicateQuestions filters a new page against it, onQuestionTypeChanged swaps in an empty
 * one, and onQuestionsLoaded calls onLoadComplete(true) on the list view.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.QuestionInfo;
import mobi.welvoria.adapter.android.shsmy.po.QuestionResult;
import mobi.welvoria.adapter.android.shsmy.po.QuestionTypeInfo;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.adapater.QuestionAdapter;
import mobi.welvoria.apps.android.shsmy.phone.adapater.QuestionTypeAdapter;
import mobi.welvoria.apps.android.shsmy.phone.service.WendaService;
import mobi.welvoria.apps.android.shsmy.phone.views.PullToRefreshListView;

/**
 * 问题列表（问答的第一个标签）：按类别和查询方式分页显示所有问题。
 */
public class AskFragment extends BaseFragment {

	PullToRefreshListView questionListView;
	QuestionAdapter questionAdapter;
	List<QuestionInfo> questionList = new ArrayList<QuestionInfo>();
	QuestionResult questionResult;

	View questionTypePanel;
	private ListView questionTypeListView;
	QuestionTypeAdapter questionTypeAdapter;
	List<QuestionTypeInfo> questionTypeList = new ArrayList<QuestionTypeInfo>();

	/** -1 为全部分类 */
	int questionTypeId = -1;
	String queryKey = "";
	/** 0 全部, 1 未解决, 2 已解决 (see LoadQuestionsTask) */
	int queryMode = 0;
	/**
	 * Indexed by queryMode, so the three names line up with modes 0, 1 and 2.
	 */
	final String[] queryModeNames = { "全部", "未解决", "已解决" };

	/**
	 * Pages count from 1, and each request asks for pageSize rows.
	 */
	int pageIndex = 1;
	int pageSize = 10;
	boolean hasMore = false;
	boolean loading = false;
	boolean loadingMore = false;

	/**
	 * Returns the rows of list whose id is not yet in questionList.
	 */
	final List<QuestionInfo> removeDuplicateQuestions(List<QuestionInfo> list) {
		// A new list is returned in both branches, so the caller never gets the input list itself.
		List<QuestionInfo> result = new ArrayList<QuestionInfo>();
		// Outside load-more no filtering is done and every row is returned.
		if (!loadingMore) {
			result.addAll(list);
			return result;
		}
		// Each new row is compared with every old row. With 10 old and 10 new rows that is up to
		// 100 comparisons. Old rows with a null id never match, and a new row with a null id is
		// always kept.
		for (QuestionInfo info : list) {
			boolean found = false;
			for (QuestionInfo old : questionList) {
				if (old.getId() != null && old.getId().equals(info.getId())) {
					found = true;
					break;
				}
			}
			if (!found)
				result.add(info);
		}
		return result;
	}

	final void onQuestionsLoaded() {
		questionListView.onLoadComplete(true);
	}

	/**
	 * A new type starts from an empty list, so an empty answer does not keep the old type's rows.
	 */
	final void onQuestionTypeChanged() {
		// questionList may be the very list taken from the service cache in onCreateView.
		// Replacing it, rather than calling clear(), leaves that cached list untouched.
		questionList = new ArrayList<QuestionInfo>();
		questionAdapter.setData(questionList);
	}

	public void reload() {
		// new Handler() binds to the calling thread's looper, so this has to be called on a thread
		// that has one. false says no cached list is on screen.
		new Handler().post(new AskRefreshRunnable(this, false));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ask_question_answer, container, false);

		questionListView = (PullToRefreshListView) view.findViewById(R.id.listViewAllQuestion4QueFragment);
		questionTypePanel = view.findViewById(R.id.llyCategoryContainer4QueFragment);
		questionTypeListView = (ListView) view.findViewById(R.id.listViewCategory4QueFragment);

		questionAdapter = new QuestionAdapter(getActivity());
		questionListView.setAdapter(questionAdapter);
		questionListView.setOnItemClickListener(new AskQuestionItemClickListener(this));
		questionListView.setOnRefreshListener(new AskRefreshListener(this));
		questionListView.setOnGetNextListener(new AskLoadMoreListener(this));

		questionTypeAdapter = new QuestionTypeAdapter(getActivity());
		questionTypeListView.setAdapter(questionTypeAdapter);
		questionTypeListView.setOnItemClickListener(new AskCategoryItemClickListener(this));
		questionTypePanel.setVisibility(View.GONE);

		view.findViewById(R.id.imageviewCategory4QueFragment).setOnClickListener(new AskShowPanelClickListener(this));
		view.findViewById(R.id.viewHoldPosition4QueFragment).setOnClickListener(new AskHidePanelClickListener(this));
		view.findViewById(R.id.llyState4QueFragment).setOnClickListener(new AskCategoryClickListener(this));
		view.findViewById(R.id.edittextSearch4QueFragment).setOnClickListener(new AskOpenQuAnsClickListener(this));

		// 先显示缓存
		boolean cached = false;
		// -1 asks for the cache of all categories, which matches the initial questionTypeId.
		QuestionResult cachedResult = WendaService.getInstance().getCachedQuestionList(-1);
		if (cachedResult != null && cachedResult.getList() != null) {
			// The cached list object itself becomes questionList.
			questionList = cachedResult.getList();
			questionAdapter.setData(questionList);
			cached = true;
		}

		// Posting lets the refresh start after onCreateView returns, and the runnable receives
		// whether a cached list was shown.
		new Handler().post(new AskRefreshRunnable(this, cached));

		return view;
	}
}
