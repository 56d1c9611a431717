/*
 * Dispatches clicks from the photo-pick buttons by view id. The camera button prepares an image
 * file on external storage and launches the system capture intent to write into it. The gallery
 * button opens SMXS_PicGalleryActivity, and the two user buttons do nothing.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.R;

class ReportPhotoPickListener implements View.OnClickListener {

    final SMXS_ReportActivity activity;

    ReportPhotoPickListener(SMXS_ReportActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {

        if (v.getId() == R.id.pick_photo_16_action_camera) {

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The target folder is the external storage root, then AppConfig.sdAppRoot, then smsb;
            // mkdirs creates any missing levels.
            String sdDir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + File.separator
                    + AppConfig.sdAppRoot + File.separator + "smsb";
            File dir = new File(sdDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // Names follow IMG_yyyyMMdd_HHmmss.png in the default locale, so two shots taken in
            // the same second share one name and the existing file is reused.
            String fileName = "IMG_"
                    + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())
                    + ".png";
            File file = new File(dir, fileName);
            if (!file.exists()) {
                // If creating the file fails, the error is ignored and its path is still stored
                // and handed to the camera.
                try {
                    file.createNewFile();
                } catch (Exception e) {
                }
            }
            activity.cameraPath = file.getAbsolutePath();
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 100);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
            activity.startActivityForResult(intent, activity.requestPick);
        } else if (v.getId() == R.id.pick_photo_16_action_gallery) {

            // The result comes back under the activity's requestCrop code, while the camera uses
            // requestPick.
            Intent intent = new Intent(activity,
                    SMXS_PicGalleryActivity.class);
            activity.startActivityForResult(intent, activity.requestCrop);
        } else if (v.getId() == R.id.pick_photo_16_action_user) {

        } else if (v.getId() == R.id.pick_photo_16_action_favorite_user) {

        }
    }
}
