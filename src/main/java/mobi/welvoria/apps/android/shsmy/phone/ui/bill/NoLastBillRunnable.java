/*
 * Posted to the UI thread by PrevMonthQueryRunnable when no earlier bill is found. It shows the
 * last-bill notice in billIdText and leaves the previous button hidden.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.view.View;

class NoLastBillRunnable implements Runnable {
    final PrevMonthQueryRunnable parent;

    NoLastBillRunnable(PrevMonthQueryRunnable prevmonthqueryrunnable) {
        parent = prevmonthqueryrunnable;
    }

    public void run() {
        // 如果已经是最后一份bill
        // 则显示
        parent.detailHandler.activity.billIdText.setText("已是最后一份账单信息!");
        // The previous button stays hidden.
        parent.detailHandler.activity.billIdText.setVisibility(View.VISIBLE);
    }
}
