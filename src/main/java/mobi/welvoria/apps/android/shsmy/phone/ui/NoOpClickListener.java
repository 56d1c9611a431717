package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

/**
 * Any view given this listener is clickable but does nothing when tapped.
 */
class NoOpClickListener implements View.OnClickListener{
	final RegisterActivity activity;
	
	NoOpClickListener(RegisterActivity aregisteractivity) {
		super();
		activity=aregisteractivity;
	}

	@Override
	public void onClick(View view) {
	}

}
