package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.graphics.Color;
import android.view.View;

class TabClickListener implements android.view.View.OnClickListener {
	final Sb_workingoffice owner;
	
	TabClickListener(final Sb_workingoffice owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		int id = owner.requestCode;
		// 切换到第一个标签并重新加载
		   if (id != 1000) {
			    owner.layoutFirst.setBackgroundResource(2130838561);
			    owner.layoutSecond.setBackgroundResource(2130838497);
			    owner.layoutThird.setBackgroundResource(2130838497);
			    owner.textFirst.setTextColor(Color.WHITE);
			    owner.textSecond.setTextColor(Color.GRAY);
			    owner.textThird.setTextColor(Color.GRAY);
			    owner.requestCode = 1000;
				owner.loadData();
		   }
	}

}
