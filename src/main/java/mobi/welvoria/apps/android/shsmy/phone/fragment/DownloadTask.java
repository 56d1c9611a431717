/*
 * Downloads a URL to the root of external storage and then opens the file with a viewer chosen by
 * its extension. onPreExecute shows a spinner dialog. doInBackground derives the file name from
 * the URL, fetches the file with an HTTP GET unless one of that name already exists, and returns
 * the name or null. onPostExecute dismisses the dialog and either toasts an error or starts an
 * ACTION_VIEW intent. The dialog field is shared with DownloadDismissListener, which nulls it on
 * any dismissal.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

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

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 此AsyncTask下载URL指向的文件。
 * 下载完成后，直接打开此文件。
 */
class DownloadTask extends AsyncTask<String, Void, String> {
	
	final GovernmentFragment fragment;
	
	/**
	 * 下载对话框。
	 */
	ProgressDialog progressDialog;
	
	
	public DownloadTask(GovernmentFragment fragment) {
		this.fragment = fragment;
	}
	
	/**
	 * 显示下载对话框。
	 */
	private void showProgressDialog() {
		// The guard keeps a second dialog from stacking on one already shown; the dismiss listener
		// nulls the field so a later call can create one again.
		if (progressDialog == null) {

			progressDialog = new ProgressDialog(fragment.activity);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("正在下载，请等待...");
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnDismissListener(new DownloadDismissListener(this));
			progressDialog.show();
		}
	}

