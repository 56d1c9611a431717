/*
 * Reloads the previous month by passing the raw key in previousButton's tag, set by
 * BillDetailRqLoadHandler, to loadDetail with an empty first argument.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.view.View;

class BillDetailRqPrevClickListener implements View.OnClickListener {
    private final BillDetail_RQActivity activity;

    BillDetailRqPrevClickListener(BillDetail_RQActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击上一月
     */
    @Override
    public void onClick(View v) {
        String timeKey = activity.previousButton.getTag().toString();
        activity.loadDetail("", timeKey);
    }
}
