/*
 * Switches the office list to the tab with request code 5000. It highlights the third tab, greys
 * the other two, resets the shared selected index and reloads. Clicking the tab that is already
 * active does nothing.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.graphics.Color;
import android.view.View;
import mobi.welvoria.apps.android.shsmy.phone.R;

class OfficeTab5000Listener implements View.OnClickListener {

    final Sb_workingoffice workingOffice;

    OfficeTab5000Listener(Sb_workingoffice workingOffice) {
        this.workingOffice = workingOffice;
    }

    @Override
    public void onClick(View v) {
        // The guard prevents a reload when 5000 is already the current code.
        if (workingOffice.requestCode != 5000) {
            // 高亮第三个tab
            workingOffice.layoutThird.setBackgroundResource(R.drawable.sb_top_bg);
            workingOffice.layoutFirst.setBackgroundResource(R.drawable.sb_bg_nocorner_whitesmoke);
            workingOffice.layoutSecond.setBackgroundResource(R.drawable.sb_bg_nocorner_whitesmoke);

            workingOffice.textFirst.setTextColor(Color.GRAY);
            workingOffice.textSecond.setTextColor(Color.GRAY);
            workingOffice.textThird.setTextColor(Color.WHITE);
            // selectedIndex is static, so it is shared by every instance. It is set to 0 here
            // before the new list loads.
            Sb_workingoffice.selectedIndex = 0;

            // requestCode must be set before loadData, because OfficeListLoader appends
            // requestCode to the end of its request URL.
            workingOffice.requestCode = 5000;
            workingOffice.loadData();
        }

    }

}
