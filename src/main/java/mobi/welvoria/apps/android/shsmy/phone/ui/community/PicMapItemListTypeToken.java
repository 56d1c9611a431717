/*
 * Gson type token for List<PicMapItemInfo>; subclassing keeps the generic element type available
 * at runtime for reading JSON lists.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.PicMapItemInfo;

class PicMapItemListTypeToken extends TypeToken<List<PicMapItemInfo>> {
    final CommunitySelectActivity activity;

    PicMapItemListTypeToken(CommunitySelectActivity activity) {
        this.activity = activity;
    }
}
