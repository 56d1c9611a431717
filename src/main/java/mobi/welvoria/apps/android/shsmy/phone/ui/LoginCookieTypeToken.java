package mobi.welvoria.apps.android.shsmy.phone.ui;

import mobi.welvoria.apps.android.shsmy.phone.ui.user.sso.CookieMeta;

class LoginCookieTypeToken extends com.a.a.g<CookieMeta> {
	final WelcomeActivity activity;

	LoginCookieTypeToken(WelcomeActivity activity) {
		this.activity = activity;
	}
}
