/*
 * A click listener for the registration screen whose tap does nothing. It only holds the activity
 * reference.
 */
package mobi.welvoria.apps.android.shsmy.phone.ui;

import android.view.View;

class NoOpClickListener implements View.OnClickListener{
	final RegisterActivity activity;
	
	NoOpClickListener(RegisterActivity registerActivity) {
		super();
		activity=registerActivity;
	}

	@Override
	public void onClick(View view) {
	}

}
