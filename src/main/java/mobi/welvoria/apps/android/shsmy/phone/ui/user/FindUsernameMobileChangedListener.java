/*
 * Handles the "mobile changed" button of the bound-mobile dialog by opening
 * FindVagueUsernameActivity with the username from the query result under request code 100, while
 * the find-username screen stays open.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.DialogInterface;
import android.content.Intent;

import java.util.Map;

class FindUsernameMobileChangedListener implements DialogInterface.OnClickListener {
    final FindUsernameQueryTask queryTask;
    final Map result;
    FindUsernameMobileChangedListener(FindUsernameQueryTask queryTask, Map result){
        this.queryTask=queryTask;
        this.result=result;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(queryTask.activity, FindVagueUsernameActivity.class);
        // result is the reply map that FindUsernameQueryTask received; an absent username puts a
        // null extra.
        intent.putExtra("username", (String) result.get("username"));
        queryTask.activity.startActivityForResult(intent, 100);
    }
}
