/*
 * Focuses the search input and asks the input method manager to show the keyboard for it on each
 * tap.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 点击搜索框时弹出键盘
 */
class SearchInputClickListener implements View.OnClickListener {

	final SearchFragment fragment;

	SearchInputClickListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Focus comes first so the keyboard opened next is tied to the search input.
		fragment.searchInput.requestFocus();
		InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(fragment.searchInput, 0);
	}
}
