package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the account number of BillConfirmActivity free of spaces, as typed or pasted from a bill.
 */
class AccountWatcher implements TextWatcher {
	final BillConfirmActivity activity;

	AccountWatcher(BillConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		for (int i = s.length() - 1; i >= 0; i--) {
			if (i < s.length() && Character.isWhitespace(s.charAt(i))) {
				s.delete(i, i + 1);
			}
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
