/*
 * Opens ForgetPwdActivity for a result under request code 100. Since that screen can open
 * FindUsernameActivity, which leads back here, these screens can stack repeatedly.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class VagueUsernameForgetPwdClick implements OnClickListener{
    final FindVagueUsernameActivity activity;
    VagueUsernameForgetPwdClick(FindVagueUsernameActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ForgetPwdActivity.class);
        activity.startActivityForResult(intent, 100);
    }
}
