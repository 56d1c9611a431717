/*
 * Background thread that runs a face-auth request with the given token and stores the returned
 * text in the activity's statusText. It then posts that text as a what 1 message to the activity's
 * handler, which opens the result screen.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Message;
import android.util.Log;

class UserAuthMethodFaceAuthThread extends Thread {
	final UserAuthMethodActivity activity;
	final String token;
	UserAuthMethodFaceAuthThread(UserAuthMethodActivity activity, String token){
		this.activity = activity;
		this.token = token;
	}
	@Override
	public void run() {
		String paramBody=String.format("%s=%s","providerName","JunYu");
		com.alderel.um.dao.FaceAuthClient client = new com.alderel.um.dao.FaceAuthClient(activity);
		client.setIsPhoto(token);
		// statusText is written on this worker thread, before the message is sent.
		activity.statusText = client.faceAuth(paramBody);
		
		
		Log.v("test", activity.statusText);
		Message msg = new Message();
		msg.what = 1;
		msg.obj = activity.statusText;
		activity.handler.sendMessage(msg);		
	}
}
