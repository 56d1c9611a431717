/*
 * On what 1, opens the face result screen with request code 400. It passes the face-auth text
 * after toHalfWidth, plus the activity's real name, id card, user name and the mobile from its
 * starting intent. Other codes are ignored.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.belvalin.eshimin.face.FaceResultActivity;

class FaceAuthHandler extends Handler {
	final UserAuthMethodActivity activity;
	FaceAuthHandler(UserAuthMethodActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		// The cast runs before the switch, so every message's obj must be a String or null.
		String data= (String) msg.obj;
		switch(msg.what){
			case 1: 
				Intent intent = new Intent();
				intent.setClass(activity, FaceResultActivity.class);
				intent.putExtra("facePhoto", activity.toHalfWidth(data));
				intent.putExtra("realname", activity.realName);
				intent.putExtra("idcard", activity.idCard);
				intent.putExtra("username", activity.userName);
				intent.putExtra("mobile", activity.getIntent().getStringExtra("mobile"));
				activity.startActivityForResult(intent, 400);
				break;
			default:
				break;
			}
	}
}
