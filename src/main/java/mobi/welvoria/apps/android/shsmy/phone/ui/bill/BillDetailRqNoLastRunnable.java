/*
 * Posted by BillDetailRqCheckNextRunnable when no earlier detail exists; it replaces the remark in
 * billIdText with the last-bill notice and shows it.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.view.View;

class BillDetailRqNoLastRunnable implements Runnable {
    private final BillDetailRqCheckNextRunnable checker;

    BillDetailRqNoLastRunnable(BillDetailRqCheckNextRunnable checker) {
        this.checker = checker;
    }

    public void run() {
        checker.handler.activity.billIdText.setText("已是最后一份账单信息!");
        checker.handler.activity.billIdText.setVisibility(View.VISIBLE);
    }
}
