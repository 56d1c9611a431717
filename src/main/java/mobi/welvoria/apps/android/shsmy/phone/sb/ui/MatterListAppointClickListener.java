/*
 * Opens Sb_appointment from Sb_matter_list for a result with request code 1001. It sets the
 * "fromMain" extra to false to mark that the screen was not started from the main screen.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.content.Intent;
import android.view.View;

class MatterListAppointClickListener implements View.OnClickListener {

    final Sb_matter_list matterListActivity;

    MatterListAppointClickListener(Sb_matter_list matterListActivity){
        this.matterListActivity = matterListActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(matterListActivity.context,Sb_appointment.class);
        intent.putExtra("fromMain", false);
        matterListActivity.startActivityForResult(intent, 1001);
    }

}
