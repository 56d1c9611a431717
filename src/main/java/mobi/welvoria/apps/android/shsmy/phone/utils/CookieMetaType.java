package mobi.welvoria.apps.android.shsmy.phone.utils;

import mobi.welvoria.apps.android.shsmy.phone.ui.user.sso.CookieMeta;

final class CookieMetaType extends com.a.a.g<CookieMeta> {

}
