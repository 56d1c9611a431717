/*
 * Switches the working office screen back to its first tab and reloads, using requestCode 1000 to
 * mark that tab as active.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.graphics.Color;
import android.view.View;
import mobi.welvoria.apps.android.shsmy.phone.R;

class TabClickListener implements android.view.View.OnClickListener {
	final Sb_workingoffice owner;
	
	TabClickListener(final Sb_workingoffice owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		// When requestCode is already 1000 the click does nothing, so repeated taps do not reload.
		// Otherwise the first tab is highlighted white on the top background and the others grey,
		// and requestCode is set before loadData runs.
		int id = owner.requestCode;
		// 切换到第一个标签并重新加载
		   if (id != 1000) {
			    owner.layoutFirst.setBackgroundResource(R.drawable.sb_top_bg);
			    owner.layoutSecond.setBackgroundResource(R.drawable.sb_bg_nocorner_whitesmoke);
			    owner.layoutThird.setBackgroundResource(R.drawable.sb_bg_nocorner_whitesmoke);
			    owner.textFirst.setTextColor(Color.WHITE);
			    owner.textSecond.setTextColor(Color.GRAY);
			    owner.textThird.setTextColor(Color.GRAY);
			    owner.requestCode = 1000;
				owner.loadData();
		   }
	}

}
