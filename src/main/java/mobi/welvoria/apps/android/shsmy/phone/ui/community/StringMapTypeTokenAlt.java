/*
 * Second Gson type token for Map<String, String>, with the same generic type as
 * StringMapTypeToken.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapTypeTokenAlt extends TypeToken<Map<String, String>> {
    final CommunitySelectActivity activity;

    StringMapTypeTokenAlt(CommunitySelectActivity activity) {
        this.activity = activity;
    }
}
