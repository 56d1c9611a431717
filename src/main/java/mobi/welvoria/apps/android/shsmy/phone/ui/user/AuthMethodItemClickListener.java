/*
 * Opens the auth flow for the tapped list entry. The choice goes by the id of the entry at that
 * position, not by the position itself. Ids 1 to 4 start a screen for result, with the real name,
 * ID card and username as extras and a request code that onActivityResult can tell apart. Id 0
 * starts face recognition and id 5 starts Alipay authorization. Ids 2 and 4 open the same screen
 * with the same request code.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.belvalin.eshimin.face.meta.UserAuthListMeta;

class AuthMethodItemClickListener implements AdapterView.OnItemClickListener {
    final NewUserAuthMethodActivity activity;

    AuthMethodItemClickListener(NewUserAuthMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The menu is hidden before the switch, so it disappears for every id, including ids that
        // no case handles.
        activity.menuLayout.setVisibility(View.GONE);

        // i must be a valid index into authMethods, so that list has to match the adapter's data;
        // otherwise get throws.
        switch (activity.authMethods.get(i).getId()) {
            case 0:
                Toast.makeText(activity.getApplicationContext(), "人脸识别开启中", Toast.LENGTH_LONG).show();
                activity.startFaceAuth("");
                break;
            case 1:
                // The intent is kept in the activity field and replaces any earlier one.
                activity.intent = new Intent(activity, UserAuthByRunningNoActivity.class);
                activity.intent.putExtra("realname", activity.realName);
                activity.intent.putExtra("idcard", activity.idCard);
                activity.intent.putExtra("username", activity.username);
                activity.startActivityForResult(activity.intent, 100);
                break;
            case 2:
                activity.intent = new Intent(activity, UserAuthByCollectiveActivity.class);
                activity.intent.putExtra("realname", activity.realName);
                activity.intent.putExtra("idcard", activity.idCard);
                activity.intent.putExtra("username", activity.username);
                activity.startActivityForResult(activity.intent, 200);
                break;
            case 3:
                activity.intent = new Intent(activity, UserAuthApplyInfoActivity.class);
                // Only this target gets the flag extra.
                activity.intent.putExtra("flag", "1");
                activity.intent.putExtra("realname", activity.realName);
                activity.intent.putExtra("idcard", activity.idCard);
                activity.intent.putExtra("username", activity.username);
                activity.startActivityForResult(activity.intent, 300);
                break;
            case 4:
                // Same target and request code 200 as case 2, so the results of ids 2 and 4 cannot
                // be told apart by request code.
                activity.intent = new Intent(activity, UserAuthByCollectiveActivity.class);
                activity.intent.putExtra("realname", activity.realName);
                activity.intent.putExtra("idcard", activity.idCard);
                activity.intent.putExtra("username", activity.username);
                activity.startActivityForResult(activity.intent, 200);
                break;

            case 5:
                activity.startAlipayAuth();
                break;
        }
    }
}
