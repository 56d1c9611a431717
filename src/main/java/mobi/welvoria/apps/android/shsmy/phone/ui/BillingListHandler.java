/*
 * Receives the car list on the activity's looper and updates the list view. A null list shows an
 * error toast. A non-empty list gets a new RecordAdapter and the item click listener. An empty
 * list hides the view.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

import mobi.welvoria.apps.android.shsmy.phone.adapater.RecordAdapter;
import mobi.welvoria.apps.android.shsmy.phone.utils.SingleToastUtil;
import android.widget.Toast;

class BillingListHandler extends Handler {
	final CarBillingActivity activity;

	BillingListHandler(CarBillingActivity carbillingactivity, Looper looper) {
		super(looper);
		activity = carbillingactivity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		if (message.what == 0) {
			// The message object replaces activity.cars before any branch runs, because the click
			// and long-click listeners later index that field.
			activity.cars = (ArrayList) message.obj;
			if (activity.cars == null || activity.cars.size() < 0) {
				SingleToastUtil.makeToast(activity,
						"服务器返回异常", Toast.LENGTH_LONG).show();
			} else if (activity.cars.size() > 0) {
				activity.carListView.setVisibility(View.VISIBLE);
				// Each refresh builds a new adapter over the new list instead of updating the old
				// one.
				activity.carAdapter = new RecordAdapter(
						activity, activity.cars);
				activity.carListView.setAdapter(activity.carAdapter);
				activity.carAdapter.notifyDataSetChanged();
				activity.carListView
						.setOnItemClickListener(activity.itemClickListener);
			} else {
				activity.carListView.setVisibility(View.GONE);
			}
		}
	}
}
