/*
 * Click handler that calls loadData on the fragment only when its progress bar reads exactly 100;
 * at any other progress value a click does nothing.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.view.View;

final class ActionReloadClickListener implements View.OnClickListener {

	ActionReloadClickListener(ActionFragment fragment) {
		_f = fragment;
	}

	public void onClick(View v) {
		if (100 == _f.progressBar.getProgress()) {
			_f.loadData();
		}
	}
	
	final ActionFragment _f;
}
