package mobile.wonders.wdyun.po;

import java.util.List;

/**
 * Reply of /client/toremotebroadcast: one response per service of the group.
 */
public class GroupResponseInfo {
	private List<GroupResponseDetailInfo> responses;

	public List<GroupResponseDetailInfo> getResponses() {
		return responses;
	}

	public void setResponses(List<GroupResponseDetailInfo> responses) {
		this.responses = responses;
	}
}
