/*
 * Worker thread that runs face authentication through FaceAuthClient with the given token. It
 * stores the returned string in activity.authToken and posts the same string to activity.handler
 * as a what 1 message.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.os.Message;

class FaceAuthThread extends Thread {
    final NewUserAuthMethodActivity activity;
    final String token;

    FaceAuthThread(NewUserAuthMethodActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    @Override
    public void run() {
        String customerInfo = String.format("", "providerName", "");
        com.alderel.um.dao.FaceAuthClient client = new com.alderel.um.dao.FaceAuthClient(activity);
        client.setIsPhoto(token);
        // authToken is written here on the worker thread and read on the handler's thread.
        activity.authToken = client.faceAuth(customerInfo);

        Message msg = new Message();
        msg.what = 1;
        msg.obj = activity.authToken;
        activity.handler.sendMessage(msg);
    }
}
