/*
 * Waits 300 ms on the thread it runs on, then, if the search fragment is still attached, shows the
 * soft keyboard for its search input.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 搜索栏显示后稍等片刻再弹出键盘。
 */
class SearchFocusRunnable implements Runnable {
	final SearchToggleListener listener;

	SearchFocusRunnable(SearchToggleListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
		}
		// The fragment may detach during the delay, so getActivity is checked after sleeping, not
		// before.
		if (listener.f.getActivity() == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) listener.f.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(listener.f.searchInput, 0);
	}
}
