/*
 * Closes the appointment list screen when its button is clicked, and sets an OK result first only
 * when the screen was not opened from the main page.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.app.Activity;
import android.view.View;

class Appoint1CloseListener implements View.OnClickListener {

    final Sb_appointment1 appointment1;

    Appoint1CloseListener(Sb_appointment1 appointment1) {
        this.appointment1 = appointment1;
    }

    @Override
    public void onClick(View v) {
        // A caller that opened this screen for a result gets RESULT_OK. When it was opened from
        // the main page, the screen just closes.
        if (!appointment1.fromMainPage) { // 不是从主页跳转且返回数据
            appointment1.setResult(Activity.RESULT_OK);
            appointment1.finish();
        } else {
            appointment1.finish();
        }
    }

}
