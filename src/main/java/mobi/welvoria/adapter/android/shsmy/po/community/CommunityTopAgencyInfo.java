package mobi.welvoria.adapter.android.shsmy.po.community;

import java.util.List;

/** The top agencies (service types) of a community. */
public class CommunityTopAgencyInfo {
	private String status;
	private List<AgencyDataInfo> data;

	public String getStatus() {
		return status;
	}

	public List<AgencyDataInfo> getData() {
		return data;
	}
}
