/*
 * Closes the appointment certificate screen when the clicked view is R.id.back; other views bound
 * to this listener are ignored.
 */
package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.view.View;
import mobi.welvoria.apps.android.shsmy.phone.R;

class CertificateCloseListener implements View.OnClickListener {
	final Sb_appoint_certificate owner;
	
	CertificateCloseListener(final Sb_appoint_certificate owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.back) {
			owner.finish();
		}
	}
}
