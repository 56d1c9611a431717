/*
 * Click listener that closes the BarCodeActivity given to its constructor when the bound view is
 * tapped.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.view.View;

class BarCodeCloseListener implements android.view.View.OnClickListener {
    final BarCodeActivity barCodeActivity;

    BarCodeCloseListener(BarCodeActivity barCodeactivity) {
        barCodeActivity = barCodeactivity;
    }

    public void onClick(View view) {
        barCodeActivity.finish();
    }
}
