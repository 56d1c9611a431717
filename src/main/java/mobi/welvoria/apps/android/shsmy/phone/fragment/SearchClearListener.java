package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.view.View;

/**
 * Empties the search text only; the results stay until the next search.
 */
class SearchClearListener implements View.OnClickListener {

	final SearchFragment fragment;

	SearchClearListener(SearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.searchInput.setText("");
	}
}
