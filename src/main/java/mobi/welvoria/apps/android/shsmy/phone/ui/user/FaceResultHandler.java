/*
 * On a what 1 message, opens FaceResultActivity with request code 400. The extras are the posted
 * string, after the activity converts full-width characters to half-width, plus the real name, ID
 * card, username and the mobile extra from the activity's own intent. Other message codes are
 * ignored.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.belvalin.eshimin.face.FaceResultActivity;

class FaceResultHandler extends Handler {
    final NewUserAuthMethodActivity activity;

    FaceResultHandler(NewUserAuthMethodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The cast runs before the switch, so a non-String obj throws even for codes that are
        // ignored.
        String jsonstr = (String) msg.obj;
        switch (msg.what) {
            case 1: {
                Intent intent = new Intent();
                intent.setClass(activity, FaceResultActivity.class);
                intent.putExtra("facePhoto", activity.convertFullWidthToHalf(jsonstr));
                intent.putExtra("realname", activity.realName);
                intent.putExtra("idcard", activity.idCard);
                intent.putExtra("username", activity.username);
                intent.putExtra("mobile", activity.getIntent().getStringExtra("mobile"));
                activity.startActivityForResult(intent, 400);
            }
        }
    }
}
