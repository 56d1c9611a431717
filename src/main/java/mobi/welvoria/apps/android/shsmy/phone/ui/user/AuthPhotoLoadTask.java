/*
 * Downloads the image at the activity's imageUrl into the app folder on the SD card and records
 * the saved file's path in imagePath. It then loads a drawable for the same URL through
 * ImageCacheUtils and shows it in photoImage. Only onPostExecute touches the view.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.user;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.utils.ImageCacheUtils;

class AuthPhotoLoadTask extends AsyncTask<Void, Integer, Drawable> {

    final UserAuthApplyInfoActivity activity;

    AuthPhotoLoadTask(UserAuthApplyInfoActivity activity) {
        this.activity = activity;
    }

    protected Drawable doInBackground(Void... values) {
        try {
            // The file name is the text after the last slash, so "img/p.jpg" gives "p.jpg"; with
            // no slash, lastIndexOf returns -1 and the whole URL is used.
            String filename = activity.imageUrl.substring(activity.imageUrl
                    .lastIndexOf("/") + 1);

            activity.imagePath = ImageCacheUtils
                    .saveStreamToFile(
                            ImageCacheUtils.getSdCardPath()
                                    + File.separator
                                    + AppConfig.sdAppRoot,
                            filename, new URL(activity.imageUrl)
                                    .openStream())
                    .getPath();
        } catch (MalformedURLException e) {
            // If the download fails, imagePath keeps its earlier value, and the drawable is still
            // loaded below.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return ImageCacheUtils.loadCachedDrawable(activity,
                activity.imageUrl);
    }

    protected void onPostExecute(Drawable result) {
        super.onPostExecute(result);
        activity.photoImage.setImageDrawable(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

}
