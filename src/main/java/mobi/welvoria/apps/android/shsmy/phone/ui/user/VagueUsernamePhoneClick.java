/*
 * Opens FindPwdByPersonActivity for a result under request code 200, passing activity.username and
 * type "0" as string extras.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class VagueUsernamePhoneClick implements OnClickListener{
    final FindVagueUsernameActivity activity;
    VagueUsernamePhoneClick(FindVagueUsernameActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FindPwdByPersonActivity.class);
        intent.putExtra("username", activity.username);
        // type is put as a String, not an int, so the receiving screen has to read it with
        // getStringExtra.
        intent.putExtra("type", "0");
        activity.startActivityForResult(intent, 200);
    }
}
