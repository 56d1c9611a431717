/*
 * Click listener that starts a CollectiveSubmitTask with the current text of the first input and
 * then the second input.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class CollectiveSubmitListener implements View.OnClickListener {
	final UserAuthByCollectiveActivity activity;

	CollectiveSubmitListener(UserAuthByCollectiveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A new task is built on each click because an AsyncTask instance can run only once.
		new CollectiveSubmitTask(activity).execute(activity.firstInput.getText().toString(),
				activity.secondInput.getText().toString());
	}
}
