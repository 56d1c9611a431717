/*
 * Dispatches the photo screen's option buttons by view id: camera capture, image picker, opening
 * ApplyInfoActivity, or cancel. The camera and picker use startActivityForResult with request
 * codes 100 and 200 so their results can be told apart. Cancel returns RESULT_CANCELED, and
 * unmatched ids do nothing.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import java.io.File;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.R;
import android.app.Activity;

class PhotoOptionClickListener implements View.OnClickListener {
    final UserPhotoActivity activity;

    PhotoOptionClickListener(UserPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.camerabtu) {
            Intent intent1 = new Intent("android.media.action.IMAGE_CAPTURE");
            // The AppConfig.sdAppRoot directory under external storage is created on first use.
            // Each file is named with the current time in milliseconds, so each capture gets a new
            // file.
            String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + AppConfig.sdAppRoot;
            File paths = new File(sdcardPath);
            if (!paths.exists()) {
                paths.mkdirs();
            }

            File pathFile = new File(paths, System.currentTimeMillis() + ".png");
            // If creating the file throws, the exception is dropped and the camera still launches
            // with this path.
            if (!pathFile.exists()) {
                try {
                    pathFile.createNewFile();
                } catch (Exception ignored) {
                }
            }

            // The absolute path is kept on the activity because, with the output extra, the camera
            // writes the picture to that file URI instead of returning it in the result.
            this.activity.imagePath = pathFile.getAbsolutePath();
            intent1.putExtra("android.intent.extra.videoQuality", 100);
            intent1.putExtra("output", Uri.fromFile(pathFile));
            this.activity.startActivityForResult(intent1, 100);
        } else if (id == R.id.photobtu) {
            Intent intent;
            intent = new Intent("android.intent.action.GET_CONTENT");
            intent.addCategory("android.intent.category.OPENABLE");
            intent.setType("image/*");
            this.activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), 200);
        } else if (id == R.id.photoslipupload) {
            Intent intent2 = new Intent(this.activity, ApplyInfoActivity.class);
            this.activity.startActivity(intent2);
        } else if (id == R.id.cancalbtu) {
            this.activity.setResult(Activity.RESULT_CANCELED);
            this.activity.finish();
        }

    }
}
