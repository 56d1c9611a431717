/*
 * Calls the activity's queryImages off the main thread and posts the resulting list to the handler
 * with what set to 0, the code PicGalleryEmptyHandler reacts to.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.ui;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import mobi.welvoria.apps.android.shsmy.phone.smxs.model.QueryState;

/**
 * 查询图片资源文件
 */
class PicGalleryLoadThread extends Thread {

    final SMXS_PicGalleryActivity activity;
    final Handler handler;

    PicGalleryLoadThread(SMXS_PicGalleryActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void run() {

        List<QueryState> images = activity.queryImages();

        Message message = new Message();
        message.what = 0;
        message.obj = images;
        handler.sendMessage(message);
    }
}
