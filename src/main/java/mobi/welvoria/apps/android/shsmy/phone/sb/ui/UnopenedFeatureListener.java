/*
 * Click listener for a feature that is not open yet. It shows a long toast saying so and does
 * nothing else.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.view.View;
import android.widget.Toast;

class UnopenedFeatureListener implements View.OnClickListener {

    final Sb_workingoffice workingOffice;

    UnopenedFeatureListener(Sb_workingoffice workingOffice) {
        this.workingOffice = workingOffice;
    }

    @Override
    public void onClick(View v) {
        // The activity itself serves as the toast's context, so no separate context field is
        // needed.
        Toast.makeText(workingOffice, "该功能尚未开放，敬请期待！", Toast.LENGTH_LONG)
                .show();
    }

}
