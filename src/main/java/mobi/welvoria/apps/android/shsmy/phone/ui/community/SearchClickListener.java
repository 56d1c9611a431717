/*
 * Reads the search box and starts LoadJoinedCommunitiesTask with the keyword and the activity's
 * current joinFilter.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

/**
 * Hides the keyboard and searches with the typed keyword under the current join filter.
 */
class SearchClickListener implements View.OnClickListener {
	final ChangeJionInCommunityActivity activity;

	SearchClickListener(ChangeJionInCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The keyboard is hidden before the check, so it closes even when the box is empty.
		this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity.searchInput.getWindowToken(), 0);
		String keyword = this.activity.searchInput.getText().toString();
		// The keyword is not trimmed: a keyword of only spaces passes and is searched as typed.
		if (keyword.length() == 0) {
			SingleToastUtil.makeToast(this.activity, "请输入搜索关键字!", Toast.LENGTH_LONG).show();
		} else {
			new LoadJoinedCommunitiesTask(this.activity).execute(keyword, this.activity.joinFilter);
		}
	}
}
