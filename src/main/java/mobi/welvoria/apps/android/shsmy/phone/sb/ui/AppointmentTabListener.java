/*
 * Switches the Sb_appointment1 screen among three tabs and reloads it for the chosen one. Each
 * branch shows exactly one of allFilter, handledFilter and sortLayout and records the tab in
 * columnCount. It then opens a loading dialog that a touch outside cannot close, and runs the
 * screen's loadTask on a new thread. Any other view id does nothing.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.app.ProgressDialog;
import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.R;

class AppointmentTabListener implements View.OnClickListener {
    final Sb_appointment1 appointment;

    AppointmentTabListener(Sb_appointment1 sb_appointment1) {
        this.appointment = sb_appointment1;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_all) {
            this.appointment.allFilter.setVisibility(View.VISIBLE);
            this.appointment.handledFilter.setVisibility(View.GONE);
            this.appointment.sortLayout.setVisibility(View.GONE);
            // The tab number (1 all, 2 uid, 3 sort) is stored before the thread starts, so
            // anything reading columnCount during the load sees the new tab.
            this.appointment.columnCount = 1;
            // A fresh dialog is built on every click and kept in the shared loadingDialog field
            // rather than a local, so code outside this listener can reach it.
            this.appointment.loadingDialog = new ProgressDialog(this.appointment.context);
            this.appointment.loadingDialog.setMessage("加载中...");
            this.appointment.loadingDialog.setCanceledOnTouchOutside(false);
            this.appointment.loadingDialog.show();
            // The load runs off the UI thread, and each click starts a separate thread with the
            // same loadTask instance.
            new Thread(this.appointment.loadTask).start();
            return;
        } else if (view.getId() == R.id.tv_uid) {
            this.appointment.allFilter.setVisibility(View.GONE);
            this.appointment.handledFilter.setVisibility(View.VISIBLE);
            this.appointment.sortLayout.setVisibility(View.GONE);
            this.appointment.columnCount = 2;
            this.appointment.loadingDialog = new ProgressDialog(this.appointment.context);
            this.appointment.loadingDialog.setMessage("加载中...");
            this.appointment.loadingDialog.setCanceledOnTouchOutside(false);
            this.appointment.loadingDialog.show();
            new Thread(this.appointment.loadTask).start();
            return;
        } else if (view.getId() == R.id.tv_sort) {
            this.appointment.allFilter.setVisibility(View.GONE);
            this.appointment.handledFilter.setVisibility(View.GONE);
            this.appointment.sortLayout.setVisibility(View.VISIBLE);
            this.appointment.columnCount = 3;
            this.appointment.loadingDialog = new ProgressDialog(this.appointment.context);
            this.appointment.loadingDialog.setMessage("加载中...");
            this.appointment.loadingDialog.setCanceledOnTouchOutside(false);
            this.appointment.loadingDialog.show();
            new Thread(this.appointment.loadTask).start();
        }
    }
}
