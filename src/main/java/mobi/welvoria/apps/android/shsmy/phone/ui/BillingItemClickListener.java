/*
 * Opens the detail screen for a tapped car row. It copies that row's account, status and other
 * values from the activity's cars list, together with a title and the violation-list page URL on
 * the configured server.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

import mobi.welvoria.adapter.android.shsmy.config.AppConfig;

class BillingItemClickListener implements AdapterView.OnItemClickListener {
	final CarBillingActivity activity;

	BillingItemClickListener(CarBillingActivity carbillingactivity) {
		activity = carbillingactivity;
	}

	public void onItemClick(AdapterView<?> adapterview, View view, int i,
			long l) {
		Intent intent = new Intent(activity, CarBillingDetailActivity.class);
		// Position i indexes activity.cars directly, so the adapter must show the rows in the same
		// order as that list.
		intent.putExtra("account",
				(String) ((Map) activity.cars.get(i)).get("account"));
		intent.putExtra("status",
				(String) ((Map) activity.cars.get(i)).get("status"));
		intent.putExtra("other",
				(String) ((Map) activity.cars.get(i)).get("other"));
		intent.putExtra("title", "\u8fdd\u7ae0\u67e5\u8be2");
		intent.putExtra(
				"webURL",
				(new StringBuilder())
						.append(AppConfig.serverUrl)
						.append("/weizhang/page/carBreakmanyList.jsp").toString());
		intent.putExtra("urlFlag", false);
		activity.startActivity(intent);
	}
}
