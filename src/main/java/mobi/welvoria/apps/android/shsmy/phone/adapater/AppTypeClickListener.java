/*
 * Relays clicks on AppTypeAdapter rows to the adapter's itemClickListener, which is read at click
 * time, and ignores them while it is null.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.view.View;

class AppTypeClickListener implements View.OnClickListener {
	final AppTypeAdapter adapter;
	
	AppTypeClickListener(AppTypeAdapter appTypeAdapter){
		this.adapter = appTypeAdapter;
	}

	@Override
	public void onClick(View view) {
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onClick(view);
		}
	}

}
