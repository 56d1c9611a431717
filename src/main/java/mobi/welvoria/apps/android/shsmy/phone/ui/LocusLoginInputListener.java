/*
 * Handles each pattern drawn on the lock-screen login. The activity's pattern view checks it, and
 * on a match the home screen chosen by AppConfig.secureMode replaces this one.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.widget.Toast;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import mobi.welvoria.apps.android.shsmy.phone.views.PatternInputCallback;

/**
 * A drawn pattern that matches the saved one opens the main screen; a wrong one is cleared.
 */
class LocusLoginInputListener implements PatternInputCallback {
	final LocusLoginActivity activity;

	LocusLoginInputListener(LocusLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPatternInput(String pattern) {
		if (activity.passwordView.verifyPattern(pattern)) {
			Intent intent = null;
			// secureMode picks the home activity from the other package; otherwise this package's
			// MainActivity opens.
			if (AppConfig.secureMode) intent = new Intent(activity, com.belvalin.eshimin.home.MainActivity.class);
			else intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else {
			SingleToastUtil.makeToast(activity, "手势密码输入错误,请重新输入", Toast.LENGTH_LONG).show();
			// Clearing the drawn lines lets the user try again without leaving the screen.
			activity.passwordView.clearPattern();
		}
	}
}
