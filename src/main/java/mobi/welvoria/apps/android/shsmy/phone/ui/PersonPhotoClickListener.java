package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.R;

class PersonPhotoClickListener implements View.OnClickListener {

    final PersonPhotoActivity activity;

    PersonPhotoClickListener(PersonPhotoActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.take_photo_btn:
                Intent imageCaptureIntent = new Intent("android.media.action.IMAGE_CAPTURE");

                String appDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + AppConfig.sdAppRoot;

                File dir = new File(appDir);

                // mkdirs also creates missing parent folders; its boolean result is ignored, so
                // the camera launch goes ahead even if the folder could not be made.
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // The same file name is used on every shot, so a new capture overwrites the last
                // one.
                File source = new File(dir, "idcard.png");

                if (!source.exists()) {
                    try {
                        source.createNewFile();
                    } catch (Exception e) {
                    }
                }

                // This path is stored before the camera returns. The confirm button does nothing
                // while sourcePath is null or empty.
                activity.sourcePath = source.getAbsolutePath();

                imageCaptureIntent.putExtra(
                        MediaStore.EXTRA_VIDEO_QUALITY, 100);// 如果想要获取原始图像的,MediaStore.EXTRA_OUTPUT跟Uri对象
                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri
                        .fromFile(source));
                activity.startActivityForResult(imageCaptureIntent, 100);
                break;
            case R.id.choose_from_album_btn:
                Intent intent1 = new Intent(Intent.ACTION_GET_CONTENT);
                intent1.addCategory(Intent.CATEGORY_OPENABLE);
                intent1.setType("image/*");

                activity.startActivityForResult(
                        Intent.createChooser(intent1, "选择图片"), 200);
                break;
            case R.id.avatar_confirm:
                if (activity.sourcePath != null && activity.sourcePath.length() > 0) {
                    // The dialog is created once and then reused on later confirms.
                    if (activity.progressDialog == null) {
                        activity.progressDialog = new ProgressDialog(activity);
                    }

                    activity.progressDialog.setMessage("正在提交用户头像图片, 请稍等...");
                    activity.progressDialog.setCancelable(true);
                    activity.progressDialog.setIndeterminate(false);
                    activity.progressDialog.show();

                    // 上传头像到服务器
                    new PersonPhotoUploadThread(this).start();
                }
                break;
            case R.id.avatar_remove:
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();

                break;
            default:
                break;
        }
    }
}
