/*
 * Gson type token that captures Map<String, String>, so a JSON object can be read into string
 * pairs.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

class StringMapTypeToken extends TypeToken<Map<String, String>> {
    final CommunitySelectActivity activity;

    StringMapTypeToken(CommunitySelectActivity activity) {
        this.activity = activity;
    }
}
