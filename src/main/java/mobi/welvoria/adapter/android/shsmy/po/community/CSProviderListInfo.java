package mobi.welvoria.adapter.android.shsmy.po.community;

import java.util.List;

/** A page of service providers. */
public class CSProviderListInfo {
	private List<CSProviderInfo> data;

	public List<CSProviderInfo> getData() {
		return data;
	}
}
