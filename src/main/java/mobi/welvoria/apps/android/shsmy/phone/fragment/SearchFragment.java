/*
 * Question search screen with a text input, clear and search buttons, and a pull-to-refresh result
 * list. onCreateView finds the views and then initList installs a QuestionAdapter and the
 * listeners. The actual search, clear, refresh, load-more and item-click behaviour lives in
 * listener classes that receive this fragment. Those classes share keyword, filterStatus,
 * selectedTypeId, the page fields and the loading flags. highlightResults marks each occurrence of
 * the keyword in result titles with a red font tag.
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
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.QuestionInfo;
import mobi.welvoria.adapter.android.shsmy.po.QuestionResult;
import mobi.welvoria.adapter.android.shsmy.po.QuestionTypeInfo;
import mobi.welvoria.apps.android.shsmy.phone.adapater.QuestionAdapter;
import mobi.welvoria.apps.android.shsmy.phone.views.PullToRefreshListView;
import mobi.welvoria.apps.android.shsmy.phone.R;

public class SearchFragment extends BaseFragment {

	EditText searchInput;
	private ImageView clearButton;
	private TextView searchButton;

	PullToRefreshListView listView;
	
	QuestionResult questionResult;

	List<QuestionInfo> questions = new ArrayList<QuestionInfo>();

	QuestionAdapter adapter;

	/**
	 * Index positions match the status constants: 0 all, 1 resolved, 2 unresolved.
	 */
	private final String[] filterNames = new String[] { "全部", "已解决", "未解决" };
	private final int statusAll = 0;
	private final int statusResolved = 1;
	private final int statusUnresolved = 2;

	int filterStatus = statusAll;//初始化为页面的全部标签	
	/**
	 * -1 is the same id that initViews gives the all-categories entry.
	 */
	int selectedTypeId = -1;

	String keyword = "";
	int pageNum = 1;
	int pageSize = 10;
	
	boolean hasMoreResults = false;
	boolean loading = false;
	boolean refreshing = false;

	private String highlightKeyword(String title) {
		// Wraps the text in a font tag with colour #bf0000, for HTML rendering.
		return "<font color=\"#bf0000\">" + title + "</font>";
	}

	List<QuestionInfo> highlightResults(List<QuestionInfo> questions) {
		// An empty keyword leaves the titles untouched. Titles are changed in place and the same
		// list is returned. The match is literal and case-sensitive: with keyword "abc", "xabcx"
		// becomes "x<font color=\"#bf0000\">abc</font>x". Running it twice on the same objects
		// adds a second tag, because the keyword is still in the text.
		if (keyword.length() > 0) {
			if (questions != null && questions.size() > 0) {
				for (QuestionInfo question : questions) {
					question.setTitle(question.getTitle().replace(keyword, highlightKeyword(keyword)));
				}
			}
		}
		return questions;
	}

	private void initList() {

		adapter = new QuestionAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener());
		listView.setOnRefreshListener(new SearchRefreshListener(this));
		listView.setOnGetNextListener(new SearchLoadMoreListener(this));
		
		// search input
		searchInput.setOnClickListener(new SearchInputClickListener(this));

		// clear button
		clearButton.setOnClickListener(new SearchClearListener(this));

		// search button
		searchButton.setOnClickListener(new SearchButtonClickListener(this));
	}
	
	private void initViews(View view) {

		listView = (PullToRefreshListView) view.findViewById(R.id.listViewAllQuestion4SearchFragment);
		searchInput = (EditText) view.findViewById(R.id.edittextSearch4SearchFragment);
		searchButton = (TextView) view.findViewById(R.id.textviewSearch4SearchFragment);
		clearButton = (ImageView) view.findViewById(R.id.imageviewEditSearchContentDelete4SearchFragment);

		// Builds an all-categories entry with id -1, which matches the default of selectedTypeId.
		QuestionTypeInfo allTypes = new QuestionTypeInfo();
		allTypes.setId(-1);
		allTypes.setName("全部分类");
		allTypes.setAllType(1);
	}
	
	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the search input's window token with flag 0 to close the soft keyboard.
		imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
	}
	
	private AdapterView.OnItemClickListener itemClickListener() {
		return new SearchItemClickListener(this);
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
		View view = inflater.inflate(R.layout.fragment_search, container, false);
        // initViews must run first, because initList attaches listeners to the views it finds.
        initViews(view);
		initList();
        
		return view;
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
