/*
 * Text watcher for the unbind-mobile screen that refreshes the submit state after each edit; the
 * before-change and on-change callbacks do nothing.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Refreshes the button state on every change of the input.
 */
class UnBindMobileTextWatcher implements TextWatcher {
	final UserUnBindMobileActivity activity;

	UnBindMobileTextWatcher(UserUnBindMobileActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// This runs after the edit is applied, so updateSubmitState sees the new text.
		activity.updateSubmitState();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
