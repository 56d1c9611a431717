/*
 * Fastjson type token for CookieMeta: subclassing TypeReference keeps the generic type for
 * parsing, and it carries its HtmlFetchRunnable.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import mobi.welvoria.apps.android.shsmy.phone.ui.user.sso.CookieMeta;

class HtmlFetchCookieTypeToken extends com.alibaba.fastjson.TypeReference<CookieMeta> {
    final HtmlFetchRunnable owner;

    HtmlFetchCookieTypeToken(HtmlFetchRunnable htmlFetchRunnable) {
        this.owner = htmlFetchRunnable;
    }
}
