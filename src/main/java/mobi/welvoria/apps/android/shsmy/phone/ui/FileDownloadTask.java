/*
 * Downloads one URL to the external storage root in the background, then opens the file.
 * onPreExecute shows a cancelable progress dialog. doInBackground derives a file name from the URL
 * and fetches the file only if no file of that name exists. onPostExecute hides the dialog, then
 * shows an error toast or launches a view intent typed by the file extension. A file name is the
 * result on success, null on any failure.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import android.widget.Toast;

class FileDownloadTask extends AsyncTask {
	final CarBillingDetailActivity activity;

	/**
	 * This is null whenever no dialog is showing; the dismiss listener resets it too, so a dialog
	 * the user dismissed is not dismissed again.
	 */
	ProgressDialog progressDialog;

	public FileDownloadTask(CarBillingDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * The dialog is built only when none exists; style 0 is the spinner style.
	 */
	private void showProgress() {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(activity);
			progressDialog.setProgressStyle(0);
			progressDialog
					.setMessage("\u6B63\u5728\u4E0B\u8F7D\uFF0C\u8BF7\u7B49\u5F85...");
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog
					.setOnDismissListener(new DownloadDialogDismissListener(
							this));
			progressDialog.show();
		}
	}

	private String getMimeType(File file) {
		String s = file.getName();
		String s1 = s.substring(1 + s.lastIndexOf("."), s.length())
				.toLowerCase();
		String s2 = "*/*";
		if (s1.equals("pdf"))
			s2 = "application/pdf";
		else if (s1.equals("m4a") || s1.equals("mp3") || s1.equals("mid")
				|| s1.equals("xmf") || s1.equals("ogg") || s1.equals("wav"))
			s2 = "audio/*";
		else if (s1.equals("3gp") || s1.equals("mp4"))
			s2 = "video/*";
		else if (s1.equals("jpg") || s1.equals("gif") || s1.equals("png")
				|| s1.equals("jpeg") || s1.equals("bmp"))
			s2 = "image/*";
		else if (s1.equals("apk"))
			s2 = "application/vnd.android.package-archive";
		return s2;
	}

	/**
	 * Both paths are canonicalised, which resolves ".." and links, so "../x" lands outside base
	 * and fails the prefix test. The added separator keeps a sibling such as /sdcard2 from
	 * matching /sdcard. If canonicalising throws, the name counts as outside.
	 */
	private boolean isInsideFolder(File base, String name) {
		try {
			String basePath = base.getCanonicalPath();
			if (!basePath.endsWith(File.separator))
				basePath = basePath + File.separator;
			String path = (new File(base, name)).getCanonicalPath();
			return path.startsWith(basePath);
		} catch (IOException ioexception) {
			return false;
		}
	}

	private void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public Intent createOpenIntent(File file) {
		Uri uri = Uri.fromFile(file);
		String s = getMimeType(file);
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.DEFAULT");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(uri, s);
		return intent;
	}

	protected String download(String args[]) {
		String s = args[0];
		// A URL ending in /files/a%20b.apk?v=2 gives "a%20b.apk" once the query is cut, and "a
		// b.apk" after decoding.
		String s1 = s.substring(1 + s.lastIndexOf("/"));
		int i = s1.lastIndexOf("?");
		if (i > -1)
			s1 = s1.substring(0, i);
		try {
			// Java guarantees UTF-8 support, so this empty catch does not run in practice.
			s1 = URLDecoder.decode(s1, "utf-8");
		} catch (UnsupportedEncodingException unsupportedencodingexception) {
		}
		File file = Environment.getExternalStorageDirectory();
		if (!isInsideFolder(file, s1))
			return null;
		// If a file of that name already exists it is reused without a request, and its name is
		// returned.
		if (!(new File(file, s1)).exists())
			try {
				HttpGet httpget = new HttpGet(s);
				HttpResponse httpresponse = (new DefaultHttpClient())
						.execute(httpget);
				if (200 == httpresponse.getStatusLine().getStatusCode()) {
					InputStream inputstream = httpresponse.getEntity()
							.getContent();
					saveStream(s1, inputstream);
					inputstream.close();
					// saveStream writes to a temporary file and renames it only at the end, and
					// writes nothing if storage is unmounted. Checking the final file therefore
					// catches any write that did not complete.
					if (!(new File(file, s1)).exists())
						s1 = null;
				} else {
					s1 = null;
				}
			} catch (Exception exception) {
				exception.printStackTrace();
				// Any network or I/O error yields null, which onDownloadFinished reports with an
				// error toast.
				s1 = null;
			}
		return s1;
	}

	protected void handleProgress(Void avoid[]) {
		super.onProgressUpdate(avoid);
	}

	protected void onCancelled() {
		super.onCancelled();
	}

	/**
	 * Runs on the UI thread, so it can dismiss the dialog and start the viewer directly; null
	 * means the download failed.
	 */
	protected void onDownloadFinished(String s) {
		super.onPostExecute(s);
		hideProgress();
		if (s == null) {
			SingleToastUtil.makeToast(
					activity,
					"\u8FDE\u63A5\u9519\u8BEF\uFF01\u8BF7\u7A0D\u540E\u518D\u8BD5\uFF01",
					Toast.LENGTH_LONG).show();
		} else {
			SingleToastUtil.makeToast(
					activity,
					"\u4E0B\u8F7D\u5B8C\u6210\uFF0C\u5B89\u88C5\u5E94\u7528\u3002",
					Toast.LENGTH_LONG).show();
			File file = Environment.getExternalStorageDirectory();
			Intent intent = createOpenIntent(new File(file, s));
			activity.startActivity(intent);
		}
	}

	protected void onPreExecute() {
		super.onPreExecute();
		showProgress();
	}

	protected void onProgressUpdate(Object aobj[]) {
		handleProgress((Void[]) aobj);
	}

	public void saveStream(String s, InputStream inputstream) {
		if (Environment.getExternalStorageState().equals("mounted")) {
			File file = Environment.getExternalStorageDirectory();
			if (!isInsideFolder(file, s))
				return;
			File file1 = new File(file, s);
			// Bytes go to a .tmp name first, so a partial download never passes the exists checks
			// in download.
			File file2 = new File(file, s + ".tmp");
			FileOutputStream fileoutputstream = null;
			try {
				fileoutputstream = new FileOutputStream(file2);
				byte abyte0[] = new byte[2048];
				do {
					int i = inputstream.read(abyte0);
					if (i == -1)
						break;
					fileoutputstream.write(abyte0, 0, i);
				} while (true);
				fileoutputstream.flush();
				fileoutputstream.close();
				// renameTo reports failure only through its return value, which is ignored here;
				// the later exists check in download catches it.
				file2.renameTo(file1);
			} catch (FileNotFoundException filenotfoundexception) {
				filenotfoundexception.printStackTrace();
				file2.delete();
			} catch (IOException ioexception) {
				ioexception.printStackTrace();
				file2.delete();
			} finally {
				// The stream is closed again here to cover the exception paths; on the success
				// path this second close has no effect.
				if (fileoutputstream != null) {
					try {
						fileoutputstream.close();
					} catch (IOException ioexception) {
					}
				}
			}
		}
	}

	/**
	 * AsyncTask is used raw here, so these overrides cast the Object arguments and forward them to
	 * download and onDownloadFinished.
	 */
	protected Object doInBackground(Object aobj[]) {
		return download((String[]) aobj);
	}

	protected void onPostExecute(Object obj) {
		onDownloadFinished((String) obj);
	}
}
