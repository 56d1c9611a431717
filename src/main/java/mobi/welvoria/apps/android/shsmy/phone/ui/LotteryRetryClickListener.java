/*
 * Retry click that runs a fresh LotteryDrawTask, the same action the refresh button's listener
 * takes.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class LotteryRetryClickListener implements View.OnClickListener {

	final LotteryActivity activity ;

	LotteryRetryClickListener(LotteryActivity activity) {
		this.activity = activity ;
	}

	@Override
	public void onClick(View v) {
		new LotteryDrawTask(activity).execute() ;
	}
}
