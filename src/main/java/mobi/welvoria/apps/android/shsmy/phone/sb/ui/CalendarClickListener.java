/*
 * Opens the calendar picker for a result with request code 100, but only for the two service types
 * the owner handles.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.content.Intent;
import android.view.View;

import mobi.welvoria.apps.android.shsmy.phone.sb.utils.CalendarActivity;

class CalendarClickListener implements View.OnClickListener {
	final Sb_mycollection_det owner;
	
	CalendarClickListener(final Sb_mycollection_det owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		// An affair service opens the picker only when the proxyService extra exists and is the
		// empty string; a missing extra, any other value or any other serviceType leaves the click
		// without effect.
		if (owner.serviceType.equals("AFFAIR_SERVICE") && owner.getIntent().getStringExtra("proxyService") != null && owner.getIntent().getStringExtra("proxyService").equals("")) {
			Intent intent = new Intent(owner.context, CalendarActivity.class);
			owner.startActivityForResult(intent, 100);
		} else if (owner.serviceType.equals("OTHER_SERVICE")) {
			Intent intent = new Intent(owner.context, CalendarActivity.class);
			owner.startActivityForResult(intent, 100);
		}
	}

}
