/*
 * Close button on the bill detail screen; a click finishes BillDetail_DLActivity and does nothing
 * else.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.view.View;

class DetailCloseListener implements View.OnClickListener {
    final BillDetail_DLActivity activity;

    DetailCloseListener(BillDetail_DLActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
