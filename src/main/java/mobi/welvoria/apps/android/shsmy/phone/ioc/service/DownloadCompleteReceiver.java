/*
 * Listens for DownloadManager completion broadcasts on behalf of UpdaterDownloadService, looks up
 * the finished download through the service's dm, and reports the result through the service's
 * mBroadcaster before stopping the service. On success the bundle carries the local file path
 * under DOWNLOAD_UPDATER_RESULT_FILE. On any other status the bundle is sent empty.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.service;

import android.app.DownloadManager;
import android.app.DownloadManager.Query;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import mobi.welvoria.apps.android.shsmy.phone.R;

/**
 * To handle the download task status
 *
 */
class DownloadCompleteReceiver extends BroadcastReceiver {
    /**
     * The owning service supplies the DownloadManager for the query and the broadcaster, and it is
     * stopped once a result is reported.
     */
    final UpdaterDownloadService service;
    DownloadCompleteReceiver(UpdaterDownloadService service) {
        super();
        this.service = service;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
        	// Falls back to 0 when the extra is missing, and the query below then filters on id 0.
        	long downloadId = intent.getLongExtra(
                DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            Query query = new Query();
            query.setFilterById(downloadId);
            Cursor c = service.dm.query(query);
            Bundle bundle = new Bundle();
            // If the cursor has no row, nothing is broadcast and the service is not stopped here.
            if (c.moveToFirst()) {
                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                	bundle.putString(
                		"DOWNLOAD_UPDATER_RESULT_FILE",
                		Uri.parse(c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath());
                	service.mBroadcaster.broadcastIntentWithMessage(R.id.updater_download_successed, bundle);
                    service.stopSelf();
                } else {
                	service.mBroadcaster.broadcastIntentWithMessage(R.id.updater_download_failed, bundle);
                    service.stopSelf();
                }
            }
            // Runs whether or not a row was found.
            c.close();
        }
    }
}
