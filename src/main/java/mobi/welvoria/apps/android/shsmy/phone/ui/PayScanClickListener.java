/*
 * Checks that a category and a company are chosen, then opens the barcode capture screen for a
 * result.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.wonders.mobi.framework.barcode.CaptureActivity;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class PayScanClickListener implements View.OnClickListener {

    final PayAddInfoActivity activity;

    PayScanClickListener(PayAddInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Category is checked first, so with neither chosen only the category prompt is shown.
        if (activity.category  == null) {
            SingleToastUtil.makeToast(activity, "请选择缴费类别", Toast.LENGTH_LONG).show();
            return;
        }
        if (activity.selectedCompany == null) {
            SingleToastUtil.makeToast(activity, "请选择缴费公司", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(activity, CaptureActivity.class);
        // The activity's result handler has to match request code 1031 to receive the scanned
        // data.
        activity.startActivityForResult(intent, 1031);
    }
}
