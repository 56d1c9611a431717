/*
 * Forwards a notice row's click to the adapter's itemClickListener, read at click time, and
 * ignores the click when none is set.
 */
package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.view.View;
import android.view.View.OnClickListener;

class NoticeClickForwarder implements OnClickListener {
	final NoticeListAdapter adapter;

	NoticeClickForwarder(NoticeListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		if (adapter.itemClickListener != null)
			adapter.itemClickListener.onClick(view);
	}
}
