/*
 * A dialog button that asks the system to uninstall the package named in the URI through
 * ACTION_DELETE. The system then shows its own confirmation.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class UninstallClickListener implements DialogInterface.OnClickListener {
    final WelcomeActivity activity;

    UninstallClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ACTION_DELETE expects a "package:" URI. PackageRemovedReceiver compares against this
        // same string once removal happens.
        Uri packageUri = Uri.parse("package:mobi.welvoria.apps.android.shsm.phone");
        Intent intent = new Intent(Intent.ACTION_DELETE, packageUri);
        activity.startActivity(intent);
    }
}
