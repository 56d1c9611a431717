/*
 * Toggles the registration terms checkbox and keeps its image in step with the activity's
 * agreedToTerms flag. It then asks the activity to recompute whether submitting is allowed.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.Intent;
import android.view.View;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.ui.AppActivity;
import mobi.welvoria.apps.android.shsmy.phone.R;

class AgreementCheckListener implements View.OnClickListener {
    final UserRegisterActivity activity;

    AgreementCheckListener(UserRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click flips the flag, and the image is set in the same branch, so the picture
        // always matches the new value.
        if (!this.activity.agreedToTerms) {
            this.activity.agreeCheckBox.setImageResource(R.drawable.img_bill_checked);
            this.activity.agreedToTerms = true;
        } else {
            this.activity.agreeCheckBox.setImageResource(R.drawable.img_bill_unchecked);
            this.activity.agreedToTerms = false;
        }
        // The agreement page opens only when mobileValid is true and the box has just become
        // checked. Clearing mobileValid first stops a later re-check from opening the page again
        // until mobileValid is set once more.
        if (this.activity.mobileValid && this.activity.agreedToTerms) {
            this.activity.mobileValid = false;
            Intent intent = new Intent(this.activity, AppActivity.class);
            intent.putExtra("title", "用户注册服务协议");
            intent.putExtra("webURL", AppConfig.userAgreementUrl);
            intent.putExtra("urlFlag", false);
            this.activity.startActivity(intent);
        }
        this.activity.updateSubmitState();
    }
}
