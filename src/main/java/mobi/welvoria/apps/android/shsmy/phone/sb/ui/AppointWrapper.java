/*
 * Holds a reference to the appointment screen and exposes nothing else.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

public final class AppointWrapper {

    final Sb_appointment appointment;

    AppointWrapper(Sb_appointment appointment) {
        this.appointment = appointment;
    }
}
