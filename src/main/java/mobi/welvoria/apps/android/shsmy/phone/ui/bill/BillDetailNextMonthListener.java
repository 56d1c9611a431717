/*
 * Click listener that reloads the bill detail screen for the month stored in the next button's
 * tag.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.view.View;

class BillDetailNextMonthListener implements android.view.View.OnClickListener {
    final BillDetail_DLActivity activity;

    BillDetailNextMonthListener(BillDetail_DLActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Object tag = activity.nextButton.getTag();
        // The tag is null until BillDetailHandler has filled the screen, so taps before then do
        // nothing.
        if (tag == null) {
            return;
        }
        String month = tag.toString();
        activity.loadDetail("", month);
    }
}
