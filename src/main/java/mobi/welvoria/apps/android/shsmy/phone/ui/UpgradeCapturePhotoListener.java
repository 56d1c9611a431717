/*
 * Starts the camera to capture into a fixed file under the app's external-storage folder, records
 * that path on the activity, and closes the photo popup. The camera returns to the activity with
 * request code 100.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;

class UpgradeCapturePhotoListener implements View.OnClickListener {
	final UpgradeUserActivity activity;

	UpgradeCapturePhotoListener(UpgradeUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		String dirPathStr = Environment.getExternalStorageDirectory()
				.getAbsolutePath() + File.separator + AppConfig.sdAppRoot;
		File dir = new File(dirPathStr);
		// The mkdirs result is not checked, and any createNewFile exception is ignored, so
		// photoPath is set even when the file could not be created.
		if (!dir.exists()) {
			dir.mkdirs();
		}
		// Every capture reuses the same idcard.png path, so each new photo targets the previous
		// file.
		File photoFile = new File(dir , "idcard.png");
		if (!photoFile.exists()) {
			try {
				photoFile.createNewFile();
			} catch (Exception e) {
			}
		}
		activity.photoPath = photoFile.getAbsolutePath();
		intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 100);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
		activity.startActivityForResult(intent,
				100);

		// photoPopup must be non-null at this point; a dismiss listener that nulls it only runs
		// after this call.
		activity.photoPopup.dismiss();
	}
}
