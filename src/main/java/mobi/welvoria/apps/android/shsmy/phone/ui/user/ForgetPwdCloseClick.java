/*
 * Ends ForgetPwdActivity on click with finish() and sets no result, so its caller gets the default
 * RESULT_CANCELED code.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;
import android.view.View.OnClickListener;

class ForgetPwdCloseClick implements OnClickListener{
    final ForgetPwdActivity activity;
    ForgetPwdCloseClick(ForgetPwdActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
