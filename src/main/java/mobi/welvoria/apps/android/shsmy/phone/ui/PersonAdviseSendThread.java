/*
 * Sends one piece of feedback text on its own thread and hands the server's response string to the
 * activity's handler, which then runs it on the handler's thread.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Message;

import mobi.welvoria.apps.android.shsmy.phone.service.UserApiService;

class PersonAdviseSendThread extends Thread {

    final PersonAdviseSubmitListener submitter;
    final String advise;

    PersonAdviseSendThread(PersonAdviseSubmitListener submitter, String advise) {
        this.submitter = submitter;
        this.advise = advise;
    }

    @Override
    public void run() {
        String response = UserApiService.getInstance().submitFeedback(advise, submitter.activity);
        Message msg = new Message();
        msg.obj = response;
        // what is set to 1 so that the activity's handler can tell this reply apart; the handler
        // must check for the same value.
        msg.what = 1;
        submitter.activity.handler.sendMessage(msg);
    }
}
