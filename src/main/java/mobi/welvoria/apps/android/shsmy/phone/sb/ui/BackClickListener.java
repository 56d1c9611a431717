/*
 * Closes the street matter list screen when the clicked view is R.id.back; clicks on any other
 * view it is attached to do nothing.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.view.View;
import mobi.welvoria.apps.android.shsmy.phone.R;

// 返回的点击事件
class BackClickListener implements View.OnClickListener {
	final Sb_street_matter_list owner;
	
	BackClickListener(Sb_street_matter_list owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.back) {
			owner.finish();
		}
		
	}
}
