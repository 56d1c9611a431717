/*
 * Gson type token for a list of ArrayList<BlockInfo>, so a JSON array of arrays parses into nested
 * typed lists; holds its PhoneApiService.
 */
package mobi.welvoria.apps.android.shsmy.phone.service;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.BlockInfo;

class BlockListToken extends TypeToken<List<ArrayList<BlockInfo>>> {

    final PhoneApiService service;

    BlockListToken(PhoneApiService service) {
        super();
        this.service = service;
    }
}
