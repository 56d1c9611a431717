/*
 * Applies the lists posted by the publish loader threads to the fragment's adapter and list view
 * on this handler's thread. It creates the adapter lazily and clears the refreshing and
 * loadingMore flags that guard new loads.
 */
package mobi.welvoria.apps.android.shsmy.phone.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.SSDTInfo;
import mobi.welvoria.apps.android.shsmy.phone.adapater.PublishAdapter;

/**
 * Dispatches loader results by code: 1 cached first page (a fresh load follows), 3 fresh first
 * page, 2 refreshed page, 4 more items.
 */
class PublishMessageHandler extends Handler {

	final ShPublishFragment fragment;

	PublishMessageHandler(ShPublishFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		try {
			@SuppressWarnings("unchecked")
			List<SSDTInfo> list = (List<SSDTInfo>) msg.obj;
			if (msg.what == 1 || msg.what == 3) {
				// The first result of code 1 or 3 builds the adapter, wires the item click
				// listener and attaches it to listView; later ones only replace its items.
				if (fragment.adapter == null) {
					fragment.adapter = new PublishAdapter(fragment.getActivity(), list);
					fragment.adapter.setItemClickListener(fragment.clickListener);
					fragment.listView.setAdapter(fragment.adapter);
				} else {
					fragment.adapter.setItems(list);
				}
				// Only cached data (code 1) asks loadPage for a fresh load 200 ms later, so the
				// cached list is soon replaced.
				if (msg.what == 1) {
					fragment.loadPage(200L);
				}
			} else if (msg.what == 2) {
				fragment.adapter.setItems(list);
				fragment.refreshing = false;
			} else if (msg.what == 4) {
				fragment.adapter.addItems(list);
				fragment.loadingMore = false;
			}
			// Both spinners are hidden after each handled message, unknown codes included; an
			// exception earlier in the block skips this and is swallowed.
			fragment.headerView.setVisibility(View.GONE);
			fragment.footerView.setVisibility(View.GONE);
		} catch (Exception e) {
		}
	}
}
