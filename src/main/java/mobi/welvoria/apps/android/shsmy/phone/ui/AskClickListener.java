package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;

class AskClickListener implements View.OnClickListener {

    final QuAnsActivity activity;
    final UserInfo info;

    AskClickListener(QuAnsActivity a, UserInfo i) {
        activity = a;
        info = i;
    }

    @Override
    public void onClick(View v) {
        // A null active type counts as 0 and so leads to the toast; a non-numeric string makes
        // Integer.valueOf throw NumberFormatException.
        int activeType = Integer.valueOf(info.getActivetype() == null ? "0"
                : info.getActivetype());

        if (activeType >= 80) {
            Intent i = new Intent(activity, AskActivity.class);
            // Request code 1 identifies this launch when the result returns to the activity's
            // onActivityResult.
            activity.startActivityForResult(i, 1);
        } else {
            Toast.makeText(activity.getApplicationContext(), "请至个人中心实名认证后再提问",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
