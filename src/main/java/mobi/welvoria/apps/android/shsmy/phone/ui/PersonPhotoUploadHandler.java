package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.po.UserInfo;
import mobi.welvoria.adapter.android.shsmy.session.UserSessionManager;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class PersonPhotoUploadHandler extends Handler {

    final PersonPhotoActivity activity;

    PersonPhotoUploadHandler(PersonPhotoActivity a) {
        activity = a;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0:
                Map result = (Map) msg.obj;

                if (result != null) {
                    boolean success = false;

                    if (result.get("success") != null) {
                        success = Boolean.parseBoolean(result.get("success")
                                .toString());
                    }

                    if (success) {
                        String portrait = "";

                        if (result.get("portrait") == null) {
                            portrait = "";
                        } else {
                            portrait = result.get("portrait").toString();
                        }

                        if (portrait.length() > 0) {

                            // 更新用户信息
                            UserInfo user = UserSessionManager.getInstance().loadUserInfo();
                            // loadUserInfo must return a user here, or this line throws before the
                            // dialog is dismissed.
                            user.setHeadpic(portrait);

                            activity.setResult(Activity.RESULT_OK);
                            activity.finish();
                        } else {
                            SingleToastUtil
                                    .makeToast(
                                            activity,
                                            "网络连接不好或服务"
                                                    + "器出现异常，服务器返回头像图片的地址为空",
                                            Toast.LENGTH_LONG).show();
                        }
                    } else {
                        SingleToastUtil.makeToast(
                                activity,
                                "上传图片不成功，网络" + "连接不好或服务器出现异常了",
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    SingleToastUtil.makeToast(
                            activity,
                            "上传图片不成功，网络连" + "接不好或服务器出现异常了",
                            Toast.LENGTH_LONG).show();
                }

                // Relies on the click listener having created progressDialog before it started the
                // upload.
                activity.progressDialog.dismiss();
                break;
        }
    }
}
