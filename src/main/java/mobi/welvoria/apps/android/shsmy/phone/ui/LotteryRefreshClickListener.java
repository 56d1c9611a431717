/*
 * Each click starts a new LotteryDrawTask, because an AsyncTask instance can be executed only
 * once.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class LotteryRefreshClickListener implements View.OnClickListener {

	final LotteryActivity activity ;

	LotteryRefreshClickListener(LotteryActivity activity) {
		this.activity = activity ;
	}

	@Override
	public void onClick(View v) {
		new LotteryDrawTask(activity).execute() ;
	}
}
