/*
 * Opens BarCodeActivity for the bill shown in BillDetail_RQActivity, passing the company name,
 * bill month, amount and barcode as extras. It reads detailInfo and company, which
 * BillDetailRqLoadHandler fills when a detail loads.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.Intent;
import android.view.View;

class BillDetailRqBarcodeListener implements View.OnClickListener {
    private final BillDetail_RQActivity activity;

    BillDetailRqBarcodeListener(BillDetail_RQActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击条形码
     */
    @Override
    public void onClick(View v) {
        // Nothing happens until a detail has loaded, or when the loaded barcode is null or empty.
        if (this.activity.detailInfo != null) {
            // 账单月
            String billMonth = this.activity.detailInfo.getMonth();
            // 金额
            double amount = this.activity.detailInfo.getAmount();
            // 条码
            String ean = this.activity.detailInfo.getBarcode();

            if (ean != null && ean.length() > 0) {
                Intent intent = new Intent(this.activity, BarCodeActivity.class);
                intent.putExtra("companyName", this.activity.company);
                intent.putExtra("month", billMonth); // 账单月
                // amount goes in as a double extra, so the receiver has to read it with
                // getDoubleExtra.
                intent.putExtra("amount", amount); // 缴费金额
                intent.putExtra("barcode", ean); // 第一缴费提醒的barcode
                this.activity.startActivity(intent);
            }
        }
    }
}
