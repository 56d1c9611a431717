/*
 * Shows a chooser whose four option views share one PhotoOptionClickListener, then turns the
 * launched activity's result into this screen's own result. Request 100 hands back the imagePath
 * field as it already stands. Request 200 copies the picked content into a new file under
 * AppConfig.sdAppRoot on external storage and returns that file's path. The field imagePath is the
 * only state shared between the listeners and onActivityResult.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.R;
import mobi.welvoria.apps.android.shsmy.phone.ui.BaseActivity;

/**
 * 选择照片：拍照返回 300 {url}，相册返回 400 {mUri, url}，url 为本地文件路径。
 */
public class UserPhotoActivity extends BaseActivity {
	/**
	 * Read unchanged for request 100, so it returns whatever the field already holds, or null if
	 * nothing set it. Replaced by the copied file's path for request 200.
	 */
	String imagePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userphoto);
		View.OnClickListener optionListener = new PhotoOptionClickListener(this);
		findViewById(R.id.camerabtu).setOnClickListener(optionListener);
		findViewById(R.id.photobtu).setOnClickListener(optionListener);
		findViewById(R.id.photoslipupload).setOnClickListener(optionListener);
		findViewById(R.id.cancalbtu).setOnClickListener(optionListener);
		((ImageView) findViewById(R.id.imageView_back)).setOnClickListener(new PhotoBackClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any non-OK result leaves this screen open with no result set.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode == 100) {
			Intent intent = new Intent();
			intent.putExtra("url", imagePath);
			setResult(300, intent);
			finish();
		} else if (requestCode == 200 && data != null && data.getData() != null) {
			Uri uri = data.getData();
			InputStream in = null;
			OutputStream out = null;
			// 相册图片复制为本地文件，供上传使用
			try {
				// A failed mkdirs is not checked here. The FileOutputStream below then throws, and
				// the catch ends the screen with RESULT_CANCELED.
				File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + AppConfig.sdAppRoot);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				// Named by the current millisecond so that repeated picks give distinct files. The
				// .png suffix is used whatever the source format is.
				File file = new File(dir, System.currentTimeMillis() + ".png");
				in = getContentResolver().openInputStream(uri);
				out = new FileOutputStream(file);
				byte[] buffer = new byte[4096];
				int len;
				while ((len = in.read(buffer)) > 0) {
					out.write(buffer, 0, len);
				}
				// These closes run only on success. The finally closes both streams again through
				// closeQuietly, which ignores the repeat.
				in.close();
				out.close();
				imagePath = file.getAbsolutePath();
			} catch (Exception e) {
				e.printStackTrace();
				// Any failure in opening, copying or closing ends the screen with RESULT_CANCELED
				// and no data.
				setResult(Activity.RESULT_CANCELED);
				finish();
				return;
			} finally {
				closeQuietly(in);
				closeQuietly(out);
			}
			Intent intent = new Intent();
			intent.putExtra("mUri", uri);
			intent.putExtra("url", imagePath);
			setResult(400, intent);
			finish();
		}
	}

	/**
	 * Ignores null and swallows IOException, so cleanup in finally cannot replace the outcome of
	 * the try block.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}
}
