/*
 * Opens CreditsActivity when a view in any activity is clicked, using an explicit intent with no
 * extras.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CreditsClickListener implements View.OnClickListener {

	final Activity activity ;

	CreditsClickListener(Activity spreadActivity) {
		this.activity = spreadActivity ;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
        intent.setClass(activity, CreditsActivity.class);
		activity.startActivity(intent);
	}
}
