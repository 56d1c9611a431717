package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.service.UserApiService;

/**
 * Uploads the photo away from the UI thread and posts the result map, which may be null, to the
 * activity handler as message 0.
 */
class PersonPhotoUploadThread extends Thread {

    final PersonPhotoClickListener listener;

    PersonPhotoUploadThread(PersonPhotoClickListener s) {
        listener = s;
    }

    @Override
    public void run() {
        Map<String, Object> result = UserApiService.getInstance().uploadPortrait(listener.activity.photoPath);

        Message msg = new Message();
        msg.what = 0;
        msg.obj = result;
        listener.activity.handler.sendMessage(msg);
    }
}
