/*
 * Downloads a file named by a URL into the root of external storage in the background, then opens
 * it with a viewer chosen by file extension. onPreExecute shows a spinner, and doInBackground runs
 * downloadFile, which writes through saveToSdCard. onPostExecute passes the file name or null to
 * showDownloadResult, which dismisses the spinner, shows a toast and, on success, starts the
 * intent built by createOpenFileIntent. The progressDialog field is shared with
 * DownloadDismissListener, which resets it when the user cancels the spinner.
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

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

/**
 * Declared with the raw AsyncTask type, so values travel as Object and the overrides below cast
 * them back to String[] and String.
 */
class ApkDownloadTask extends AsyncTask {
    final Sb_mycollection collection;

    public ApkDownloadTask(Sb_mycollection collection) {
        this.collection = collection;
    }

    /**
     * Non-null only while a dialog is showing; dismissProgressDialog and DownloadDismissListener
     * both reset it to null.
     */
    ProgressDialog progressDialog;

    private void showProgressDialog() {
        // The null check keeps a second call from stacking another dialog on top of the first.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(collection.context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("正在下载，请等待...");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog
                    .setOnDismissListener(new DownloadDismissListener(this));
            progressDialog.show();
        }
    }

    private String getMimeType(File file) {
        String mimeType;
        String name = file.getName();
        String extension = name.substring(name.lastIndexOf(".") + 1, name.length())
                .toLowerCase();
        if (extension.equals("pdf")) {
            mimeType = "application/pdf";
        } else if (!extension.equals("m4a") && !extension.equals("mp3")
                && !extension.equals("mid") && !extension.equals("xmf")
                && !extension.equals("ogg") && !extension.equals("wav")) {
            if (!extension.equals("3gp") && !extension.equals("mp4")) {
                if (!extension.equals("jpg") && !extension.equals("gif")
                        && !extension.equals("png") && !extension.equals("jpeg")
                        && !extension.equals("bmp")) {
                    if (extension.equals("apk")) {
                        mimeType = "application/vnd.android.package-archive";
                    } else {
                        mimeType = "*/*";
                    }
                } else {
                    mimeType = "image/*";
                }
            } else {
                mimeType = "video/*";
            }
        } else {
            mimeType = "audio/*";
        }

        return mimeType;
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the intent start even when the context is not an activity.
     */
    public Intent createOpenFileIntent(File file) {
        Uri uri = Uri.fromFile(file);
        String mimeType = this.getMimeType(file);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, mimeType);
        return intent;
    }

    protected String downloadFile(String... params) {
        String url = params[0];

        String fileName = url.substring(url.lastIndexOf("/") + 1);
        int queryStart = fileName.lastIndexOf("?");
        if (queryStart > -1) {
            fileName = fileName.substring(0, queryStart);
        }

        try {
            fileName = URLDecoder.decode(fileName, "utf-8");
        } catch (UnsupportedEncodingException e) {
            // keep the undecoded name
        }

        File sdCardDir = Environment.getExternalStorageDirectory();
        // Refuses, before any network call, names that resolve outside the storage root, such as
        // "../x", or to the root itself, as with an empty name when the URL ends in "/".
        if (!isInsideDir(sdCardDir, new File(sdCardDir, fileName))) {
            return null;
        }
        if (!(new File(sdCardDir, fileName)).exists()) {
            try {
                HttpClient httpClient = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(url);
                HttpResponse response = httpClient.execute(httpGet);
                // Any status other than 200 counts as failure and nothing is written.
                if (200 == response.getStatusLine().getStatusCode()) {
                    InputStream content = response.getEntity().getContent();
                    saveToSdCard(fileName, content);
                    content.close();
                } else {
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
     * Runs on the UI thread; a null name gives the connection-error toast, otherwise a success
     * toast is shown and the saved file is opened.
     */
    protected void showDownloadResult(String fileName) {
        super.onPostExecute(fileName);
        dismissProgressDialog();
        if (fileName == null) {
            SingleToastUtil.makeToast(collection.context,
                    "连接错误！请稍后再试！", Toast.LENGTH_LONG)
                    .show();
        } else {
            SingleToastUtil.makeToast(collection.context,
                    "下载完成，安装应用。", Toast.LENGTH_LONG)
                    .show();
            File sdCardDir = Environment.getExternalStorageDirectory();
            Intent intent = createOpenFileIntent(new File(sdCardDir, fileName));
            collection.context.startActivity(intent);
        }
    }

    /**
     * Requires external storage in the "mounted" state and throws IllegalStateException otherwise.
     * It copies the stream in 2048-byte chunks and rethrows FileNotFoundException or IOException
     * wrapped in RuntimeException; on IOException it first deletes the partly written file. The
     * caller closes the input stream.
     */
    public void saveToSdCard(String fileName, InputStream input) {
        if (Environment.getExternalStorageState().equals("mounted")) {
            File sdCardDir = Environment.getExternalStorageDirectory();
            File file = new File(sdCardDir, fileName);
            if (!isInsideDir(sdCardDir, file)) {
                return;
            }

            FileOutputStream output = null;
            try {
                output = new FileOutputStream(file);
                byte[] buffer = new byte[2048];

                int read;
                while ((read = input.read(buffer)) != -1) {
                    output.write(buffer, 0, read);
                }

                output.flush();
                output.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                throw new RuntimeException(e);
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
                throw new RuntimeException(e);
            } finally {
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            throw new IllegalStateException("external storage not mounted");
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and links. The separator added to the base
     * keeps a sibling such as "/storage/emulated/0x" from matching "/storage/emulated/0". The
     * length check rejects the directory itself, and any IOException counts as outside.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return path.startsWith(prefix) && path.length() > prefix.length();
        } catch (IOException e) {
            return false;
        }
    }

    protected void updateProgress(Void... values) {
        super.onProgressUpdate(values);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast holds because DownloadStartListener executes the task with a String[] whose
        // first element is the URL.
        String[] urls = ((String[]) params);
        return downloadFile(urls);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Object result) {
        showDownloadResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        showProgressDialog();
    }

    @Override
    protected void onProgressUpdate(Object[] values) {
        updateProgress((Void[]) values);
    }
}
