/*
 * Click listener that closes the FindPwdByPersonActivity it was built with by calling finish on
 * it.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final FindPwdByPersonActivity activity;

	CloseClickListener(FindPwdByPersonActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
