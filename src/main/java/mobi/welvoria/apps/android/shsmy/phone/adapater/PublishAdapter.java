package mobi.welvoria.apps.android.shsmy.phone.adapater;

import android.content.Context;

import java.util.List;

import mobi.welvoria.adapter.android.shsmy.po.SSDTInfo;

/**
 * The published-items (SSDT) list of ShPublishFragment, as SsdtInfoAdapter.
 */
public class PublishAdapter extends SsdtInfoAdapter {
	public PublishAdapter(Context context, List<SSDTInfo> list) {
		super(context, list);
	}
}
