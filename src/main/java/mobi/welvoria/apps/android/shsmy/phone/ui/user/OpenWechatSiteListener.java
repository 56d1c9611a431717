/*
 * Dialog button listener that opens the WeChat mobile web page with ACTION_VIEW. It starts the
 * page from the activity held by the WechatLoginClickListener it was made with.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenWechatSiteListener implements DialogInterface.OnClickListener {

    final WechatLoginClickListener listener;

    OpenWechatSiteListener(WechatLoginClickListener listener) {

        super();
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {

        // The button index i is ignored, so any dialog button wired to this listener opens the
        // page.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://weixin.qq.com/m"));
        listener.mActivity.startActivity(intent);
    }
}
