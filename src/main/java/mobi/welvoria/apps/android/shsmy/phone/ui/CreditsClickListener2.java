package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class CreditsClickListener2 implements View.OnClickListener {

	final Activity activity ;

	CreditsClickListener2(Activity spreadActivity) {
		this.activity = spreadActivity ;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
        intent.setClass(activity, CreditsActivity.class);
		activity.startActivity(intent);
	}
}
