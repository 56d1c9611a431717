/*
 * Item handler for the method list when only security question and manual recovery are offered, so
 * position 0 is question and position 1 is manual.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FindPwdMethodQuestionOrPersonListener implements AdapterView.OnItemClickListener {

    final FindPwdMethodActivity activity;

    FindPwdMethodQuestionOrPersonListener(FindPwdMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The request codes stay 200 for question and 300 for manual, as in the full list, even
        // though the positions differ. Any other position does nothing.
        switch (position) {
            case 0:
                /** 密保问题找回密码方式 **/
                Intent intent1 = new Intent(activity, FindPwdByQuestionActivity.class);
                intent1.putExtra("question", activity.question);
                intent1.putExtra("username", activity.username);
                intent1.putExtra("isReal", activity.isReal);
                activity.startActivityForResult(intent1, 200);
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
