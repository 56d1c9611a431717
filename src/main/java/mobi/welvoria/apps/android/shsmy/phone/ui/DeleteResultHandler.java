/*
 * Handles the delete result on the activity's looper. A success value of "1" reloads the cars
 * through refreshCars, and any other value shows the server's message. A null or empty map shows a
 * fixed error toast.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.Map;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import android.widget.Toast;

class DeleteResultHandler extends Handler {
	final CarBillingActivity activity;

	DeleteResultHandler(CarBillingActivity carbillingactivity, Looper looper) {
		super(looper);
		activity = carbillingactivity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		if (message.what == 0) {
			Map map = (Map) message.obj;
			if ((map != null) && (map.size() > 0)) {
				if (map.get("success").equals("1")) {
					// The arguments here are username then name, the reverse of the order in the
					// fetchCars call in BillingDeleteConfirmListener.
					activity.refreshCars(activity.userInfo.getUsername(),
							activity.userInfo.getName());
				} else {
					SingleToastUtil.makeToast(activity,
							(String) map.get("message"), Toast.LENGTH_LONG).show();
				}
			} else {
				SingleToastUtil.makeToast(activity,
						"服务器返回异常", Toast.LENGTH_LONG).show();
			}
		}
	}
}
