/*
 * Click handler that empties the fragment's search input and leaves the keyboard and the clear
 * button as they are.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.view.View;

final class SearchClearClickListener implements View.OnClickListener {

	SearchClearClickListener(AppStoreFragment fragment) {
		_f = fragment;
	}

	public void onClick(View v) {
		_f.searchInput.setText("");
	}

	final AppStoreFragment _f;
}
