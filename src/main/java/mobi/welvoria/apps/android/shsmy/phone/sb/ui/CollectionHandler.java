/*
 * Handler for Sb_mycollection that, on message code 1, clears the web view's history and loads
 * blankPageUrl; other codes are ignored.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.os.Handler;
import android.os.Message;

class CollectionHandler extends Handler {
    final Sb_mycollection collection;

    CollectionHandler(Sb_mycollection collection) {
        this.collection = collection;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            collection.webView.clearHistory();
            collection.webView.loadUrl(Sb_mycollection.blankPageUrl);
            break;
        }
    }
}
