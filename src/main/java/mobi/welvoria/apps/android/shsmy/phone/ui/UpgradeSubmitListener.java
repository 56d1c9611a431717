/*
 * Handles the submit button. It requires a chosen photo and then runs UpgradeSubmitTask with
 * photoPath as its only parameter; otherwise it shows a toast asking for the ID photo.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;

class UpgradeSubmitListener implements View.OnClickListener {
	final UpgradeUserActivity activity;

	UpgradeSubmitListener(UpgradeUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.photoPath != null) {
			UpgradeSubmitTask task = new UpgradeSubmitTask(
					activity);
			task.execute(new String[] { activity.photoPath });
		} else {
			SingleToastUtil.makeToast(activity,
					"请选择并上传用户证件照！", Toast.LENGTH_LONG).show();
		}
	}
}
