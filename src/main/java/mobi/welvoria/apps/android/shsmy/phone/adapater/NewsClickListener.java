/*
 * Hands clicks on NewsAdapter rows to the adapter's itemClickListener, which is read at click
 * time, and skips them while it is null.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.view.View;

class NewsClickListener implements View.OnClickListener {
	final NewsAdapter adapter;
	
	NewsClickListener(NewsAdapter newsAdapter){
		this.adapter = newsAdapter;
	}

	@Override
	public void onClick(View view) {
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onClick(view);
		}
	}

}
