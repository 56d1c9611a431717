/*
 * Downloads a file named by a URL into the external storage directory on a background thread, then
 * opens it with a view intent whose MIME type comes from the file's extension. onPreExecute shows
 * a spinner dialog. doInBackground calls downloadFile, which derives a file name, skips the
 * network if that file already exists, and otherwise streams the response body through saveStream
 * into a temporary file that is renamed into place. onPostExecute calls handleResult, which
 * dismisses the dialog and then shows an error toast or starts the viewer. The dialog reference is
 * shared with DownloadDismissListener, which clears it when the dialog goes away.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.Activity;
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
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class ApkDownloadTask extends AsyncTask<String, Void, String> {

	final Activity activity ;
	
	/**
	 * Null whenever no dialog is held; showProgressDialog sets it, and dismissProgressDialog or
	 * DownloadDismissListener clear it.
	 */
	ProgressDialog progressDialog ;

	public ApkDownloadTask(Activity activity) {
		this.activity = activity ;
	}
	
	/**
	 * 显示
	 */
	private void showProgressDialog() {
		// The null check stops a second call from stacking another dialog on top of the first.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(activity) ;

			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setMessage("正在下载，请等待...");
			progressDialog.setIndeterminate(false);
			// Back can dismiss the dialog, but that only clears the reference through the
			// listener, and the download keeps running.
			progressDialog.setCancelable(true);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.setOnDismissListener(new DownloadDismissListener(this)) ;
    		progressDialog.show() ;
		}
	}
	
	/**
	 * 依据扩展名得到mime类型
	 * @param file
	 * @return
	 */
	private String getMimeType(File file) {
		String extension = file.getName();
		String type ;
		extension = extension.substring( extension.lastIndexOf(".") + 1, extension.length()).toLowerCase();
		if(extension.equals("pdf")) {
			type="application/pdf";
		} else if((extension.equals("m4a")) || (extension.equals("mp3")) || (extension.equals("mid")) ||
		           (extension.equals("xmf")) || (extension.equals("ogg")) || (extension.equals("wav")) ) {
			type = "audio/*"; 
		} else if((extension.equals("3gp")) || (extension.equals("mp4"))) {
		    type = "video/*"; 
		} else if((extension.equals("jpg")) || (extension.equals("gif")) || (extension.equals("png")) ||
		            (extension.equals("jpeg")) || (extension.equals("bmp")) ) {
		    type = "image/*"; 
		} else if(extension.equals("apk")) { 
		    type = "application/vnd.android.package-archive";
		} else {
			type="*/*";
		}
		return type;
	}
	
	/**
	 * 判断文件是否位于指定目录内
	 * @param base
	 * @param file
	 * @return
	 */
	private static boolean isInside(File base, File file) {
		try {
			// Canonical paths resolve ".." and symbolic links, so a name such as "../x.apk" ends
			// up outside base and the method returns false.
			String basePath = base.getCanonicalPath();
			String filePath = file.getCanonicalPath();
			// Appending the separator stops a sibling such as "/sdcard2/a" from matching a base of
			// "/sdcard".
			String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
			return filePath.equals(basePath) || filePath.startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}
	
	private void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss() ;
			progressDialog = null ;
		}
	}
	
	/**
	 * 创建打开文件Intent
	 * @param f
	 * @return
	 */
	public Intent createOpenFileIntent(File f) {
	    //依据扩展名得到mime类型
	    String type = getMimeType(f); 
	    Uri uri = Uri.fromFile(f);
	    Intent intent  = new Intent(Intent.ACTION_VIEW) ;
	    intent.addCategory(Intent.CATEGORY_DEFAULT) ;
	    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) ;
	    intent.setDataAndType(uri, type); 
	    return intent;
	}
	
	/**
	 * 下载文件
	 * @param params
	 * @return 下载文件名
	 */
	protected String downloadFile(String... params) {
		String downloadUrl = params[0];
		// For a URL ending in "/dir/My%20App.apk?v=2", the text after the last slash is
		// "My%20App.apk?v=2". The query is then cut to leave "My%20App.apk", and decoding yields
		// "My App.apk".
		String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        int location = fileName.lastIndexOf("?");
        if (location > -1) {
            fileName = fileName.substring(0, location);
        }

        try {
			// If UTF-8 decoding throws, the undecoded name is kept.
			fileName = URLDecoder.decode(fileName, "utf-8");
		} catch (UnsupportedEncodingException e1) {
		}
		
        File path = Environment.getExternalStorageDirectory(); 
        File file = new File(path, fileName); 

        // A decoded name that escapes the storage directory returns null, which handleResult
        // reports as a connection error.
        if (!isInside(path, file)) {
        	return null ;
        }

        // An existing file with the same name counts as done and is opened again without
        // downloading or checking its content.
        if(file.exists()) {
        	return fileName ;
        }
        
        try {
			HttpClient httpClient = new DefaultHttpClient();
			HttpGet httpGet = new HttpGet(downloadUrl);
			HttpResponse httpResponse = httpClient.execute(httpGet);
			// Any status other than 200 yields null.
			if (HttpStatus.SC_OK == httpResponse.getStatusLine()
					.getStatusCode()) {
				HttpEntity entity = httpResponse.getEntity();
				InputStream inputStream = entity.getContent();
				
				this.saveStream(fileName, inputStream) ;
				
				inputStream.close();
				// saveStream reports nothing back, so success is judged by whether the final file
				// now exists. The file stays missing when storage is unmounted, writing throws or
				// the rename does not happen.
				if (!file.exists()) {
					fileName = null ;
				}
			} else {
				fileName = null ;
			}
		} catch (Exception e) {
			// Any exception from the request or the stream also yields null.
			fileName = null ;
			e.printStackTrace();
		}
        
        return fileName;
	}
	
	
	/**
	 * 处理结果
	 * @param fileName
	 */
	protected void handleResult(String fileName) {
		// Runs on the UI thread, where a null name stands for every kind of failure.
		super.onPostExecute(fileName);
		
		dismissProgressDialog() ;
		
		if (fileName == null) {
			//下载错误
			SingleToastUtil.makeToast(activity, "连接错误！请稍后再试！", Toast.LENGTH_LONG).show() ;
		} else {
			//下载完成
			SingleToastUtil.makeToast(activity, "下载完成，安装应用。", Toast.LENGTH_LONG).show() ;
			
			File path = Environment.getExternalStorageDirectory(); 
			// Rebuilds the same path downloadFile used, from the storage directory and the
			// returned name.
			File file = new File(path, fileName); 
			Intent intent = createOpenFileIntent(file) ;
			activity.startActivity(intent) ;
		}
	}
	
	
	
	/**
	 * 保存到外部存储
	 * @param fileName
	 * @param inputStream
	 */
	public void saveStream(String fileName, InputStream inputStream) {
		
		//判断外部存储 SD卡是否存在
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {

			// 获得存储卡的路径
			File path = Environment.getExternalStorageDirectory(); 
			// Nothing is written when external storage is not mounted or when the name escapes the
			// directory.
			File file = new File(path, fileName); 
			
			if (!isInside(path, file)) {
				return ;
			}
				
			// Bytes go to "name.tmp" first, so the final name appears only after the whole body
			// has been written.
			File tmpFile = new File(path, fileName + ".tmp");
			OutputStream outputStream = null;
			try {
				outputStream = new FileOutputStream(tmpFile);
				
				byte buf[] = new byte[2048];
	            int len ;
	            
	            while ( (len = inputStream.read(buf)) != -1 )
	            {
	                outputStream.write(buf, 0, len) ;
	            }
	            outputStream.flush() ;
	            outputStream.close();
	            outputStream = null ;
	            // The rename result is not checked here; downloadFile checks for the final file
	            // instead.
	            tmpFile.renameTo(file) ;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (IOException e) {
					}
				}
				// After a successful rename the temp file no longer exists. After a failure, this
				// removes the partial data.
				tmpFile.delete() ;
			}
		}
	}
		
	
	
	/**
	 * 更新进度
	 * @param values
	 */
	protected void publishProgressUpdate(Void... values)  {
		super.onProgressUpdate(values) ;
	}
	
	@Override
	protected String doInBackground(String... params) {
		return downloadFile(params);//下载文件
	}


	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(String result) {
		handleResult(result) ; //显示结果
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		// Runs on the UI thread before doInBackground starts.
		showProgressDialog() ; //显示进度
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		publishProgressUpdate(values) ; //显示进度更新
	}
}
