/*
 * Opens PacketActivity from whatever activity it was built with; the field is a plain Activity, so
 * any screen can use it.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class PacketClickListener implements View.OnClickListener {

	final Activity activity ;

	PacketClickListener(Activity spreadActivity) {
		this.activity = spreadActivity ;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
        intent.setClass(activity, PacketActivity.class);
		activity.startActivity(intent);
	}
}
