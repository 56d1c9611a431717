/*
 * Handles message 30, which carries the portal block groups as a list of rows, on the looper
 * passed in. A non-null list is stored in the fragment, laid out as rows and preloaded. The first
 * such list also starts the delayed retry runnable through the status handler. A pending "leyou"
 * jump request kept in shared preferences then opens the block with app id 298.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.po.BlockInfo;

/**
 * 功能描述 : 处理门户区块列表
 */
class BlockListHandler extends Handler {
    final MyPortalFragment fragment;

    BlockListHandler(MyPortalFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 30) {
            // fetching is set whenever message 30 arrives, even when the list is null.
            fragment.fetching = true;

            List<ArrayList<BlockInfo>> lstData = (List<ArrayList<BlockInfo>>) msg.obj;
            if (lstData != null) {
                fragment.blockGroups = lstData;

                fragment.layoutBlockRows(lstData);

                // refresh ui
                fragment.preloadBlocks(lstData, false);

                // While active stays true, later lists do not queue the runnable again.
                if (!fragment.active) {
                    fragment.active = true;
                    fragment.statusHandler.postDelayed(fragment.retryRunnable, AppConfig.refreshDelay);
                }
            }

            // open the pending "leyou" block once, then clear the request
            Context context = fragment.getActivity();
            // A fragment detached from its activity returns here, and any pending jump request
            // stays stored.
            if (context == null) {
                return;
            }
            SharedPreferences sharedPreferences = context.getSharedPreferences("jumpToActivity", Context.MODE_PRIVATE);
            // A missing key reads as empty, which matches nothing.
            String activity = sharedPreferences.getString("activity", "");
            if (activity != null && activity.equals("leyou")) {
                BlockInfo leyouInfo = fragment.findBlockByAppId("298");
                fragment.openBlock(leyouInfo);

                SharedPreferences.Editor sharedPreferencesEditor = sharedPreferences.edit();
                sharedPreferencesEditor.putString("activity", "");
                // commit writes synchronously on this handler's thread before it returns.
                sharedPreferencesEditor.commit();
            }
        }
    }
}
