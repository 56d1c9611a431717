/*
 * Item handler for the find-password method list when all three methods are offered: positions 0,
 * 1 and 2 open mobile, security question and manual recovery.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FindPwdMethodAllItemClickListener implements AdapterView.OnItemClickListener {

    final FindPwdMethodActivity activity;

    FindPwdMethodAllItemClickListener(FindPwdMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each method has its own request code (100 for mobile, 200 for question, 300 for manual),
        // and the other method list listeners use the same codes. A position outside 0 to 2 does
        // nothing.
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
                /** 密保问题找回密码方式 **/
                Intent intent1 = new Intent(activity, FindPwdByQuestionActivity.class);
                intent1.putExtra("question", activity.question);
                intent1.putExtra("username", activity.username);
                intent1.putExtra("isReal", activity.isReal);
                activity.startActivityForResult(intent1, 200);
                break;
            case 2:
                /** 人工找回密码方式 **/
                Intent intent2 = new Intent(activity, FindPwdByPersonActivity.class);
                intent2.putExtra("username", activity.username);
                // Manual recovery receives no mobile, question or isReal extras, only the username
                // and a type of "1".
                intent2.putExtra("type", "1");
                activity.startActivityForResult(intent2, 300);
                break;
        }
    }
}
