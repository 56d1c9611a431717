/*
 * Handler for Sb_mycollection_affair_det that, on message code 1, clears the web view's history
 * and loads errorPageUrl; any other code does nothing. The webView field must be set before code 1
 * is posted.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.os.Handler;
import android.os.Message;

class AffairDetHandler extends Handler {
    final Sb_mycollection_affair_det affairDetail;

    AffairDetHandler(Sb_mycollection_affair_det affairDetail) {
        this.affairDetail = affairDetail;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            affairDetail.webView.clearHistory();
            affairDetail.webView.loadUrl(Sb_mycollection_affair_det.errorPageUrl);
            break;
        }
    }

}
