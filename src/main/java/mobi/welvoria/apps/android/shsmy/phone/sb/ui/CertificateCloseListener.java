package mobi.welvoria.apps.android.shsmy.phone.sb.ui;

import android.view.View;

class CertificateCloseListener implements View.OnClickListener {
	final Sb_appoint_certificate owner;
	
	CertificateCloseListener(final Sb_appoint_certificate owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == 2131756303) {
			owner.finish();
		}
	}
}
