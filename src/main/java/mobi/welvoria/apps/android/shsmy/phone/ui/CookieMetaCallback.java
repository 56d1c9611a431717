package mobi.welvoria.apps.android.shsmy.phone.ui;

import mobi.welvoria.apps.android.shsmy.phone.ui.user.sso.CookieMeta;

class CookieMetaCallback extends com.alibaba.fastjson.TypeReference<CookieMeta> {
    final HtmlFetchRunnable owner;

    CookieMetaCallback(HtmlFetchRunnable htmlFetchRunnable) {
        this.owner = htmlFetchRunnable;
    }
}
