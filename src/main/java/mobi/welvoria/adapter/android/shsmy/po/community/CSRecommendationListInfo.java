/*
 * Wraps a response holding a code, a status and a list of CommunityRecommendationInfo entries; all
 * three stay null until set.
 */
package mobi.welvoria.adapter.android.shsmy.po.community;

import java.util.List;

public class CSRecommendationListInfo {
	private String code;
	/**
	 * setData keeps the caller's list object, so changes to that list show through getData.
	 */
	private List<CommunityRecommendationInfo> data;
	private String status;

	public CSRecommendationListInfo() {
		super();
	}

	public String getCode() {
		return code;
	}

	public List<CommunityRecommendationInfo> getData() {
		return data;
	}

	public String getStatus() {
		return status;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setData(List<CommunityRecommendationInfo> data) {
		this.data = data;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
