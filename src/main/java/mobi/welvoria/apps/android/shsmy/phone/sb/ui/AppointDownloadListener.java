/*
 * Starts a file download when the web view hands one over. It shows a long toast and stops when
 * external storage is not mounted, and otherwise runs an AppointDownloadTask on the URL.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.os.Environment;
import android.webkit.DownloadListener;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.ToastUtil;

class AppointDownloadListener implements DownloadListener {

    final Sb_appointment appointment;

    AppointDownloadListener(Sb_appointment appointment) {
        this.appointment = appointment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype, long contentLength) {

        // Only the URL is passed on. The user agent, content disposition, MIME type and length are
        // ignored, because the task derives the file name and type from the URL itself.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            ToastUtil.makeToast(appointment.context, "需要SD卡。",
                    Toast.LENGTH_LONG).show();
            return;
        }

        // 开始下载，新建任务
        new AppointDownloadTask(appointment).execute(new String[]{url});
    }

}
