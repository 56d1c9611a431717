package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * When the search box is emptied, lists all communities under the current join filter again.
 */
class SearchTextWatcher implements TextWatcher {
	final ChangeJionInCommunityActivity activity;

	SearchTextWatcher(ChangeJionInCommunityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() == 0) {
			new LoadJoinedCommunitiesTask(this.activity).execute(null, this.activity.joinFilter);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
