/*
 * Toggles the gallery activity's done button from the size of the list carried by a code 0
 * message: any images hide it, and an empty list shows it.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.util.List;

/**
 * 显示图库空的提示
 */
class PicGalleryEmptyHandler extends Handler {

    final SMXS_PicGalleryActivity activity;

    PicGalleryEmptyHandler(SMXS_PicGalleryActivity activity, Looper looper) {
        super(looper);
        this.activity = activity;
    }

    public void handleMessage(Message message) {

        super.handleMessage(message);
        if (message.what == 0) {
            // obj must be a non-null list. Only size() is read, so the element type is never
            // checked at runtime.
            List<String> images = (List<String>) message.obj;
            if (images.size() > 0) {
                activity.doneButton.setVisibility(View.GONE);
            } else {
                activity.doneButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
