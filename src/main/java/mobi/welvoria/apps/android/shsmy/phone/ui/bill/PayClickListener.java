/*
 * Starts a payment with the first pay mode the user has checked. If the list is null or empty, or
 * nothing is checked, it shows a toast and stops.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.view.View;
import android.widget.Toast;

import mobi.welvoria.adapter.android.shsmy.po.bill.PaymodeInfo;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class PayClickListener implements View.OnClickListener{
    private final BillPayActivity activity;

    PayClickListener(BillPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        boolean selected = false;
        String type = "";
        if(activity.paymodes != null && activity.paymodes.size()>0){
            // The scan stops at the first checked entry, so if more than one is checked, the
            // lowest index wins.
            for(int i=0;i<activity.paymodes.size();i++)
                if(activity.paymodes.get(i).isChecked()){
                    selected = true;
                    type = activity.paymodes.get(i).getType();
                    break;
                }
        }

        if(!selected){
            SingleToastUtil.makeToast(activity, "请选择支付方式!", Toast.LENGTH_LONG).show();
            return;
        }

        // The pay method name comes from the activity's bill type. The pay mode's own type goes to
        // pay as the third argument.
        String payMethod = activity.getPayMethodName(activity.type);
        String companyName = activity.companyText.getText().toString();
        activity.pay(companyName, payMethod, type);
    }
}
