/*
 * Opens BarCodeActivity for the bill shown in BillDetail_SFActivity with the company name, month,
 * amount and barcode as extras. billInfo and companyDisplayName are filled by
 * BillDetailSfLoadHandler; companyDisplayName keeps its earlier value when no unit matched.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.Intent;
import android.view.View;

class BillDetailSfBarcodeListener implements View.OnClickListener {
    private final BillDetail_SFActivity activity;

    BillDetailSfBarcodeListener(BillDetail_SFActivity activity) {
        this.activity = activity;
    }

    /**
     * 点击条形码
     */
    @Override
    public void onClick(View v) {
        if (activity.billInfo != null) {
            // 账单月
            String billMonth = activity.billInfo.getMonth();
            // 金额
            double amount = activity.billInfo.getAmount();
            // 条码
            String ean = activity.billInfo.getBarcode();

            // A loaded bill with a null or empty barcode is ignored, as is a tap before any bill
            // has loaded.
            if (ean != null && ean.length() > 0) {
                Intent intent = new Intent(activity, BarCodeActivity.class);
                intent.putExtra("companyName", activity.companyDisplayName);
                intent.putExtra("month", billMonth); // 账单月
                intent.putExtra("amount", amount); // 缴费金额
                intent.putExtra("barcode", ean); // 第一缴费提醒的barcode
                activity.startActivity(intent);
            }
        }
    }
}
