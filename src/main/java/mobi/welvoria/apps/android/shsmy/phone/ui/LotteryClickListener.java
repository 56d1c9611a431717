/*
 * Opens LotteryActivity from SpreadActivity with an explicit intent on each click.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.view.View;

class LotteryClickListener implements View.OnClickListener {

	final SpreadActivity activity ;

	LotteryClickListener(SpreadActivity activity) {
		this.activity = activity ;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
        intent.setClass(activity, LotteryActivity.class);
		activity.startActivity(intent);
	}
}
