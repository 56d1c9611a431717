/*
 * Posted to the UI thread when an earlier bill exists. It reveals the previous button and
 * billIdText.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.view.View;

class ShowNavigationRunnable implements Runnable {
    final PrevMonthQueryRunnable parent;

    ShowNavigationRunnable(PrevMonthQueryRunnable prevMonthQueryRunnable) {
        parent = prevMonthQueryRunnable;
    }

    public void run() {
        // 有上一份bill则显示
        parent.detailHandler.activity.previousButton.setVisibility(View.VISIBLE);
        parent.detailHandler.activity.billIdText.setVisibility(View.VISIBLE);
    }
}
