/*
 * Downloads a file from a URL into the external storage root and then opens it with a matching
 * app. onPreExecute shows a cancelable spinner. doInBackground calls downloadFile, which derives
 * the file name from the URL, reuses an existing file of that name or fetches it over HTTP and
 * writes it with saveStream, and returns the name or null. onPostExecute passes that to
 * showResult, which closes the dialog and either shows an error toast or starts a view intent
 * typed by getMimeType. Both downloadFile and saveStream refuse a name whose canonical path leaves
 * the storage root.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import mobi.welvoria.apps.android.shsmy.phone.utils.ToastUtil;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class AppointDownloadTask extends AsyncTask {

    final Sb_appointment appointment;

    /**
     * Created once by showProgressDialog and set back to null by dismissProgressDialog, so null
     * means no dialog is showing.
     */
    ProgressDialog progressDialog;

    public AppointDownloadTask(Sb_appointment appointment) {
        this.appointment = appointment;
    }

    private void showProgressDialog() {
        // The null check keeps a second call from stacking another dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(appointment.context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("正在下载，请等待...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            // The dialog can be cancelled with the back key. AppointDownloadDismissListener
            // receives this task, so it decides what happens when the dialog closes.
            progressDialog.setOnDismissListener(new AppointDownloadDismissListener(
                    this));
            progressDialog.show();
        }
    }

    private String getMimeType(File file) {
        String type = null;
        String name = file.getName();
        String extension = name
                .substring(name.lastIndexOf(".") + 1, name.length())
                .toLowerCase();
        if (extension.equals("pdf")) {
            type = "application/pdf";
        } else if (extension.equals("m4a") || extension.equals("mp3")
                || extension.equals("mid") || extension.equals("xmf")
                || extension.equals("ogg") || extension.equals("wav")) {
            type = "audio/*";
        } else if (extension.equals("3gp") || extension.equals("mp4")) {
            type = "video/*";
        } else if (extension.equals("jpg") || extension.equals("gif")
                || extension.equals("png") || extension.equals("jpeg")
                || extension.equals("bmp")) {
            type = "image/*";
        } else if (extension.equals("apk")) {
            type = "application/vnd.android.package-archive";
        } else {
            type = "*/*"; // 无法直接打开，弹出选择对话框
        }
        return type;
    }

    private boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            // Canonical paths resolve "..", so a name such as "../x" fails the check. The appended
            // separator stops a mere prefix match, e.g. root /sdcard does not contain /sdcard2/a.
            // An I/O error while resolving also counts as outside.
            return path.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Builds a view intent from a file URI and the type chosen by getMimeType.
     * FLAG_ACTIVITY_NEW_TASK lets it be started from any Context, not only an Activity.
     */
    public Intent createOpenIntent(File file) {

        // 由文件得到 uri
        Uri uri = Uri.fromFile(file);

        String type = getMimeType(file);

        // 设置intent的file与MimeType
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, type);
        return intent;

    }

    /**
     * Runs on the background thread. It returns the decoded file name when the file exists
     * afterwards, or null for a rejected name, a non-200 status or any exception.
     */
    protected String downloadFile(String... params) { // 执行线程
        String fileUrl = params[0]; // 获取文件下载链接
        // 文件存储本地时使用文件名
        String fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
        int endIndex = fileName.lastIndexOf("?"); // 去除请求参数
        if (endIndex > -1) {
            fileName = fileName.substring(0, endIndex);
        }
        try {
            // If an UnsupportedEncodingException is thrown, the still-encoded name is kept.
            fileName = URLDecoder.decode(fileName, "utf-8");
        } catch (UnsupportedEncodingException e1) {
        }

        // SDCard根目录
        File dir = null;
        dir = Environment.getExternalStorageDirectory();

        File file = new File(dir, fileName);
        // A name that resolves outside the storage root returns null before any network access.
        if (!isInsideDir(dir, file)) {
            return null;
        }
        // An existing file with the same name is returned as-is without downloading.
        if (!file.exists()) { // 文件不存在，远程获取
            try {
                // 创建代表所请求资源的 GET 方法的实例
                HttpClient client = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(fileUrl);
                HttpResponse response = client.execute(httpGet);
                // 检查响应状态是否正常：连接代码 200=成功
                int statusCode = response.getStatusLine().getStatusCode();
                if (HttpStatus.SC_OK == statusCode) {
                    // 获取响应实体内容（文件时为文件流）
                    HttpEntity entity = response.getEntity();
                    InputStream ins = entity.getContent();
                    // saveStream returns no status, so success is judged by whether the file
                    // exists afterwards. saveStream deletes the file on a write error and writes
                    // nothing when storage is unmounted.
                    saveStream(fileName, ins); // 保存文件
                    ins.close();
                    if (!file.exists()) {
                        fileName = null;
                    }
                } else {
                    // A non-200 status returns null, which showResult turns into the connection
                    // error toast.
                    fileName = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                fileName = null;
            }
        }
        return fileName;
    }

    /**
     * Called from onPostExecute on the UI thread, where null means failure. The file is rebuilt
     * from the storage root and the name, which gives the same path downloadFile used.
     */
    protected void showResult(String fileName) { // 显示下载结果
        super.onPostExecute(fileName);

        dismissProgressDialog();

        if (fileName == null) {
            ToastUtil.makeToast(appointment.context, "连接错误！请稍后再试！",
                    Toast.LENGTH_LONG).show();
        } else {
            ToastUtil.makeToast(appointment.context, "下载完成，安装应用。",
                    Toast.LENGTH_LONG).show();

            // 由SDCard上的文件名创建文件
            File dir = null;
            // 由于已经判断过sdcard is exist,此处可以不再判断
            dir = Environment.getExternalStorageDirectory();
            File file = new File(dir, fileName);

            // 查询能打开这种file的应用
            Intent intent = createOpenIntent(file);
            appointment.context.startActivity(intent);
        }
    }

    /**
     * Copies the stream in 2048-byte chunks into the named file under the storage root,
     * overwriting any file of that name. It does nothing when storage is not mounted or the name
     * leaves the root. The caller closes ins.
     */
    public void saveStream(String fileName, InputStream ins) { // 下载并保存文件
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File dir = null;
            dir = Environment.getExternalStorageDirectory();
            File file = new File(dir, fileName);
            if (!isInsideDir(dir, file)) {
                return;
            }
            FileOutputStream fous = null;
            try {
                fous = new FileOutputStream(file);
                byte[] buffer = new byte[2048];
                int len = 0;
                while ((len = ins.read(buffer)) != -1) {
                    fous.write(buffer, 0, len);
                }

                // The finally block closes the stream again on every path, which covers exceptions
                // that skip this close.
                fous.flush();
                fous.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // The partly written file is deleted so that downloadFile's existence check
                // reports the failure.
                file.delete();
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
            } finally {
                if (fous != null) {
                    try {
                        fous.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

    }

    protected void updateProgress(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The raw AsyncTask passes params as Object[]. The cast holds only because execute is
        // given a String[], as AppointDownloadListener does.
        return downloadFile((String[]) params);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Object result) {
        // result is the String or null returned by downloadFile.
        showResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is shown on the UI thread before doInBackground starts.
        showProgressDialog();
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        updateProgress((Void[]) values);
    }

}
