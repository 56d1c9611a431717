/*
 * Takes the typed text as the new search keyword, hides the keyboard and starts the list's
 * refresh.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.view.View;

/**
 * 搜索按钮：取输入的关键词，从第一页重新搜索
 */
class SearchButtonClickListener implements View.OnClickListener {

	final SearchFragment fragment;

	SearchButtonClickListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Surrounding spaces are dropped; an all-space input becomes an empty keyword.
		fragment.keyword = fragment.searchInput.getText().toString().trim();
		fragment.hideKeyboard();
		fragment.listView.startRefresh();
	}
}
