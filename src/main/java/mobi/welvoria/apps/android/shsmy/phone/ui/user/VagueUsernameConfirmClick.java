/*
 * Closes FindVagueUsernameActivity with RESULT_OK and an empty intent; FindUsernameQueryTask and
 * FindUsernameMobileChangedListener start this screen under request code 100, and the result goes
 * back to their activity.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class VagueUsernameConfirmClick implements OnClickListener{
    final FindVagueUsernameActivity activity;
    VagueUsernameConfirmClick(FindVagueUsernameActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        // The intent carries no extras, so the receiver gets only the result code.
        Intent intent = new Intent();
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
