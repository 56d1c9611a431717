/*
 * Text watcher on the first input of the collective-auth screen that refreshes the submit state
 * after each edit; the other two callbacks are empty.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.text.Editable;
import android.text.TextWatcher;

class CollectiveFirstWatcher implements TextWatcher {
	final UserAuthByCollectiveActivity activity;

	CollectiveFirstWatcher(UserAuthByCollectiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// This runs after the edit is applied, so the check reads the new text.
		activity.updateSubmitState();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
