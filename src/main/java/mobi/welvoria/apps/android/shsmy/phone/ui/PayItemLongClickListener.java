/*
 * Long-press handler bound to one pay item; it opens the unbind confirmation for that item.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

import mobi.welvoria.adapter.android.shsmy.po.pay.PayItemInfo;

class PayItemLongClickListener implements View.OnLongClickListener {

    final PayListActivity activity;
    final PayItemInfo payItem;

    PayItemLongClickListener(PayListActivity activity, PayItemInfo payItem) {
        this.activity = activity;
        this.payItem = payItem;
    }

    @Override
    public boolean onLongClick(View v) {
        activity.showUnbindDialog(payItem);
        // Returning true consumes the long press, so the item's normal click, which opens the pay
        // dialog, does not also run.
        return true;
    }
}
