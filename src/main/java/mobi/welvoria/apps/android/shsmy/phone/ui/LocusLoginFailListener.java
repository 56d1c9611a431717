package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.widget.Toast;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.LoginActivity;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import mobi.welvoria.apps.android.shsmy.phone.views.MaxTryCallback;

/**
 * Too many wrong patterns: the saved user and its pattern are cleared and the account login opens.
 * Called from inside the view's verifyPattern, so the view is left to onDestroy to release.
 */
class LocusLoginFailListener implements MaxTryCallback {
	final LocusLoginActivity activity;

	LocusLoginFailListener(LocusLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMaxTry() {
		SingleToastUtil.makeToast(activity, "密码输入超过最大尝试次数，请输入账号密码登录", Toast.LENGTH_LONG).show();
		UserInfo userInfo = new UserInfo();
		userInfo.resume();
		userInfo.remove();
		Intent intent = new Intent(activity, LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		activity.startActivity(intent);
		activity.finish();
	}
}
