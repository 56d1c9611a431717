/*
 * Draws a new captcha image, keeps its code in activity.captchaText for ForgetPwdSubmitClick to
 * compare against, and empties passwordInput, the field that submit checks against that code.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;
import android.view.View.OnClickListener;

import mobi.welvoria.apps.android.shsmy.phone.utils.CaptchaGenerator;

class ForgetPwdCaptchaRefreshClick implements OnClickListener{
    final ForgetPwdActivity activity;
    ForgetPwdCaptchaRefreshClick(ForgetPwdActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.captchaImage.setImageBitmap(CaptchaGenerator.getInstance().createImage());
        // The code is read after createImage, the order this screen uses to pair the stored text
        // with the image just shown.
        activity.captchaText = CaptchaGenerator.getInstance().getCode();
        // Wiping the old entry means a stale answer cannot be submitted against the new code.
        activity.passwordInput.setText(null);
    }
}
