/*
 * Worker task that deletes the entries of the app's directory on external storage and then signals
 * MainActivity's handler with message 1000.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import java.io.File;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.utils.ImageCacheUtils;

class ClearCacheRunnable implements Runnable {
    final MainActivity activity;

    ClearCacheRunnable(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public void run() {
        // 删除应用目录下的文件
        try {
            File file = new File(ImageCacheUtils.getSdCardPath() + File.separator
                    + AppConfig.sdAppRoot);
            if (file != null && file.exists() && file.isDirectory()) {
                // Only direct children are deleted; File.delete leaves subdirectories that still
                // hold files in place, and a null listing throws and is swallowed below.
                for (File item : file.listFiles()) {
                    item.delete();
                }
            }
        } catch (Exception e) {
        }
        // Sent whether or not the deletion succeeded.
        activity.handler.sendEmptyMessage(1000);
    }
}
