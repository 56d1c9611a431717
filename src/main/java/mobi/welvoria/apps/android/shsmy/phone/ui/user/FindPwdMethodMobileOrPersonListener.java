/*
 * Item handler for the method list when only mobile and manual recovery are offered, so position 0
 * is mobile and position 1 is manual.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FindPwdMethodMobileOrPersonListener implements AdapterView.OnItemClickListener {

    final FindPwdMethodActivity activity;

    FindPwdMethodMobileOrPersonListener(FindPwdMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions are shifted compared with the full list, but the request codes stay 100 for
        // mobile and 300 for manual. The result is therefore tagged the same whichever list was
        // shown, and any other position is ignored.
        switch (position) {
            case 0:
                /** 手机绑定找回密码方式 **/
                Intent intent = new Intent(activity, FindPwdByMobileActivity.class);
                intent.putExtra("mobile", activity.mobile);
                intent.putExtra("username", activity.username);
                intent.putExtra("isReal", activity.isReal);
                activity.startActivityForResult(intent, 100);
                break;
            case 1:
                /** 人工找回密码方式 **/
                Intent intent2 = new Intent(activity, FindPwdByPersonActivity.class);
                intent2.putExtra("username", activity.username);
                intent2.putExtra("type", "1");
                activity.startActivityForResult(intent2, 300);
                break;
        }
    }
}
