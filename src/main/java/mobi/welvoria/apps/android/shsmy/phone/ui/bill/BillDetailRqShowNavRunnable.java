/*
 * Posted by BillDetailRqCheckNextRunnable when an earlier detail exists; it shows previousButton
 * and billIdText, which the load handler hid before the check.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.view.View;

class BillDetailRqShowNavRunnable implements Runnable {
    private final BillDetailRqCheckNextRunnable checker;

    BillDetailRqShowNavRunnable(BillDetailRqCheckNextRunnable checker) {
        this.checker = checker;
    }

    public void run() {
        checker.handler.activity.previousButton.setVisibility(View.VISIBLE);
        checker.handler.activity.billIdText.setVisibility(View.VISIBLE);
    }
}
