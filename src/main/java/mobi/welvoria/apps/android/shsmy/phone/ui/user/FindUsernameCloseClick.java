/*
 * Ends FindUsernameActivity on click with finish() and sets no result, so a caller that started it
 * for a result gets the default RESULT_CANCELED code.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.view.View;
import android.view.View.OnClickListener;

class FindUsernameCloseClick implements OnClickListener{
    final FindUsernameActivity activity;
    FindUsernameCloseClick(FindUsernameActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
