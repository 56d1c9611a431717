/*
 * A tap on the provider detail screen's back control runs the activity's own back handling, the
 * same onBackPressed the back key reaches.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui.community;

import android.view.View;

class CSProviderDetailBackClickListener implements View.OnClickListener{
	
	final CSProviderDetailActivity activity;
	
	CSProviderDetailBackClickListener(CSProviderDetailActivity cSProviderDetailActivity) {
		activity = cSProviderDetailActivity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
