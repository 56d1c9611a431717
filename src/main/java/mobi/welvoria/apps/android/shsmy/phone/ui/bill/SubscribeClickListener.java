/*
 * Opens BillSubscribeActivity for a result, which comes back to BillListActivity.onActivityResult
 * under request code 2000.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.bill;

import android.content.Intent;
import android.view.View;

class SubscribeClickListener implements View.OnClickListener {
	
	final BillListActivity activity;
	
	SubscribeClickListener(BillListActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, BillSubscribeActivity.class);
		this.activity.startActivityForResult(intent, 2000);
	}
	
}