	/** 根据文件后缀名获得对应的MIME类型。 */
	private String getMimeType(File file) {

		String fileName = file.getName();

		/* 获取文件的后缀名 */
		String end = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length()).toLowerCase();
		if (end.equals("pdf")) {
			return "application/pdf";
		}
		if (end.equals("m4a") || end.equals("mp3") || end.equals("mid") || end.equals("xmf") || end.equals("ogg")
				|| end.equals("wav")) {
			return "audio/*";
		}
		if (end.equals("3gp") || end.equals("mp4")) {
			return "video/*";
		}
		if (end.equals("jpg") || end.equals("gif") || end.equals("png") || end.equals("jpeg") || end.equals("bmp")) {
			return "image/*";
		}
		if (end.equals("apk")) {
			return "application/vnd.android.package-archive";
		}
		return "*/*";
	}
	
	/**
	 * 隐藏下载对话框。
	 */
	private void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Nulling here keeps the field consistent even before the dismiss listener runs.
			progressDialog = null;
		}
	}
	
	/** 构造打开文件的Intent。 */
	public Intent buildOpenFileIntent(File file) {

		Uri uri = Uri.fromFile(file);

		String mimeType = getMimeType(file);

		// FLAG_ACTIVITY_NEW_TASK lets the intent be started even from a non-activity context.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// 设置intent的Action属性
		// action设为android.intent.action.VIEW

		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// 添加一个分类,这里分类为CATEGORY_DEFAULT

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// 在新的activity栈中打开

		intent.setDataAndType(uri, mimeType);
		// 设置与数据相关的MIME类型属性
		return intent;
	}

	@Override
	protected String doInBackground(String... urls) {
		
		// 获取文件名，去掉查询参数。
		String fileName = urls[0].substring(urls[0].lastIndexOf("/") + 1);
		// The name is the text after the last slash with any query cut off, so ".../a%20b.pdf?x=1"
		// becomes "a%20b.pdf" and, after decoding, "a b.pdf".
		int questionMarkIndex = fileName.lastIndexOf("?");
		if (questionMarkIndex > -1) {
			fileName = fileName.substring(0, questionMarkIndex);
		}
		// 文件名使用URLDecoder转码
		try {
			// If decoding fails, the encoded name is kept. URLDecoder also turns '+' into a space.
			fileName = URLDecoder.decode(fileName, "utf-8");
		} catch (UnsupportedEncodingException e1) {
		}
		
		File sdCardFile = Environment.getExternalStorageDirectory();
		File externalDocFile = new File(sdCardFile, fileName);
		// 文件必须位于SD卡根目录之内。
		if (!isInsideDirectory(sdCardFile, externalDocFile)) {
			// Decoding can add slashes, as in "..%2Fx" becoming "../x", which points outside the
			// storage root. Such names end the task with null, which is reported as a connection
			// error.
			return null;
		}
		// 文档文件不存在，则从服务器下载。
		if (!externalDocFile.exists()) {

			// An existing file of the same name is reused without any request, so a file left from
			// an earlier download is opened unchecked.
			try {
				
				/* 获取请求对象 */
				HttpGet request = new HttpGet(urls[0]);
				/* 通过DefaultHttpClient对象来请求某个服务器的URL地址 */
				HttpResponse response = new DefaultHttpClient().execute(request);
				
				// Only status 200 counts; any other status returns null without writing anything.
				if (HttpStatus.SC_OK == response.getStatusLine().getStatusCode()) {
					/* 通过回应对象获取输入流 */
					InputStream is = response.getEntity().getContent();
					this.writeStreamToFile(fileName, is);
					is.close();
					// writeStreamToFile reports no failure, so whether the file exists afterwards
					// is the success test.
					if (!externalDocFile.exists()) {
						fileName = null;
					}
				}
				else {
					fileName = null;
				}
				
			} catch (Exception e) {
				/* 连接服务器失败 */
				e.printStackTrace();
				// Any exception, including a network failure, yields null.
				fileName = null;
			}
		}
		
		// Returns the decoded name relative to the storage root, not a full path; onPostExecute
		// rebuilds the File from it.
		return fileName;
	}

	@Override
	protected void onPostExecute(String result) {
		
		super.onPostExecute(result);
		// 关闭下载对话框。
		dismissProgressDialog();
		// Null covers a refused path, a non-200 status, a write failure or an exception, and all
		// of them show the same message.
		if (result == null) {
			SingleToastUtil.makeToast(fragment.activity, "连接错误！请稍后再试！", Toast.LENGTH_LONG).show();
		}
		else {
			SingleToastUtil.makeToast(fragment.activity, "下载完成，安装应用。", Toast.LENGTH_LONG).show();
			File sdCardFile = Environment.getExternalStorageDirectory();
			File externalDocFile = new File(sdCardFile, result);
			Intent installIntent = buildOpenFileIntent(externalDocFile);
			fragment.activity.startActivity(installIntent);
		}
	}
	
	/** 写入SD卡的文件 */
	public void writeStreamToFile(String fileName, InputStream stream) {

		/* 得到SD卡根目录 */
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// The path rule is checked again here because this public method can be called with
			// any name.
			File sdCardDir = Environment.getExternalStorageDirectory();
			File externalDocFile = new File(sdCardDir, fileName);
			if (!isInsideDirectory(sdCardDir, externalDocFile)) {
				return;
			}

			FileOutputStream output = null;
			try {

				/*
				 * 通过FileOutputStream写入SD卡上的文件
				 */
				output = new FileOutputStream(externalDocFile);

				/* Buffer */
				byte[] buffer = new byte[2048];
				// Copies in 2048-byte chunks until read returns -1 at the end of the stream.
				int temp = -1;
				while ((temp = stream.read(buffer)) != -1) {
					output.write(buffer, 0, temp);
				}
				output.flush();
				output.close();

			} catch (FileNotFoundException e) {
				// Only logged; the caller then finds the file missing and returns null.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				if (output != null) {
					try {
						output.close();
					} catch (IOException e2) {
					}
				}
				// On a read or write error the partial file is deleted, so the caller's existence
				// check reports failure.
				externalDocFile.delete();
			}
		}
	}
    
	/** 判断文件是否位于指定目录之内。 */
	private static boolean isInsideDirectory(File dir, File file) {
		try {
			// Canonical paths resolve ".." and symbolic links. The trailing separator stops a
			// sibling such as "/sdcard2/x" from matching the base "/sdcard/".
			String base = dir.getCanonicalPath();
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			// If either path cannot be resolved, the file is treated as outside the directory.
			return false;
		}
	}
    
    @Override
    protected void onProgressUpdate(Void... values) {
    	super.onProgressUpdate(values);
    }

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is shown on the UI thread before the background work starts.
		showProgressDialog();
	}
}
