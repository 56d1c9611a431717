/*
 * Handles the map fragment's local broadcasts. It reads an int action code (0 when the extra is
 * absent, which matches no branch) and turns it into progress-spinner changes, toasts, or
 * report-event markers drawn through the fragment's initOverlayMarker. It holds the fragment and
 * uses that fragment's activity for every UI call.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc;

import mobi.welvoria.apps.android.shsmy.phone.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import mobi.welvoria.apps.android.shsmy.phone.ioc.model.ReportEvent;

public class CommonReceiver extends BroadcastReceiver {

	CommonReceiver(BMapFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The fragment whose activity and markers this receiver updates; it is set once, by the
	 * constructor.
	 */
	final BMapFragment fragment;

	@Override
	public void onReceive(Context context, Intent intent) {
		int action = intent.getIntExtra(
				"mobi.welvoria.apps.android.shsmy.phone.ioc.client.ACTION", 0);
		// Each action code is compared with a resource id, so the sender must put these same ids
		// in the action extra.
		if (action == R.id.action_status_error) {
			Toast.makeText(fragment.getSherlockActivity(),
					R.string.report_service_start, Toast.LENGTH_SHORT).show();
			fragment.getSherlockActivity()
					.setSupportProgressBarIndeterminateVisibility(false);
		} else if (action == R.id.action_request_report_successed) {
			fragment.getSherlockActivity()
					.setSupportProgressBarIndeterminateVisibility(false);
			Bundle bundle = intent
					.getBundleExtra("mobi.welvoria.apps.android.shsmy.phone.ioc.client.BUNDLE_DATA");
			// When the bundle is missing, no markers are drawn, but the spinner has already been
			// turned off.
			if (null != bundle) {
				// The array under "FETCH_DATA_RESULT" is passed to initOverlayMarker, which reads
				// its length, so it must not be null.
				ReportEvent[] events = (ReportEvent[]) bundle
						.getParcelableArray("FETCH_DATA_RESULT");
				fragment.initOverlayMarker(events);
			}
		} else if (action == R.id.action_status_complete) {
			Toast.makeText(fragment.getSherlockActivity(),
					R.string.report_service_data_fail, Toast.LENGTH_SHORT)
					.show();
			fragment.getSherlockActivity()
					.setSupportProgressBarIndeterminateVisibility(false);
		} else if (action == R.id.action_status_started) {
			// Turns the spinner on; the success, error and complete branches turn it off again.
			fragment.getSherlockActivity()
					.setSupportProgressBarIndeterminateVisibility(true);
		}
	}

}
