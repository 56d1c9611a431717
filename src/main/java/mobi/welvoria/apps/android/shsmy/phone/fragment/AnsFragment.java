/*
 * Drives the question-and-answer list screen. onCreateView looks up the views, creates the
 * question and category adapters and attaches them and the listeners to the views, shows cached
 * categories and questions from WendaService, then starts QuestionTypeLoadTask and a
 * pull-to-refresh. Search and paging state (typeId, keyword, pageNumber, pageSize and the loading,
 * searching and hasMore flags) sits in package-visible fields open to the listener and task
 * classes, which are constructed with this fragment. initViews must run before bindListeners, and
 * both adapters must exist before loadTypesAndQuestions fills them.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * 有问必答
 * 
 */
public class AnsFragment extends BaseFragment {
	PullToRefreshListView refreshListView;

	private LinearLayout searchLayout;
	private EditText searchEdit;
	private ImageView searchButton;
	private ImageView clearButton;
	LinearLayout filterLayout;

	private ListView typeListView;

	private View filterToggleView;

	QuestionAdapter questionAdapter;

	QuestionTypeAdapter typeAdapter;

	List<QuestionTypeInfo> typeList;

	QuestionResult searchResult;

	List<QuestionInfo> questions = new ArrayList<QuestionInfo>();

	/**
	 * Indexed by the FILTER_ constants below: 0 all, 1 solved, 2 unsolved.
	 */
	private final String[] filterNames = { "全部", "已解决", "未解决" };

	private final int FILTER_ALL = 0;
	private final int FILTER_SOLVED = 1;
	private final int FILTER_UNSOLVED = 2;

	private int pageIndex = 0;

	/**
	 * Starts at -1, the same id given to the all-categories entry built in initViews.
	 */
	int typeId = -1;
	String keyword = "";
	int pageNumber = 1;
	int pageSize = 10;

	boolean loading = false;
	boolean searching = false;
	boolean hasMore = false;

	/**
	 * Wraps the text in an HTML font tag coloured #bf0000; the colour only appears where the title
	 * is rendered as HTML.
	 */
	private String highlightKeyword(String title) {
		return "<font color=\"#bf0000\">" + title + "</font>";
	}

	// 高亮关键词
	List<QuestionInfo> highlightQuestions(List<QuestionInfo> questions) {
		// Replaces every literal occurrence of the keyword in each title, changing the objects in
		// place and returning the same list; an empty keyword leaves titles untouched. E.g.
		// keyword tax turns the title tax rate into the font-wrapped tax followed by rate.
		if (keyword.length() > 0) {
			for (QuestionInfo question : questions) {
				String title = question.getTitle();
				title = title.replace(keyword, highlightKeyword(keyword));
				question.setTitle(title);
			}
		}

		return questions;
	}

	private void initViews(View v) {
		// 初始化控件
		refreshListView = (PullToRefreshListView) v
				.findViewById(R.id.pull_refresh_list);
		
		searchLayout = (LinearLayout) v.findViewById(R.id.search_layout);
		searchEdit = (EditText) v.findViewById(R.id.search_edit);
		searchButton = (ImageView) v.findViewById(R.id.search_more);
		filterLayout = (LinearLayout) v.findViewById(R.id.filter_layout);
		filterToggleView = v.findViewById(R.id.filter_toggle);
		typeListView = (ListView) v.findViewById(R.id.filter_listview);
		clearButton = (ImageView) v.findViewById(R.id.ans_clear_view);

		// 搜索框
		hideSearchViews();

		// 初始类别列表
		typeList = new ArrayList<QuestionTypeInfo>();
		// typeList always starts with this all-categories entry, so cached categories are appended
		// after it.
		QuestionTypeInfo all = new QuestionTypeInfo();
		all.setId(-1);
		all.setName("全部分类");
		all.setAllType(1);
		typeList.add(all);
	}

	/**
	 * Returns true when cached categories exist. Questions are replaced only when the cached list
	 * for argument 0 is non-null and non-empty; otherwise the adapter keeps what it had.
	 */
	private boolean loadTypesAndQuestions() {
		// 显示缓存的数据
		List<QuestionTypeInfo> cachedTypes = WendaService.getInstance()
				.getCachedQuestionTypes();

		boolean cacheFlag = false;

		if (cachedTypes != null) {
			cacheFlag = true;
			typeList.addAll(cachedTypes);
			typeAdapter.setItems(typeList);
		}

		searchResult = WendaService.getInstance().getCachedQuestionList(0);

		if (searchResult != null && searchResult.getList().size() > 0) {
			questions = searchResult.getList();
			questionAdapter.setItems(questions);
		}

		return cacheFlag;
	}

	private void bindListeners() {
		// The adapters are created here, so this must run before loadTypesAndQuestions calls
		// setItems on them.
		questionAdapter = new QuestionAdapter(this.getActivity());
		typeAdapter = new QuestionTypeAdapter(this.getActivity());
		// 绑定题目适配器
		refreshListView.setAdapter(questionAdapter);
		refreshListView.setOnItemClickListener(createItemClickListener());
		// 下拉刷新监听
		refreshListView.setOnRefreshListener(new AnsRefreshListener(this));	
		// 分页加载监听器
		refreshListView.setOnGetNextListener(new AnsLoadMoreListener(this));
		// 类别数据
		typeListView.setAdapter(typeAdapter);
		// 搜索按钮
		searchButton.setOnClickListener(new AnsShowFilterListener(this));
		// 类别过滤
		filterToggleView.setOnClickListener(new AnsHideFilterListener(this));
		typeListView.setOnItemClickListener(new AnsTypeClickListener(this));
		// 搜索框事件
		searchEdit.setOnClickListener(new AnsActionClickListener(this));
	}

	/**
	 * Uses the search box's window token, so the keyboard is hidden for the window holding that
	 * box.
	 */
	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) this.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);	
	}

	/**
	 * Returns to page 1 with an empty keyword; typeId and the loading, searching and hasMore flags
	 * are left unchanged.
	 */
	final void resetSearch() {
		// 重置搜索条件
		pageNumber = 1;
		keyword = "";
		pageIndex = 0;
	}

	private AdapterView.OnItemClickListener createItemClickListener() {
		return new AnsQuestionClickListener(this);
	}

	private void hideSearchViews() {
		searchEdit.setVisibility(View.GONE);
		clearButton.setVisibility(View.GONE);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.activity_ans_fragment,
				container, false);

		initViews(mView);

		bindListeners();

		// Shows cached data before the task and refresh below fetch fresh data; the returned cache
		// flag is not used here.
		loadTypesAndQuestions();

		// 异步加载
		new QuestionTypeLoadTask(this).execute();

		// 开始刷新
		refreshListView.startRefresh();

		return mView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
