/*
 * Builds a TaskReport from the typed text, the signed-in user, the app's token and its last
 * location, then hands it to the activity's send. Blank input stops with a toast; when no user
 * info is loaded, nothing happens and no message is shown.
 */
package mobi.welvoria.apps.android.shsmy.phone.smxs.ui;

import android.view.View;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.Utils;
import mobi.welvoria.apps.android.shsmy.phone.smxs.model.TaskReport;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

/**
 * 根据输入内容组装上报信息
 */
class ReportSubmitListener implements View.OnClickListener {

    final SMXS_ReportActivity activity;

    ReportSubmitListener(SMXS_ReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The check uses the trimmed text, but the report gets the untrimmed text, so input "  hi
        // " passes and is stored with its spaces.
        String inputString = activity.contentInput.getText().toString().trim();
        if ("".equals(inputString)) {
            SingleToastUtil.makeToast(activity, "请输入话题内容！", Toast.LENGTH_LONG).show();
            return;
        }
        UserInfo userInfo = UserSessionManager.getInstance().loadUserInfo();
        if (userInfo != null) {
            String content = activity.contentInput.getText().toString();
            TaskReport report = new TaskReport();
            // One timestamp, formatted to the second in the default locale, fills both createTime
            // and updateTime, so the two start equal.
            String createdAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            report.setSummary(Utils.getTaskName());
            report.setAddress(content);
            report.setRegion(userInfo.getUsername());
            report.setNote(userInfo.getIdcard());
            report.setCreatedAt(Long.valueOf(2L));
            report.setCreateTime(createdAt);
            report.setUpdateTime(createdAt);
            report.setOwner(activity.app.token);
            report.setLatitude(activity.app.locationData.latitude);
            report.setLongitude(activity.app.locationData.longitude);
            activity.send(report);
        }
    }
}
