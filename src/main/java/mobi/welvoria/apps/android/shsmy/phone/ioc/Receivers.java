/*
 * Receives local broadcasts from the app's background services and acts on the report detail
 * activity, choosing a branch by an int action code stored in the intent. When a report fetch
 * succeeds, it fills the text views, adds a placeholder button for each attachment, saves each
 * attachment row with its event id, and sends one download request per attachment over the bound
 * Messenger. When a download succeeds, it stores the file path on the saved row and sets that
 * attachment's thumbnail. Fetch failures close the loading panel and show a toast, and the comment
 * action codes reload the comments. The activity registers this receiver in onCreate and onResume
 * and unregisters it in onPause.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc;

import mobi.welvoria.apps.android.shsmy.phone.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import java.sql.SQLException;

import mobi.welvoria.apps.android.shsmy.phone.ioc.model.Task;
import mobi.welvoria.apps.android.shsmy.phone.ioc.model.TaskAttachment;
import mobi.welvoria.apps.android.shsmy.phone.ioc.service.ReportDownloadService;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.Utils;

public class Receivers extends BroadcastReceiver {
    final ReportDetailActivity activity;

    Receivers(ReportDetailActivity reportDetailActivity) {
        this.activity = reportDetailActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Android resource ids are nonzero, so a missing extra gives 0 and matches no branch, and
        // the broadcast is ignored.
        int what = intent.getIntExtra("mobi.welvoria.apps.android.shsmy.phone.ioc.client.ACTION", 0);
        if (what == R.id.get_report_failed) {
            this.activity.closeLoadingDialog();
            Toast.makeText(this.activity, R.string.report_ioc_comments_failed, Toast.LENGTH_SHORT).show();
        } else if (what == R.id.get_report_successed) {
            this.activity.closeLoadingDialog();

            Bundle result = intent.getBundleExtra("mobi.welvoria.apps.android.shsmy.phone.ioc.client.BUNDLE_DATA");
            // The sender must put a bundle under BUNDLE_DATA that holds a Serializable Task under
            // FETCH_DATA_RESULT.
            Task task = (Task) result.getSerializable("FETCH_DATA_RESULT");
            this.activity.initTextViews(task);
            // The placeholders must exist before any download finishes, because initGridView later
            // finds each button by its attachment id.
            this.activity.initLoadingViews(task.getAttachments());
            for (TaskAttachment attach: task.getAttachments()) {
                // Stamping the task id links each stored attachment row to this report.
                attach.setEventId(task.getId());
                try {
                    this.activity.taskAttachDao.createOrUpdate(attach);
                } catch (SQLException e) {
                    // A failed save is only logged, and the loop still requests the download, so
                    // the later queryForId can find no row.
                    Log.e(ReportDetailActivity.TAG, "SQL lite error" + e.getMessage());
                }
                Intent tmpIntent = new Intent(this.activity, ReportDownloadService.class);
                tmpIntent.putExtra("DOWNLOAD_DATA", attach);

                // Progress turns on for each attachment and turns off at the first download
                // success.
                this.activity.setSupportProgressBarIndeterminateVisibility(true);
                // The download intent travels as msg.obj through mService, the Messenger set in
                // onServiceConnected.
                Message msg = Message.obtain(null, R.id.MSG_DOWNLOAD_REPORT_EVENT_ATTACH);
                msg.obj = tmpIntent;
                try {
                    this.activity.mService.send(msg);
                } catch (RemoteException e) {
                    Log.e(ReportDetailActivity.TAG, "send download event failed" + e.getMessage());
                }
            }
        }else if (what == R.id.download_successed) {
            Log.d(ReportDetailActivity.TAG, "download event success");
            this.activity.setSupportProgressBarIndeterminateVisibility(false);
            Bundle bundle = intent.getBundleExtra("mobi.welvoria.apps.android.shsmy.phone.ioc.client.BUNDLE_DATA");
            // Defaults to -1 if the service omitted the id.
            Long fileId = bundle.getLong("DOWNLOAD_RESULT_ID", -1);
            String fileName = bundle.getString("DOWNLOAD_RESULT_FILE");

            try{
                // Finds the row saved by the fetch branch above, by attachment id, and records the
                // downloaded path on it.
                TaskAttachment attach = this.activity.taskAttachDao.queryForId(fileId);
                attach.setFilePath(fileName);
                this.activity.taskAttachDao.update(attach);
                // Only files classified as "image" become photoPath; other types still get a
                // thumbnail button.
                if("image".equals(Utils.getMediaFileType(fileName))){
                    this.activity.photoPath = fileName;
                }

                this.activity.itemsLayout.removeView(this.activity.mImageView);
                // initGridView looks up the placeholder by the attachment id and sets its
                // thumbnail and click handler.
                this.activity.initGridView(attach);
            }catch (SQLException e){
                Log.e(ReportDetailActivity.TAG, "SQL list error:" + e.getMessage());
            }
        }else if (what == R.id.ACTION_FETCH_EVENT_FAILURE) {
            this.activity.closeLoadingDialog();
            Toast.makeText(this.activity, R.string.fetch_event_failed, Toast.LENGTH_SHORT).show();
        } else if (what == R.id.action_comment_status_complete ||
                what == R.id.taskcomment_find_success) {
            // Both codes reload comments for the current mPageNum, with no page reset here.
            this.activity.getComments(this.activity.reportId);
        }
    }
}
