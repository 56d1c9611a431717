/*
 * Subclasses fastjson's TypeReference with CookieMeta so the generic type is kept for parsing JSON
 * into CookieMeta.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import mobi.welvoria.apps.android.shsmy.phone.ui.user.sso.CookieMeta;

class PersonCenterCookieTypeToken extends com.alibaba.fastjson.TypeReference<CookieMeta> {
    final PersonCenterActivity activity;

    PersonCenterCookieTypeToken(PersonCenterActivity activity) {
        this.activity = activity;
    }
}
