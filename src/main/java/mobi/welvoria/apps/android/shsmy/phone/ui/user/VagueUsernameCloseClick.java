/*
 * Ends FindVagueUsernameActivity on click with finish() and sets no result, so its caller gets the
 * default RESULT_CANCELED code.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;
import android.view.View.OnClickListener;

class VagueUsernameCloseClick implements OnClickListener{
    final FindVagueUsernameActivity activity;
    VagueUsernameCloseClick(FindVagueUsernameActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
