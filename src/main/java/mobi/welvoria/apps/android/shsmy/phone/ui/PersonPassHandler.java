package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class PersonPassHandler extends Handler {

    final PersonPassActivity activity;

    PersonPassHandler(PersonPassActivity a) {
        activity = a;
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0:
                activity.progressDialog.dismiss();

                Map data = (Map) msg.obj;

                if (data != null) {
                    String msgDetail = "";

                    if (data.get("message") == null) {
                        msgDetail = "";
                    } else {
                        msgDetail = data.get("message").toString();
                    }

                    SingleToastUtil.makeToast(activity, msgDetail, Toast.LENGTH_LONG)
                            .show();

                    if (data.get("success") != null) {
                        // Boolean.parseBoolean accepts "true" in any letter case; any other text,
                        // such as "1", keeps the screen open.
                        if (Boolean.parseBoolean(data.get("success").toString())) {
                            activity.finish();
                        }
                    }
                } else {
                    SingleToastUtil
                            .makeToast(
                                    activity,
                                    "密码修改不成功，" + "网络连接不好或服务器出现异常了",
                                    Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
