/*
 * Cancel handler for the store search box. It hides the soft keyboard when the input method is
 * active, then empties the search input and hides the clear button. The keyboard is hidden through
 * the search input's window token, so that view must be attached to a window.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SearchCancelClickListener implements View.OnClickListener {

	SearchCancelClickListener(AppStoreFragment fragment) {
		_f = fragment;
	}

	public void onClick(View v) {
		InputMethodManager imm = (InputMethodManager) _f.getActivity()
				.getSystemService(_f.getActivity().INPUT_METHOD_SERVICE);

		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(
					_f.searchInput.getWindowToken(), 0);
		}

		_f.searchInput.setText("");
		_f.clearButton.setVisibility(View.GONE);
	}

	final AppStoreFragment _f;
}
