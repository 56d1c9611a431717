/*
 * Text watcher that calls updateNextButton after every change, so the next button's state follows
 * the field's text. The before and on-change callbacks are empty.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.text.Editable;
import android.text.TextWatcher;

class phoneWatcher implements TextWatcher {

	final FindPwdByMobileActivity activity;

	phoneWatcher(FindPwdByMobileActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.updateNextButton();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
