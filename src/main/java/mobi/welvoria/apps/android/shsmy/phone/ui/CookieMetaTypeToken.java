/*
 * Subclassing fastjson's TypeReference keeps CookieMeta as a runtime type argument for generic
 * parsing, with the owning activity stored alongside.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import mobi.welvoria.apps.android.shsmy.phone.ui.user.sso.CookieMeta;

class CookieMetaTypeToken extends com.alibaba.fastjson.TypeReference<CookieMeta> {
	final WelcomeActivity activity;

	CookieMetaTypeToken(WelcomeActivity activity) {
		this.activity = activity;
	}
}
