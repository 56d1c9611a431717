/*
 * Opens BarCodeActivity from the bill detail screen, handing it the company, month, amount and
 * barcode of the bill currently shown.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.Intent;
import android.view.View;

class BarCodeListener implements View.OnClickListener {
    final BillDetail_DLActivity activity;

    BarCodeListener(BillDetail_DLActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens while no detail is loaded.
        if(this.activity.detailInfo != null) {
            String month = this.activity.detailInfo.getMonth();
            double amount = this.activity.detailInfo.getAmount();
            String barcode = this.activity.detailInfo.getBarcode();

            // A null or empty barcode also ends the click silently, so the barcode screen is only
            // opened with something to display.
            if(barcode != null && barcode.length() > 0) {
                Intent intent = new Intent(activity, BarCodeActivity.class);
                intent.putExtra("companyName", this.activity.company);
                intent.putExtra("month", month);
                intent.putExtra("amount", amount);
                intent.putExtra("barcode", barcode);
                activity.startActivity(intent);
            }
        }
    }
}
