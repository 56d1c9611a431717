package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.view.View;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.UserBindChangeMobileActivity;
import mobi.welvoria.apps.android.shsmy.phone.ui.user.UserBindMobileActivity;

class PersonSecureClickListener implements View.OnClickListener {

    final PersonSecureActivity activity;

    PersonSecureClickListener(PersonSecureActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.changepassword_layout:
                Intent passIntent = new Intent(activity, PersonPassActivity.class);
                activity.startActivity(passIntent);
                break;
            case R.id.locus_password_layout:
                Intent uplocus = new Intent(activity,
                        PersonLocusSetActivity.class);
                activity.startActivityForResult(uplocus, 0x3e8);
                break;
            case R.id.mobile_bind_layout:
                // When no user is in the session, the mobile row does nothing.
                UserInfo checkUser = UserSessionManager.getInstance().loadUserInfo();

                if (checkUser != null) {
                    // The change flow needs the label to read exactly the bound text, ignoring
                    // case, and it passes the username and current mobile. Any other label text
                    // leads to the bind flow, which passes only the username.
                    if (activity.mobileStatus.getText().toString()
                            .equalsIgnoreCase("已绑定")) {
                        Intent changeMobileIntent = new Intent(activity, UserBindChangeMobileActivity.class);
                        changeMobileIntent.putExtra("username",
                                checkUser.getUsername());
                        changeMobileIntent.putExtra("mobile",
                                checkUser.getMobile());
                        activity.startActivityForResult(changeMobileIntent, 2000);
                    } else {
                        Intent bindIntent = new Intent(
                                activity,
                                UserBindMobileActivity.class);
                        bindIntent.putExtra("username", checkUser.getUsername());
                        activity.startActivityForResult(bindIntent, 2000);
                    }
                }
                break;
            default:
                break;
        }
    }
}
