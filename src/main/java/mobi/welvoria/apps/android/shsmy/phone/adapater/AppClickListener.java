/*
 * Forwards a click on any AppInfoAdapter row to the adapter's current itemClickListener, and does
 * nothing while none is set.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.view.View;

class AppClickListener implements View.OnClickListener {
	final AppInfoAdapter adapter;
	
	AppClickListener(AppInfoAdapter appListAdapter){
		this.adapter = appListAdapter;
	}

	@Override
	public void onClick(View view) {
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onClick(view);
		}
	}

}
