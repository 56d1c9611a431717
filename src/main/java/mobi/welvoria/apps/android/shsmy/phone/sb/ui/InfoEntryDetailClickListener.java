/*
 * Opens Sb_mycollection_det from Sb_infoentry. It passes the four entered text fields as order
 * date, order time, name and ID number, plus the affairs type and organ code.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.content.Intent;
import android.view.View;

class InfoEntryDetailClickListener implements View.OnClickListener {

    final Sb_infoentry infoEntryActivity;

    InfoEntryDetailClickListener(Sb_infoentry infoEntryActivity){
        this.infoEntryActivity = infoEntryActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(infoEntryActivity.context, Sb_mycollection_det.class);
        intent.putExtra("orderdate", infoEntryActivity.thirdText);
        intent.putExtra("ordertime", infoEntryActivity.fourthText);
        intent.putExtra("name", infoEntryActivity.firstText);
        intent.putExtra("idno", infoEntryActivity.secondText);
        intent.putExtra("affairstype", infoEntryActivity.affairsType);
        intent.putExtra("organcode", infoEntryActivity.organCode);
        // Started with startActivity rather than for a result, so Sb_infoentry stays open
        // underneath and gets nothing back.
        infoEntryActivity.startActivity(intent);
    }

}
