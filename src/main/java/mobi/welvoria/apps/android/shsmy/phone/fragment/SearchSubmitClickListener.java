/*
 * Submit handler for the store search. It hides the keyboard first. If the input holds text, it
 * opens AppQueryListActivity with that text as queryStr and request code 10. If the input is
 * empty, it shows a toast asking for a keyword.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.ui.AppQueryListActivity;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

final class SearchSubmitClickListener implements View.OnClickListener {

	SearchSubmitClickListener(AppStoreFragment fragment) {
		_f = fragment;
	}

	public void onClick(View v) {
		// 隐藏键盘
		InputMethodManager imm = (InputMethodManager) _f.getActivity()
				.getSystemService(_f.getActivity().INPUT_METHOD_SERVICE);

		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(
					_f.searchInput.getWindowToken(), 0);
		}

		String queryParam = _f.searchInput.getText().toString();
		// The text is not trimmed, so input made only of spaces still counts as a query.
		if (queryParam.length() > 0) {
			Intent localIntent = new Intent(_f.getActivity(),
					AppQueryListActivity.class);
			localIntent.putExtra("queryStr", queryParam);
			_f.startActivityForResult(localIntent, 10);
			// After the query activity starts, this simulates a click on the fragment's
			// searchButton, which runs whatever listener is set on that button.
			_f.searchButton.performClick();
		} else {
			// getActivity() returns null once the fragment is detached, and in that case the toast
			// is skipped.
			if (_f.getActivity() != null) {
				SingleToastUtil.makeToast(
						_f.getActivity(),
						"请输入查询关键词！", Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	final AppStoreFragment _f;
}
