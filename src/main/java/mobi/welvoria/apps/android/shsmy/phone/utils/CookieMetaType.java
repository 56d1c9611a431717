/*
 * Carries the CookieMeta generic type so fastjson can parse JSON into that class.
 */
package mobi.welvoria.apps.android.shsmy.phone.utils;

import mobi.welvoria.apps.android.shsmy.phone.ui.user.sso.CookieMeta;

final class CookieMetaType extends com.alibaba.fastjson.TypeReference<CookieMeta> {

}
