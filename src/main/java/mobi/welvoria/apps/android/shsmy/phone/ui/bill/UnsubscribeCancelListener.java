/*
 * Negative-button handler for the unsubscribe dialog; its body is empty, so the dialog's own
 * dismissal is the only effect.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.DialogInterface;

class UnsubscribeCancelListener implements DialogInterface.OnClickListener {
	
	final UnsubscribeClickListener owner;
	
	UnsubscribeCancelListener(UnsubscribeClickListener owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
	
}
