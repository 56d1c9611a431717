/*
 * Opening the agreement counts as accepting it: the click sets the checked image and
 * submitAllowed, re-evaluates the submit button, then shows the agreement page in AppActivity.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.Intent;
import android.view.View;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.ui.AppActivity;
import mobi.welvoria.apps.android.shsmy.phone.R;

class AgreementViewListener implements View.OnClickListener {
    final BillSubscribeActivity activity;

    AgreementViewListener(BillSubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.contactIcon.setImageResource(R.drawable.img_bill_checked);
        activity.submitAllowed = true;

        activity.submitButton.setEnabled(!activity.submitLocked && activity.submitAllowed);

        // AppActivity receives a title, the page address from AppConfig.billingUrl and urlFlag
        // false as extras.
        Intent intent = new Intent(activity, AppActivity.class);
        intent.putExtra("title", "电子账单服务协议");
        intent.putExtra("webURL", AppConfig.billingUrl);
        intent.putExtra("urlFlag", false);
        activity.startActivity(intent);
    }
}
