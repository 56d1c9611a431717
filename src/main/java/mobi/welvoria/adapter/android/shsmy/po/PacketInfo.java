/*
 * Holds one prize as four String fields, each null until set.
 */
package mobi.welvoria.adapter.android.shsmy.po;

/** A prize the user won. */
public class PacketInfo {
	private String id;
	/**
	 * rewardDate is raw text, not a parsed date.
	 */
	private String rewardDate;
	private String rewardInfo;
	/**
	 * rewardLevel can be set but has no getter, so it cannot be read from outside.
	 */
	private String rewardLevel;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRewardDate() {
		return rewardDate;
	}

	public void setRewardDate(String rewardDate) {
		this.rewardDate = rewardDate;
	}

	public String getRewardInfo() {
		return rewardInfo;
	}

	public void setRewardInfo(String rewardInfo) {
		this.rewardInfo = rewardInfo;
	}

	public void setRewardLevel(String rewardLevel) {
		this.rewardLevel = rewardLevel;
	}
}
