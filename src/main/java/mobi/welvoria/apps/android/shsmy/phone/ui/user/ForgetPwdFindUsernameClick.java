/*
 * Opens FindUsernameActivity for a result under request code 200; that screen answers with
 * RESULT_OK when the user picks direct login in FindUsernameDirectLoginListener.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class ForgetPwdFindUsernameClick implements OnClickListener{
    final ForgetPwdActivity activity;
    ForgetPwdFindUsernameClick(ForgetPwdActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FindUsernameActivity.class);
        activity.startActivityForResult(intent, 200);
    }
}
