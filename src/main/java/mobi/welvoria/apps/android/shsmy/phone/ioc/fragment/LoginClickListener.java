/*
 * Forwards a click on the login view to LoginFragment.loginClick, passing the clicked view.
 */
package mobi.welvoria.apps.android.shsmy.phone.ioc.fragment;

import android.view.View;

class LoginClickListener implements View.OnClickListener {

	final LoginFragment fragment;

	LoginClickListener(LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.loginClick(v);
	}
}
