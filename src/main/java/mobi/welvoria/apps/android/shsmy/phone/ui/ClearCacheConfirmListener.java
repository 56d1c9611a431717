package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.belvalin.eshimin.persionalcredit.CreditTools;

import java.io.File;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.utils.ImageCacheUtils;

class ClearCacheConfirmListener implements DialogInterface.OnClickListener {

    final PersonSettingClickListener listener;

    ClearCacheConfirmListener(PersonSettingClickListener s) {
        listener = s;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (CreditTools.isFileExist(CreditTools.pdfrealPath)) {
            CreditTools.delFile(CreditTools.pdfrealPath);
        }

        CreditTools.clearSharedPreferences(listener.activity.context);

        String filepath = listener.activity.getDir("cache", 0).getPath(); // 路径

        File file = new File(filepath);

        if (file != null) {
            if (file.exists()) {
                // Only direct children are deleted. File.delete returns false for a subfolder that
                // is not empty, and then the directory delete below also fails without any notice.
                if (file.isDirectory()) {
                    for (File item : file.listFiles()) {
                        item.delete();
                    }
                }
                file.delete();
            }
        }

        listener.activity.deleteDatabase("webview.db");
        listener.activity.deleteDatabase("webviewCache.db");

        filepath = listener.activity.getDir("database", 0).getPath();

        file = new File(filepath);
        if (file.exists()) {
            file.delete();
        }

        // 清除SD卡存储的数据
        try {
            // The SD-card folder itself is kept, only its top-level entries are deleted, and any
            // exception on the way is ignored.
            String imageCachePath = ImageCacheUtils.getSdCardPath() + File.separator + AppConfig.sdAppRoot;
            File tempfile = new File(imageCachePath);
            if (tempfile != null && tempfile.exists() && tempfile.isDirectory()) {
                for (File item : tempfile.listFiles()) {
                    item.delete();
                }
            }
        } catch (Exception e) {
        }

        try {
            SharedPreferences prefs = UserSessionManager.getInstance().getCachePrefs();
            if (prefs != null) {
                SharedPreferences.Editor ed = prefs.edit();
                ed.clear();
                ed.apply();
                ed.commit();
            }
        } catch (Exception e) {
        }
    }
}
