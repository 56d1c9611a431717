/*
 * Opens the portal block stored in the clicked view's tag through the fragment. A null view or an
 * empty tag does nothing.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.view.View;

import mobi.welvoria.adapter.android.shsmy.po.BlockInfo;

class BlockClickListener implements View.OnClickListener {
    final MyPortalFragment fragment;

    BlockClickListener(MyPortalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (v != null) {
            // The tag is cast directly, so a tag of any other type throws ClassCastException.
            BlockInfo blockInfo = (BlockInfo) v.getTag();
            if (blockInfo != null) {
                fragment.openBlock(blockInfo);
            }
        }
    }

}
