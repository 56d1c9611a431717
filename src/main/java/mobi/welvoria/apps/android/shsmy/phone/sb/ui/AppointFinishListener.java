/*
 * Closes the appointment screen when clicked, without setting a result.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.view.View;

class AppointFinishListener implements View.OnClickListener {

    final Sb_appointment appointment;

    AppointFinishListener(Sb_appointment appointment) {
        this.appointment = appointment;
    }

    @Override
    public void onClick(View v) {
        appointment.finish();
    }

}
