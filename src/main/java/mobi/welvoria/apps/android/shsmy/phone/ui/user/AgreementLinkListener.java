/*
 * Handles a tap on the agreement link by forcing the terms box to checked and refreshing the
 * submit state. It then opens the agreement page in AppActivity with a title, the configured URL
 * and urlFlag false.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.Intent;
import android.view.View;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.ui.AppActivity;
import mobi.welvoria.apps.android.shsmy.phone.R;

class AgreementLinkListener implements View.OnClickListener {
    final UserRegisterActivity activity;

    AgreementLinkListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.agreeCheckBox.setImageResource(R.drawable.img_bill_checked);
        this.activity.agreedToTerms = true;
        // The submit state is refreshed before the page is started, so the form behind it already
        // matches the checked box.
        this.activity.updateSubmitState();
        Intent intent = new Intent(this.activity, AppActivity.class);
        intent.putExtra("title", "用户注册服务协议");
        intent.putExtra("webURL", AppConfig.userAgreementUrl);
        intent.putExtra("urlFlag", false);
        this.activity.startActivity(intent);
    }
}
