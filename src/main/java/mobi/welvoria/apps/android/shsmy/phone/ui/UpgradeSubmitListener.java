package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.utils.ToastUtil2;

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
			ToastUtil2.makeToast(activity,
					"请选择并上传用户证件照！", Toast.LENGTH_LONG).show();
		}
	}
}
