/*
 * Handles the login button. It trims both input fields, stores them on the activity, and starts a
 * ThirdPartyLoginTask with {username, password} only when both are non-empty; otherwise it shows a
 * toast saying neither may be empty.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class ThirdPartyLoginClickListener implements View.OnClickListener {
	final ThirdPartyLoginActivity activity;

	ThirdPartyLoginClickListener(ThirdPartyLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The values are saved before validation, so even rejected input, such as "  " trimmed to
		// "", overwrites savedUsername and savedPassword.
		activity.savedUsername = activity.usernameInput
				.getText().toString().trim();
		activity.savedPassword = activity.passwordInput
				.getText().toString().trim();
		if (!TextUtils.isEmpty(activity.savedUsername)
				&& !TextUtils.isEmpty(activity.savedPassword)) {
			ThirdPartyLoginTask task = new ThirdPartyLoginTask(activity);
			// Order matters: the task receives the username at index 0 and the password at index
			// 1.
			String[] values = new String[2];
			values[0] = activity.savedUsername;
			values[1] = activity.savedPassword;
			task.execute(values);
		} else {
			Toast.makeText(
					activity, "用户名或密码不能为空", 
					Toast.LENGTH_LONG).show();
		}
	}
}
