/*
 * Starts the barcode library's CaptureActivity for a result under request code 1031, so the
 * returning scan can be told apart from the subscribe screen's other request, 200 for the group
 * picker.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.Intent;
import android.view.View;

import com.wonders.mobi.framework.barcode.CaptureActivity;

class ScanBarcodeListener implements View.OnClickListener {
    final BillSubscribeActivity activity;

    ScanBarcodeListener(BillSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CaptureActivity.class);
        activity.startActivityForResult(intent, 1031);
    }
}
