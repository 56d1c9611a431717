/*
 * Hosts a BMapFragment for one event. The activity copies the long KEY_EVENT_ID extra from its
 * intent, defaulting to 0, into the fragment's arguments, then places it through
 * Utils.replaceFragment. Pressing back finishes the activity once the fragment back stack is
 * empty.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc;

import mobi.welvoria.apps.android.shsmy.phone.R;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import roboguice.activity.RoboSherlockFragmentActivity;

import mobi.welvoria.apps.android.shsmy.phone.ioc.util.LogUtil;
import mobi.welvoria.apps.android.shsmy.phone.ioc.util.Utils;

public class NotificationDetailsActivity extends RoboSherlockFragmentActivity {

	private static final String TAG = LogUtil.makeLogTag(NotificationDetailsActivity.class);

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		// After the default back handling, an empty back stack means nothing is left to pop, so
		// the activity closes.
		if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notificationdetails);
		Long l = getIntent().getLongExtra("KEY_EVENT_ID",
				0);
		Bundle args = new Bundle();
		args.putLong("KEY_EVENT_ID", l);
		FragmentManager fm = getSupportFragmentManager();
		Fragment fts = Fragment
				.instantiate(this, BMapFragment.class.getName());
		fts.setArguments(args);
		// tag為String不是整型
		Utils.replaceFragment(fm, fts, BMapFragment.class.getName(), false);

		getSupportActionBar().setDisplayOptions(8);
	}
}
