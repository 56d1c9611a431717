/*
 * Opens a fixed help web page in whatever app handles ACTION_VIEW for that address.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class PayHelpClickListener implements DialogInterface.OnClickListener {

    final Activity activity;

    PayHelpClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            Uri uri = Uri.parse("http://m.alipay.com/help/queryMobilePlat.htm");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // startActivity throws ActivityNotFoundException when no app can open the page; the
            // catch below drops that and any other exception, so the tap just has no effect.
            activity.startActivity(intent);
        } catch (Exception e) {

        }
    }
}
