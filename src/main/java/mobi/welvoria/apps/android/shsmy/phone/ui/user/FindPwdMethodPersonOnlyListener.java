/*
 * Item handler for a method list that holds only manual recovery: position 0 opens
 * FindPwdByPersonActivity with the username and type "1".
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FindPwdMethodPersonOnlyListener implements AdapterView.OnItemClickListener {

    final FindPwdMethodActivity activity;

    FindPwdMethodPersonOnlyListener(FindPwdMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Request code 300 matches the manual entry in the other method lists, and any other
        // position is ignored.
        switch (position) {
            case 0:
                /** 人工找回密码方式 **/
                Intent intent2 = new Intent(activity, FindPwdByPersonActivity.class);
                intent2.putExtra("username", activity.username);
                intent2.putExtra("type", "1");
                activity.startActivityForResult(intent2, 300);
                break;
        }
    }
}
