/*
 * Reloads the bill detail for the month stored in previousButton's tag, passing an empty first
 * argument to loadDetail; the tag must be non-null.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.view.View;

class QueryBillListener implements View.OnClickListener {
    final BillDetail_DLActivity activity;

    QueryBillListener(BillDetail_DLActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String month = this.activity.previousButton.getTag().toString();
        this.activity.loadDetail("", month);
    }
}
