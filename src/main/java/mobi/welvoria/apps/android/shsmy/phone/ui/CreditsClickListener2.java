package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.content.Intent;
import android.view.View;

class CreditsClickListener2 implements View.OnClickListener {

	final SpreadActivity activity ;

	CreditsClickListener2(SpreadActivity spreadActivity) {
		this.activity = spreadActivity ;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
        intent.setClass(activity, CreditsActivity.class);
		activity.startActivity(intent);
	}
}
