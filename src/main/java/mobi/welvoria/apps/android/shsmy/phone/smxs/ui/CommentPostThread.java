/*
 * Runs TaskApi.sendComment on a background thread with the given text and the activity's eventId,
 * then hands the returned string to the handler as a message with what set to 100, so any UI work
 * happens on the handler's looper.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.ui;

import android.os.Handler;
import android.os.Message;

import mobi.welvoria.apps.android.shsmy.phone.smxs.api.TaskApi;

/**
 * 发表评论
 */
class CommentPostThread extends Thread {

    final SMXS_ReportDetailActivity activity;
    final String keyword;
    final Handler handler;

    CommentPostThread(SMXS_ReportDetailActivity activity, String keyword, Handler handler) {
        this.activity = activity;
        this.keyword = keyword;
        this.handler = handler;
    }

    @Override
    public void run() {

        String result = TaskApi.getInstance().sendComment(keyword, activity.eventId);
        Message message = new Message();
        message.what = 100;
        message.obj = result;
        handler.sendMessage(message);
    }
}
