/*
 * Shows a long toast on the application context, then calls startVerification with an empty string
 * to begin the face check.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;
import android.widget.Toast;

/**
 * The action button starts the face check.
 */
class ActionClickListener implements View.OnClickListener {
	final UserAuthMethodActivity activity;

	ActionClickListener(UserAuthMethodActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(activity.getApplicationContext(), "人脸识别开启中", Toast.LENGTH_LONG).show();
		activity.startVerification("");
	}
}
