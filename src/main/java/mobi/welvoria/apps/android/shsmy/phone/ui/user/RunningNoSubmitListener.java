/*
 * Click listener that starts a RunningNoSubmitTask with the first and then the second input's
 * current text.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;

class RunningNoSubmitListener implements View.OnClickListener {
	final UserAuthByRunningNoActivity activity;

	RunningNoSubmitListener(UserAuthByRunningNoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A new task is built on each click because an AsyncTask instance can run only once.
		new RunningNoSubmitTask(activity).execute(activity.firstInput.getText().toString(),
				activity.secondInput.getText().toString());
	}
}
