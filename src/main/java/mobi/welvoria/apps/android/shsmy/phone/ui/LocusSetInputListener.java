/*
 * Runs the two-step setup through activity.firstPassword: null means the next drawing is the first
 * one, and a non-null value is compared with the second drawing.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.views.PatternInputCallback;

/**
 * The pattern is drawn twice; when both drawings match it is saved and the main screen opens.
 */
class LocusSetInputListener implements PatternInputCallback {
	final LocusSetActivity activity;

	LocusSetInputListener(LocusSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPatternInput(String pattern) {
		// First drawing: remember it and clear the view so the user draws the confirmation.
		if (activity.firstPassword == null) {
			activity.firstPassword = pattern;
			activity.passwordView.clearPattern();
			activity.showToast("请再次绘制手势密码");
		} else if (activity.firstPassword.equals(pattern)) {
			activity.passwordView.savePattern(pattern);
			activity.showToast("手势密码设置成功,请记住密码.");
			Intent intent = null;
			if (AppConfig.secureMode) intent = new Intent(activity, com.belvalin.eshimin.home.MainActivity.class);
			else intent = new Intent(activity, MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else {
			// A mismatch goes back to the first step. For example, drawing A, then B, then A
			// stores A as a new first drawing and asks for A once more rather than saving.
			activity.firstPassword = null;
			activity.passwordView.clearPattern();
			activity.showToast("两次绘制的手势密码不一致,请重新绘制");
		}
	}
}
