/*
 * Base of the screens that host fragments; onCreate stores the activity itself in mContext so
 * subclasses can use it as a Context.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/** Base of the screens that host fragments. */
public class BaseFragmentActivity extends FragmentActivity {
	protected Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
	}
}
