package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;
import mobi.welvoria.apps.android.shsmy.phone.R;

class PersonSettingClickListener implements View.OnClickListener {

    final PersonSettingActivity activity;

    PersonSettingClickListener(PersonSettingActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.help:
                String helpUrl = AppConfig.helpUrl;

                Intent intent3 = new Intent();
                intent3.setAction("android.intent.action.VIEW");
                // startActivity throws ActivityNotFoundException when no installed app can view
                // the parsed URI.
                intent3.setData(Uri.parse(helpUrl));

                activity.startActivity(intent3);
                break;
            case R.id.about:
                break;
            case R.id.feedback_layout:
                Intent adviseIntent = new Intent(activity,
                        PersonAdviseActivity.class);
                activity.startActivity(adviseIntent);
                break;
            case R.id.check_update_layout:
                // 检测更新启动一个线程
                new CheckUpdateThread(this).start();

                break;
            case R.id.clear_cache_layout:
                // 清除缓存
                new AlertDialog.Builder(activity).setTitle("提示")
                        .setMessage("您确定要清除缓存数据?")
                        .setPositiveButton("确定", new ClearCacheConfirmListener(this))
                        .setNegativeButton("取消", new ClearCacheCancelListener(this))
                        .create().show();
                break;
            default:
                break;
        }

    }
}
