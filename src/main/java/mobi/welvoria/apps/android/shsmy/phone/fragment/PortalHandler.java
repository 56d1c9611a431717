package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Handler;
import android.os.Message;

/**
 * Handler bound to MyPortalFragment that adds no behaviour. Every message goes straight to the
 * base Handler, which does nothing with it.
 */
class PortalHandler extends Handler {

    final MyPortalFragment fragment;

    PortalHandler(MyPortalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
