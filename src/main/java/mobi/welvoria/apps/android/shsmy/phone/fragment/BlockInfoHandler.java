/*
 * Receives a detail map for one portal block on the handler's thread. It passes that map, together
 * with the block and layout captured at construction, to MyPortalFragment.applyCachedDetail.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.po.BlockInfo;

class BlockInfoHandler extends Handler {

    final MyPortalFragment fragment;
    final BlockInfo blockInfo;
    final LinearLayout blockLayout;

    BlockInfoHandler(MyPortalFragment fragment,
                     BlockInfo blockInfo, LinearLayout blockLayout) {
        this.fragment = fragment;
        this.blockInfo = blockInfo;
        this.blockLayout = blockLayout;
    }

    @Override
    public void handleMessage(Message msg) {
        Map<String, Object> retMap = (Map<String, Object>) msg.obj;
        if (retMap != null) {
            // Only a map with a non-null, non-empty subtitle is applied; a null map or a missing
            // subtitle leaves the layout untouched.
            if (retMap.get("subtitle") != null && !retMap.get("subtitle").equals("")) {
                fragment.applyCachedDetail(retMap, blockInfo, blockLayout);
            }
        }
    }
}
