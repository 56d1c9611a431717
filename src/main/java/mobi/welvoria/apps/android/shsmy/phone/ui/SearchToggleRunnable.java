/*
 * After AppLogger.sleep(300L) it forces the soft keyboard open through the activity held by the
 * search toggle listener.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import mobi.welvoria.apps.android.shsmy.phone.tools.AppLogger;

/**
 * Opens the soft keyboard for the search bar once it has been shown.
 */
class SearchToggleRunnable implements Runnable {
	final SearchToggleClickListener listener;

	SearchToggleRunnable(SearchToggleClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		AppLogger.sleep(300L);
		InputMethodManager imm = (InputMethodManager) listener.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput flips the current state, so a keyboard that is already showing would be
		// hidden.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
	}
}
