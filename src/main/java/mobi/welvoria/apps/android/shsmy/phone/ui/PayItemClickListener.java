/*
 * Click handler made once per pay item; it opens the activity's pay dialog for the item it was
 * built with.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

import mobi.welvoria.adapter.android.shsmy.po.pay.PayItemInfo;

class PayItemClickListener implements View.OnClickListener {

    final PayListActivity activity;
    final PayItemInfo payItem;

    PayItemClickListener(PayListActivity activity, PayItemInfo payItem) {
        this.activity = activity;
        this.payItem = payItem;
    }

    @Override
    public void onClick(View v) {
        activity.showPayDialog(payItem);
    }
}
